/*
 * Feeds a grid of emoji cells from a list of asset file names under face/. getView reuses inflated
 * cells through the ViewHodler tag, loads each name's bitmap with Glide and shows the name below
 * it. The last list entry is treated as the delete key and gets a fixed delete icon instead of an
 * asset image.
 */
package com.quaridor.Doctor.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.List;

public class FaceGVAdapter extends BaseAdapter {
	private static final String TAG = "FaceGVAdapter";
	private List<String> list;
	private Context mContext;

	public FaceGVAdapter(List<String> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
	}

	/**
	 * Drops the context. getView inflates and loads with it, so call this only once the grid will
	 * request no more views.
	 */
	public void clear() {
		mContext = null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int postion) {
		return list.get(postion);
	}

	@Override
	public long getItemId(int postion) {
		// The position doubles as the id, so ids do not stay with an entry when the list changes.
		return postion;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHodler hodler = null;
		// First use inflates face_image and caches its two views in the tag; later calls for a
		// recycled view read them back without findViewById.
		if (convertView == null) {
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.face_image, null);
			hodler.iv = convertView.findViewById(R.id.face_img);
			hodler.tv = ((TextView) convertView.findViewById(R.id.face_text));
			convertView.setTag(hodler);
		} else {
			hodler = (ViewHodler) convertView.getTag();
		}
		// With a list of 21 names, position 20 gets the delete icon and positions 0 to 19 get
		// their asset images.
		if (position == list.size() - 1) {// 如果位置是最后一个,显示删除按钮
			Glide.with(mContext)
					.load(R.drawable.emotion_del_normal)
					.apply(new RequestOptions().error(R.drawable.ic_error_outline_white_48dp))
					.into(hodler.iv);
		} else {
			// 设置表情图片
			try {
				// The asset is opened and decoded on the calling thread before Glide gets the
				// bitmap; if opening throws IOException, no image load starts for that cell.
				Glide.with(mContext)
						.load(BitmapFactory.decodeStream(mContext.getAssets().open(
								"face/" + list.get(position))))
						.apply(new RequestOptions().useAnimationPool(true).error(R.drawable.ic_error_outline_white_48dp))
						.into(hodler.iv);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The name text is set for every position, the delete cell included.
		hodler.tv.setText(list.get(position));
		return convertView;
	}

	class ViewHodler {
		ImageView iv;
		TextView tv;
	}

}
