/*
 * Callbacks for a one-to-one chat screen: past records in a container, emoji pictures, the outcome
 * of a send, an image upload result, and new ChatOnlineEntity messages.
 */
package com.quaridor.Doctor.ui.view;

import com.quaridor.Doctor.base.BaseView;
import com.quaridor.Doctor.model.entity.ChatOnlineContainerEntity;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;

import java.util.List;

public interface ChatOnlineView  extends BaseView {
    void getFriendRecord(ChatOnlineContainerEntity mEntity);

    void getPictures(EmojiEntity mEntity);

    /**
     * This takes a plain Object, so no reply type is fixed here.
     */
    void sendSuccess(Object send);

    void onUpLoad(UpLoadImgEntity upLoadImgEntity);

    void newMsg(List<ChatOnlineEntity> list);
}
