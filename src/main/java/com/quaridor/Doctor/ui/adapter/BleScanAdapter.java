/*
 * Lists Bluetooth scan results whose select and bind flags are stored on each BleScanEntity.
 * convert colors the name and shows the checkbox from the select flag, and labels the bind button
 * from the bind flag. The public methods rewrite those flags by list index and then call
 * notifyDataSetChanged. swap and setBindAndSelect also reorder the list so the matching entry
 * moves to index 0 before flags are applied.
 */
package com.quaridor.Doctor.ui.adapter;

import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.BleScanEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZUiUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.Collections;
import java.util.List;

public class BleScanAdapter extends BaseQuickAdapter<BleScanEntity, BaseViewHolder> {
    public BleScanAdapter(List<BleScanEntity> data) {
        super(R.layout.adapter_control_item_data, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BleScanEntity data) {
        if (data.isSelect()) {
            helper.setTextColor(R.id.tv_name, ZUiUtils.getColor(R.color.color_1ABC9C));
            helper.setVisible(R.id.checkbox, true);
        } else {
            helper.setTextColor(R.id.tv_name, ZUiUtils.getColor(R.color.color_999999));
            helper.setVisible(R.id.checkbox, false);
        }
        if (data.isBind()) {
            helper.setText(R.id.tv_bind, mContext.getString(R.string.unbind));
        } else {
            helper.setText(R.id.tv_bind, mContext.getString(R.string.bind));
        }

        // Entries without a brand are labelled from the raw scan result as "name mac"; branded
        // entries as "brand model sn".
        String brand = data.getBrand();
        if (ZDataTool.isNullString(brand)) {
            SearchResult device = data.getDevice();
            if (device != null) {
                String mac = device.getAddress();
                String name = null;
                // An exception from getName is caught and printed, leaving name null so the row
                // shows only the MAC.
                try {
                    name = device.getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_name, String.format("%s %s", ZDataTool.isNullString(name) ? "" : name, ZDataTool.isNullString(mac) ? "" : mac));
            }
        } else {
            helper.setText(R.id.tv_name, String.format("%s %s %s", brand, data.getXinghao(), data.getSn()));
        }
        helper.addOnClickListener(R.id.tv_bind);
    }

    /**
     * 选中
     */
    public void select(int select) {
        // When select is a valid index exactly one entry ends up selected; an out-of-range index
        // clears every entry.
        List<BleScanEntity> data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            if (select == i) {
                entity.setSelect(true);
            } else {
                entity.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 取消选中
     */
    public void unSelect(int unSelect) {
        // Only the entry at unSelect is cleared and the loop stops there; other entries keep their
        // flags.
        List<BleScanEntity> data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            if (unSelect == i) {
                entity.setSelect(false);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * return the selected index, or -1
     */
    public int getSelectIndex() {
        List<BleScanEntity> data = getData();
        int size = data.size();
        // The loop does not stop early, so if several entries are selected the last one's index is
        // returned; with none selected the result is -1.
        int selectIndex = -1;
        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            if (entity.isSelect()) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }

    public int getSelectIndex(String mac) {
        List<BleScanEntity> data = getData();
        int size = data.size();
        // Returns the last entry whose MAC equals mac, or -1. Entries with a null or empty MAC
        // never match.
        int selectIndex = -1;
        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            String mMac = entity.getMac();
            if (!ZDataTool.isNullString(mMac) && mMac.equals(mac)) {
                selectIndex = i;
            }
        }
        return selectIndex;
    }


    public void setBindAndSelect(int select, String mac) {
        List<BleScanEntity> data = getData();
        int size = data.size();
        // The entry with this MAC is swapped to index 0 before the flags are set, so select refers
        // to the reordered list. For example, a MAC found at 3 with select 0 marks that device
        // bound and selected at the top.
        int selectIndex = getSelectIndex(mac);
        if (selectIndex >= 0) {
            Collections.swap(getData(), 0, selectIndex);
        }

        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            if (select == i) {
                entity.setBind(true);
                entity.setSelect(true);
            } else {
                entity.setBind(false);
                entity.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only the entry at index bind keeps the bind flag; selection flags are left as they were.
     */
    public void setBind(int bind) {
        List<BleScanEntity> data = getData();
        int size = data.size();

        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            if (bind == i) {
                entity.setBind(true);
            } else {
                entity.setBind(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears bind for the matching index only; every other bind flag and all selection flags stay
     * as they were.
     */
    public void clearStatus(int clear) {
        List<BleScanEntity> data = getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BleScanEntity entity = data.get(i);
            if (clear == i) {
                entity.setBind(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 交换
     */
    public void swap() {
        // Moves the selected entry to the top and reselects it at 0. With nothing selected (-1)
        // the list is neither changed nor redrawn.
        int selectIndex = getSelectIndex();
        if (selectIndex < getData().size() && selectIndex >= 0) {
            Collections.swap(getData(), 0, selectIndex);
            select(0);
        }
    }
}
