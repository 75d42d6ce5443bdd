package com.quaridor.Doctor.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.ui.activity.PicDetailActivity;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.loader.EssFile;
import com.quaridor.Doctor.utils.loader.PhotoDetailsGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoDetailsAdapter extends BaseQuickAdapter<PhotoDetailsGroup, BaseViewHolder> {

    public PicDetailActivity activity;
    /**
     * Ticked files of every group, shared with each child adapter so a rebind shows them again.
     */
    private final Set<EssFile> selectedFiles = new HashSet<>();

    public PhotoDetailsAdapter(int layoutResId, List<PhotoDetailsGroup> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoDetailsGroup item) {
        ZLog.e("devtag", "convert");
        helper.setText(R.id.tv_time, item.time);
        RecyclerView recyclerView = helper.getView(R.id.recycle1);
        TextView tvChooseAll = helper.getView(R.id.tv_choose_all);
        // Builds a new child adapter on every bind; its markers come from the shared ticked set.
        // The activity is passed on before attaching. The header shows selected when every file
        // of the group is ticked.
        PhotoDetail2Adapter adapter = new PhotoDetail2Adapter(R.layout.item_photo2_list, item.groupList);
        adapter.activity = activity;
        adapter.selectedFiles = selectedFiles;
        recyclerView.setAdapter(adapter);
        tvChooseAll.setSelected(!item.groupList.isEmpty() && selectedFiles.containsAll(item.groupList));

        // Select-all flips the header, sets every child marker and adds or removes the whole group
        // in one call.
        tvChooseAll.setOnClickListener(v -> {
            boolean selected = tvChooseAll.isSelected();
            tvChooseAll.setSelected(!selected);
            adapter.setSelect(!selected);
            if (selected) {
                activity.removeClearList(item.groupList);
            } else {
                activity.addClearList(item.groupList);
            }
        });
    }
}
