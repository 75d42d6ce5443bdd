/*
 * Lists the albums that EssAlbumCollection reports and opens PicDetailActivity for a tapped album.
 * initView builds the list and starts a load, and the collection answers through onAlbumMediaLoad,
 * which turns cursor rows into Album items and replaces the adapter data. The activity registers
 * with EventBus in onCreate, and a PicDetailEvent tears down and restarts the collection so the
 * list reloads. onDestroy stops the collection and unregisters.
 */
package com.quaridor.Doctor.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.PicDetailEvent;
import com.quaridor.Doctor.ui.adapter.FilePhotoAdapter;
import com.quaridor.Doctor.utils.loader.Album;
import com.quaridor.Doctor.utils.loader.EssAlbumCollection;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPhotoActivity extends BaseActivity implements EssAlbumCollection.EssAlbumCallbacks {
  /**
   * One collection instance serves the activity's whole life and every reload.
   */
  private final EssAlbumCollection mAlbumCollection = new EssAlbumCollection();
  @BindView(R.id.recycle)
  RecyclerView recycle;
  private FilePhotoAdapter filePhotoAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_photo;
  }

  @Override
  protected void initView() {
    setUpTitle(getString(R.string.img_manage));
    recycle.setLayoutManager(new LinearLayoutManager(this));
    // The adapter starts with no data and is filled once the collection delivers its cursor.
    filePhotoAdapter = new FilePhotoAdapter(R.layout.item_myphoto_list, null);
    recycle.setAdapter(filePhotoAdapter);
    // The collection is given this activity as both host and callback before load is called, and
    // load's results arrive in onAlbumMediaLoad.
    mAlbumCollection.onCreate(this, this);
    mAlbumCollection.load();
    recycle.addOnItemTouchListener(new OnItemClickListener() {

      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(MyPhotoActivity.this, PicDetailActivity.class);
        // The tapped Album travels as a Parcelable extra under "album", so the cast requires Album
        // to be Parcelable.
        intent.putExtra("album", (Parcelable) filePhotoAdapter.getData().get(position));
        startActivity(intent);
      }
    });
  }

  @Override
  public void onAlbumMediaLoad(Cursor cursor) {
    Logger.e("onAlbumMediaLoad");
    cursor.moveToFirst();
    ArrayList<Album> items = new ArrayList<>();
    while (cursor.moveToNext()) {
      Album item = Album.valueOf(cursor);
      items.add(item);
    }

    // setNewData replaces the whole list, so each reload shows only the latest query rather than
    // appending to it.
    filePhotoAdapter.setNewData(items);
  }

  @Override
  public void onAlbumMediaReset() {
    Logger.e("onAlbumMediaReset");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mAlbumCollection != null) {
      mAlbumCollection.onDestroy();
    }
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshPic(PicDetailEvent event) {
    try {
      // The old collection is destroyed before a new load starts, and any exception is printed and
      // ignored, leaving the current list on screen.
      mAlbumCollection.onDestroy();
      mAlbumCollection.onCreate(this, this);
      mAlbumCollection.load();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The isRegistered check matters because EventBus throws when the same subscriber is
    // registered twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

}
