/*
 * Callbacks for a list screen: pages of AbpmListEntity.ListBean items, an ignore-monitor flag and
 * a list of MonitorDeviceEntity records.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;

import java.util.List;

public interface AbpmNormalView extends BaseView {
    /**
     * Each batch of items arrives together with its page number in the same call.
     */
    void getAbpmList(List<AbpmListEntity.ListBean> list, int page);
    void ignoreMonitor(boolean isIgnoreMonitor);
    void getMonitorDeviceList(List<MonitorDeviceEntity> list);
}
