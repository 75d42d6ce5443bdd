/*
 * Callbacks for a group chat: past records, an image upload result, a send outcome, and new
 * GroupChatOnlineEntity messages.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.GroupChatOnlineEntity;
import com.quaridor.Doctor.model.entity.GroupRecordContainerEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

import java.util.List;

public interface GroupView  extends BaseView {
    void getGroupRecord(GroupRecordContainerEntity mEntity);

    void onUpLoad(UpLoadImgEntity mEntity);

    /**
     * This takes a plain Object, as sendSuccess does in ChatOnlineView.
     */
    void sendSuccess(Object mEntity);

    void getNewRecord(List<GroupChatOnlineEntity> list);
}
