package com.quaridor.Doctor.libs.imgPicker.ui;

import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.quaridor.Doctor.libs.imgPicker.bean.ImageItem;
import com.quaridor.Doctor.ui.dialog.SimpleDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片管理（系统设置里进入）：同样列出设备上的图片，点图片选中/取消，右上角删除选中的图片。
 */
public class ImageGrid3Activity extends ImageGridActivity {

    private final List<ImageItem> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText("图片管理");
        mTvAction.setOnClickListener(v -> confirmDelete());
        refreshAction();
    }

    @Override
    protected void onImageClick(int position) {
        ImageItem item = mImages.get(position);
        if (!mSelected.remove(item)) {
            mSelected.add(item);
        }
        mAdapter.notifyItemChanged(position);
        refreshAction();
    }

    @Override
    protected boolean isSelected(ImageItem item) {
        return mSelected.contains(item);
    }

    private void refreshAction() {
        mTvAction.setText(String.format("删除(%s)", mSelected.size()));
        mTvAction.setVisibility(mSelected.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void confirmDelete() {
        SimpleDialog dialog = SimpleDialog.newInstance("删除图片",
                String.format("确定删除选中的 %s 张图片吗？", mSelected.size()));
        dialog.show(this);
        dialog.setOnBtnClickListener(this::deleteSelected);
    }

    private void deleteSelected() {
        int failed = 0;
        for (ImageItem item : mSelected) {
            File file = new File(item.path);
            boolean deleted;
            try {
                deleted = getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{item.path}) > 0;
            } catch (SecurityException e) {
                // 新系统上不能删除别的应用存的图片
                deleted = false;
            }
            if (file.exists()) {
                deleted = file.delete();
            }
            if (!deleted) {
                failed++;
            }
        }
        if (failed > 0) {
            ZToast.show(String.format("%s 张图片删除失败", failed));
        }
        mSelected.clear();
        refreshAction();
        loadImages();
    }
}
