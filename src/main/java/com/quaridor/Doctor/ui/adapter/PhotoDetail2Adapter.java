/*
 * Shows one group's photos as centre-cropped thumbnails loaded with Glide, each with a tick marker
 * read from selectedFiles. Tapping a photo flips its marker and reports the change to activity.
 * setSelect ticks or unticks the whole group in the set and redraws. The parent must set activity
 * and selectedFiles before attaching the adapter.
 */
package com.quaridor.Doctor.ui.adapter;

import android.widget.ImageView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.activity.PicDetailActivity;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.loader.EssFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoDetail2Adapter extends BaseQuickAdapter<EssFile, BaseViewHolder> {
    /**
     * Must be set before any photo is tapped, because the click handler calls it without a null
     * check.
     */
    public PicDetailActivity activity;
    /**
     * Ticked files, kept in step with the activity's clear list. The parent hands every group's
     * adapter the same set, so a new adapter for the group shows the same markers.
     */
    public Set<EssFile> selectedFiles = new HashSet<>();

    public PhotoDetail2Adapter(int layoutResId, List<EssFile> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final EssFile item) {
        ZLog.e("devtag", "convert2");
        ImageView imgPic = helper.getView(R.id.img_pic);
        ImageView imgChoose = helper.getView(R.id.img_choose);

        Glide.with(mContext)
                .load(item.getFilePath())
                .apply(new RequestOptions().centerCrop())
                .into(imgPic);
        // Each rebind shows whether the file is ticked.
        imgChoose.setSelected(selectedFiles.contains(item));

        // The new state is taken from the marker, not from the set. The set and the activity's
        // clear list are then changed in the same direction so they stay in step.
        helper.itemView.setOnClickListener(v -> {
            boolean selected = imgChoose.isSelected();
            imgChoose.setSelected(!selected);
            if (selected) {
                selectedFiles.remove(item);
                activity.removeClearFile(item);
            } else {
                selectedFiles.add(item);
                activity.addClearFile(item);
            }
        });
    }

    /**
     * Only changes the shared set and redraws. The caller reports the group change to the activity
     * itself.
     */
    public void setSelect(boolean select) {
        if (select) {
            selectedFiles.addAll(getData());
        } else {
            selectedFiles.removeAll(getData());
        }
        notifyDataSetChanged();
    }
}
