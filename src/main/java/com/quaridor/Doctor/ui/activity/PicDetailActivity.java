/*
 * Shows the pictures of one album grouped by month and lets the user pick pictures to delete.
 * initView reads the Album extra, registers this activity for media callbacks and starts the load.
 * onMediaLoad hands the file list to setData, which sorts it and builds the month groups shown by
 * the adapter. Picks are kept in clearList through the public add and remove methods, each of
 * which refreshes the clear button's total size. Tapping the button asks for confirmation; clear
 * then deletes the files on an IO thread and, back on the main thread, drops them from their
 * groups, empties the selection and posts a PicDetailEvent.
 */
package com.quaridor.Doctor.ui.activity;

import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.OnClick;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseActivity;
import com.quaridor.Doctor.event.PicDetailEvent;
import com.quaridor.Doctor.ui.adapter.PhotoDetailsAdapter;
import com.quaridor.Doctor.utils.ZFileTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.loader.Album;
import com.quaridor.Doctor.utils.loader.Const;
import com.quaridor.Doctor.utils.loader.EssFile;
import com.quaridor.Doctor.utils.loader.EssMediaCollection;
import com.quaridor.Doctor.utils.loader.PhotoDetailsGroup;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PicDetailActivity extends BaseActivity implements EssMediaCollection.EssMediaCallbacks {
    /**
     * recycle and tvClear are assigned by PicDetailActivity_ViewBinding, so they are null before
     * binding and after unbind.
     */
    RecyclerView recycle;
    TextView tvClear;
    private PhotoDetailsAdapter photoDetailsAdapter;
    /**
     * Pictures checked for deletion. As a set, adding an equal EssFile twice keeps one entry and
     * counts its size once, and LinkedHashSet keeps pick order for the delete loop.
     */
    private Set<EssFile> clearList = new LinkedHashSet<>();
    private EssMediaCollection mMediaCollection = new EssMediaCollection();
    /**
     * Month groups built by setData and shown by the adapter; clear removes deleted files from the
     * groupList of these groups in place.
     */
    private List<PhotoDetailsGroup> localArrayList = new ArrayList<>();

    @Override
    protected void initView() {
        photoDetailsAdapter = new PhotoDetailsAdapter(R.layout.item_photodetails_list, null);
        // The adapter is given this activity; selection changes reach clearList through the public
        // add and remove methods below.
        photoDetailsAdapter.activity = this;
        recycle.setAdapter(photoDetailsAdapter);
        // Callbacks are registered before load so onMediaLoad has a receiver when results arrive.
        mMediaCollection.onCreate(this, this);
        // Requires a Parcelable Album under the "album" extra; with no extras this line throws,
        // and with no such key the next line throws.
        Album album = (Album) getIntent().getExtras().getParcelable("album");
        setUpTitle(album.getDisplayName());
        mMediaCollection.load(album);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (localArrayList != null) {
            ZLog.e(localArrayList.size());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_details;
    }

    private void clear() {
        // The deletes run on an IO thread and a single onNext is emitted after every file is
        // handled, so the list update below runs once, on the main thread.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            for (EssFile essFile : clearList) {
                File file = new File(essFile.getFilePath());
                Logger.e(file.exists() + "");
                // Files already gone from disk skip the MediaStore delete, which matches rows by
                // their DATA path. They are still taken out of their group on the main thread.
                if (file.exists()) {
                    Uri ImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    // Deletes the MediaStore image row whose DATA column equals this path, then
                    // hands the file to ZFileTool.updateFileFromDatabase.
                    getContentResolver().delete(ImageUri, MediaStore.Images.Media.DATA + "=?", new String[]{essFile.getFilePath()});
                    ZFileTool.updateFileFromDatabase(PicDetailActivity.this, file);
                }
            }
            emitter.onNext("");
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Each picked file is removed from the first group that contains it; the
                        // break ends the search once it is found.
                        for (EssFile essFile : clearList) {
                            for (int position=0;position<localArrayList.size();position++) {
                                PhotoDetailsGroup photoDetailsGroup = localArrayList.get(position);
                                List<EssFile> groupList = photoDetailsGroup.groupList;
                                if (groupList.contains(essFile)) {
                                    groupList.remove(essFile);
                                    // A group left with fewer than two files is removed from
                                    // Const.groups, e.g. a group of 2 that loses one picture.
                                    if (groupList.size() < 2) {
                                        Const.groups.remove(photoDetailsGroup);
                                    }
                                    break;
                                }
                            }
                        }
                        // The selection is emptied only after the groups are updated, since the
                        // loop above iterates clearList; the button is hidden because the total is
                        // now zero.
                        clearList.clear();
                        photoDetailsAdapter.notifyDataSetChanged();
                        tvClear.setVisibility(View.GONE);
                        // Tells EventBus subscribers that the deletion has finished.
                        EventBus.getDefault().post(new PicDetailEvent());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * Builds a confirmation dialog 85% of the screen width wide, e.g. 1080 px gives 918 px; the
     * message shows how many pictures are checked.
     */
    private void clearDialog(){
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_clear);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
        window.setAttributes(params);
        TextView tvCannel = window.findViewById(R.id.tv_cannel);
        TextView tvName = window.findViewById(R.id.tv_name);
        TextView tvSure = window.findViewById(R.id.tv_sure);
        tvName.setText("您勾选了" + clearList.size() + "张图片，删除后将无法找回");
        dialog.show();

        tvCannel.setOnClickListener(view -> dialog.dismiss());

        // Confirm starts the delete and closes the dialog; cancel only closes it and leaves the
        // selection as it is.
        tvSure.setOnClickListener(view -> {
            clear();
            dialog.dismiss();
        });

    }



    /**
     * Sums fileSize over the selection and shows the total on tvClear, or hides it when the total
     * is 0. For picks of 1024 and 2048 bytes the sum is 3072, formatted by ZFileTool.getFileSize.
     * A selection whose sizes are all zero also hides the button.
     */
    private void getClearSize() {
        long size = 0;
        for (EssFile essFile : clearList) {
           size += essFile.fileSize;
        }
        if (size == 0) {
            tvClear.setVisibility(View.GONE);
            return;
        };
        tvClear.setVisibility(View.VISIBLE);
        String content =  "清理" + ZFileTool.getFileSize(size);
        tvClear.setText(content);
    }

    /**
     * Each add or remove recomputes the whole total instead of adjusting it, so the label follows
     * clearList.
     */
    public void addClearFile(EssFile list) {
        clearList.add(list);
        getClearSize();
    }


    public void addClearList(List<EssFile> list) {
        clearList.addAll(list);
        getClearSize();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaCollection.onDestroy();
    }

    @Override
    public void onMediaLoad(List<EssFile> groupList) {
        Logger.e(groupList.size()+"");
        if (groupList.size() == 0) {
            return;
        }
        setData(groupList);
    }


    // Groups the sorted files by month
    private void setData(List<EssFile> groupList) {
        // The single pass below gives one group per month only if this sort places files of the
        // same month next to each other.
        Collections.sort(groupList);

        String next = "";
        // last holds the month label of the open group and lista collects its files; a group is
        // closed when the label changes, and the final group is closed when i reaches the last
        // index.
        String last = ZTimeTool.milliseconds2String(groupList.get(0).getFileData(), "yyyy年MM月");
        List<EssFile> lista = new ArrayList<>();
        for (int i=0;i< groupList.size();i++) {
            next = ZTimeTool.milliseconds2String(groupList.get(i).getFileData(), "yyyy年MM月");
            if (last.equals(next)) {
                lista.add(groupList.get(i));
                if (groupList.size() == i+1) {
                    PhotoDetailsGroup photoDetailsGroup = new PhotoDetailsGroup();
                    photoDetailsGroup.groupList = lista;
                    photoDetailsGroup.time = last;
                    localArrayList.add(photoDetailsGroup);
                }
            } else {
                // Example with months A, A, B: i=0 and i=1 join lista; at i=2 the label differs,
                // so group A with two files is added, a new list starts with the B file, and since
                // that is the last index group B is added as well.
                PhotoDetailsGroup photoDetailsGroup = new PhotoDetailsGroup();
                photoDetailsGroup.groupList = lista;
                photoDetailsGroup.time = last;
                localArrayList.add(photoDetailsGroup);
                lista = new ArrayList<>();
                last = next;
                lista.add(groupList.get(i));
                if (groupList.size() == i+1) {
                    PhotoDetailsGroup lastGroup = new PhotoDetailsGroup();
                    lastGroup.groupList = lista;
                    lastGroup.time = last;
                    localArrayList.add(lastGroup);
                }
            }
        }

        ZLog.e("huangqi","localArrayList:" + localArrayList.size());

        photoDetailsAdapter.setNewData(localArrayList);
    }


    public void removeClearFile(EssFile list) {
        clearList.remove(list);
        getClearSize();
    }
    public void removeClearList(List<EssFile> list) {
        clearList.removeAll(list);
        getClearSize();
    }

    @Override
    public void onmMediaReset() {

    }



    @OnClick(R.id.tv_clear)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear:
                if (clearList.size() == 0) return;
                clearDialog();
                break;
        }
    }
}
