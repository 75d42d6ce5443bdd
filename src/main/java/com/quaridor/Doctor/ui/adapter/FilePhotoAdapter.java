/*
 * Shows one row per Album: its display name, its image count with a 张 suffix, and its cover image
 * center-cropped into an icon. The caller picks the item layout, which must contain tv_name,
 * tv_context and img_icon.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.ImageView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.utils.loader.Album;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc: 文件选择界面
 */

public class FilePhotoAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {

    /**
     * @param layoutResId The layout resource id of each item.
     * @param data        The albums to show
     */
    public FilePhotoAdapter(int layoutResId, List<Album> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Album album) {
        helper.setText(R.id.tv_name, album.getDisplayName());
        // A count of 12 shows as "12张".
        helper.setText(R.id.tv_context, album.getCount()+"张");

        ImageView imgIcon = helper.getView(R.id.img_icon);
        // centerCrop fills the icon and trims the overflow rather than leaving empty margins.
        Glide.with(mContext).load(album.getCoverPath())
                .apply(new RequestOptions().centerCrop()).into(imgIcon);
    }
}
