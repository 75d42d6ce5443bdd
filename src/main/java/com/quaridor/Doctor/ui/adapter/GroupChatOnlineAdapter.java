/*
 * Drives a group chat list with two layouts: item type 1 uses the sent-message layout and type 0
 * the received one. convert maps them to a side flag, 1 or 2, and hands off to setData. setData
 * loads the avatar, toggles the doctor tag, then shows only the views for the message's content
 * type: text with inline emoji images, a picture, or an audio bubble. setAudioPlay changes an
 * item's play flag and rebinds that row, which swaps the audio icon for an animation. Text passes
 * through handler, which lays an image span from the face assets over each emoji token.
 */
package com.quaridor.Doctor.ui.adapter;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.GroupChatOnlineEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.glide.GlideRoundTransform;
import com.quaridor.Doctor.utils.glide.MyImageSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc: 群组聊天
 */
public class GroupChatOnlineAdapter extends BaseMultiItemQuickAdapter<GroupChatOnlineEntity
        , BaseViewHolder> {
    public GroupChatOnlineAdapter(List<GroupChatOnlineEntity> data) {
        super(data);
        addItemType(1 , R.layout.adapter_chat_online_send);
        addItemType(0 , R.layout.adapter_chat_online_recevice);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupChatOnlineEntity item) {
        switch (item.getItemType()){
            case 1:
                // Side flag 1 makes setData pick the right-facing audio drawables for sent
                // messages.
                setData(helper, item, 1);
                break;
            case 0:
                // Received messages pass 2, which setData turns into the left-facing audio
                // drawables.
                setData(helper, item, 2);
                break;
        }
    }

    /**
     * 设置音频状态
     * @param position
     * @param isPlay
     */
    public void setAudioPlay(int position, boolean isPlay){
        // position indexes mData directly, so it must be a data index in range; setData reads the
        // flag back when the row is rebound.
        mData.get(position).setAudio_play(isPlay);
        // Rebinds only this row. To stop another clip's animation, the caller must clear that
        // item's flag as well.
        notifyItemChanged(position);
    }

    /**
     * position1 is not a list position but the side flag from convert: 2 for received rows,
     * anything else for sent.
     */
    private void setData(BaseViewHolder helper, GroupChatOnlineEntity item, int position1) {
        ImageView img = helper.getView(R.id.iv_head);
        String avatar = item.getAvatar();
        String name = item.getName();
        int sendUserType = item.getSendUserType();
        // Sender type 22 gets the solid default head as placeholder and error image; every other
        // sender type gets the patient default head. The avatar path is appended to
        // API_SERVER_URL.
        if (sendUserType == 22){
            Glide.with(mContext)
                    .load(AppConfig.API_SERVER_URL + avatar)
                    .apply(new RequestOptions().placeholder(R.drawable.default_head_solid)
                            .error(R.drawable.default_head_solid))
                    .into(img);
        }else{
            Glide.with(mContext).load(AppConfig.API_SERVER_URL + avatar)
                    .apply(new RequestOptions().placeholder(R.drawable.default_head_patient)
                    .error(R.drawable.default_head_patient)).into(img);
        }

        // setGone shows the view when its flag is true. The doctor tag stays hidden on the user's
        // own messages and, on others, shows only when the sender type is 22.
        if (item.getIsmyself() == 1){
            helper.setGone(R.id.tv_doctor_tag, false);
        }else{
            helper.setGone(R.id.tv_doctor_tag, sendUserType == 22);
        }

        String content = item.getSendContent();
        String time = item.getSendTime();
        ImageView imgMsg = helper.getView(R.id.iv_msg);
        ImageView imgMsgError = helper.getView(R.id.iv_msg_error);
        ImageView imgChatError = helper.getView(R.id.iv_img_error); // chat Image Error icon
        ImageView imgArrowAudio = helper.getView(R.id.iv_arrow_audio);
        ImageView imgAudioError = helper.getView(R.id.iv_audio_error);
        RelativeLayout rlAudio = helper.getView(R.id.rl_audio);

        // Clicks on these five views reach the adapter's item-child click listener with the row
        // position. They are registered on each bind, including views hidden for this content
        // type.
        helper.addOnClickListener(R.id.iv_msg);
        helper.addOnClickListener(R.id.iv_msg_error);
        helper.addOnClickListener(R.id.iv_img_error);
        helper.addOnClickListener(R.id.iv_audio_error);
        helper.addOnClickListener(R.id.rl_audio);

        // Content types are 1 text, 2 image and 4 audio; any other type shows the raw content as
        // text. Branches set visibility explicitly because a recycled holder may have shown a
        // different type.
        switch (item.getContentType()) {
            case 1:    //文字
                // Status 0 hides this type's error icon; any nonzero status shows it.
                if(item.getStatus() == 0){
                    imgMsgError.setVisibility(View.GONE);
                }else{
                    imgMsgError.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.tv_msg).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_msg).setVisibility(View.GONE);
                imgChatError.setVisibility(View.GONE);
                imgArrowAudio.setVisibility(View.GONE);
                imgAudioError.setVisibility(View.GONE);
                rlAudio.setVisibility(View.GONE);
                // handler lays image spans over the emoji tokens in the text before it is shown.
                helper.setText(R.id.tv_msg, handler(content));
                break;
            case 2: //图片
                if(item.getStatus() == 0){
                    imgChatError.setVisibility(View.GONE);
                }else{
                    imgChatError.setVisibility(View.VISIBLE);
                }

                helper.getView(R.id.tv_msg).setVisibility(View.GONE);
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
                imgMsg.setVisibility(View.VISIBLE);
                imgMsgError.setVisibility(View.GONE);
                imgArrowAudio.setVisibility(View.GONE);
                imgAudioError.setVisibility(View.GONE);
                rlAudio.setVisibility(View.GONE);

                // content holds the image path, appended to the server URL like the avatar. The
                // image passes through GlideRoundTransform with 20 and falls back to no_img on
                // failure.
                Glide.with(mContext)
                        .load(AppConfig.API_SERVER_URL+content)
                        .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 20))
                        .error(R.drawable.no_img))
                        .into(imgMsg);
                break;
            case 4://音频
                if(item.getStatus() == 0){
                    imgAudioError.setVisibility(View.GONE);
                }else{
                    imgAudioError.setVisibility(View.VISIBLE);
                }

                helper.getView(R.id.tv_msg).setVisibility(View.GONE);
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
                imgMsg.setVisibility(View.GONE);
                imgArrowAudio.setVisibility(View.VISIBLE);
                imgMsgError.setVisibility(View.GONE);
                imgChatError.setVisibility(View.GONE);
                rlAudio.setVisibility(View.VISIBLE);

                // 播放声音动画
                boolean isPlay = item.isAudio_play();
                int id;
                // Four drawables cover play state by side: playing received gives gif_left,
                // playing sent gif_right, idle received icon_audio_left, idle sent
                // icon_audio_right.
                if(isPlay){
                    id = position1==2?R.drawable.gif_left:R.drawable.gif_right;
                }else{
                    id = position1==2?R.drawable.icon_audio_left:R.drawable.icon_audio_right;
                }
                // Glide is given the application context here, so this request follows the
                // application's lifecycle, not mContext's.
                Glide.with(MainApplication.getContext())
                        .load(id)
                        .into((ImageView) helper.getView(R.id.iv_audio));
                break;
            default:
                // Unknown content types show the content unparsed, with no emoji spans.
                helper.getView(R.id.tv_msg).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_msg).setVisibility(View.GONE);
                rlAudio.setVisibility(View.GONE);
                imgMsgError.setVisibility(View.GONE);
                imgChatError.setVisibility(View.GONE);
                imgAudioError.setVisibility(View.GONE);
                helper.setText(R.id.tv_msg, content);
                break;
        }
        // A numeric time string is read as epoch milliseconds and formatted as yyyy-MM-dd
        // HH:mm:ss; any other string is shown as received.
        if(ZDataTool.isLong(time))
            time = ZTimeTool.milliseconds2String(Long.valueOf(time), "yyyy-MM-dd HH:mm:ss");
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name)?"":name);
        helper.setText(R.id.tv_time, ZDataTool.isNullString(time)?"":time);
    }

    /**
     * 解析文字里的表情--转换图片
     * @param emotion 文字
     */
    private SpannableStringBuilder handler(String emotion){
        // The builder keeps the full text; each emoji token stays in place and is drawn over by an
        // image span covering exactly its match.
        SpannableStringBuilder spanBuilder =new SpannableStringBuilder(emotion);
        // Matches "[_", three digits, any one character, then "png]". For "[_001.png]" the key has
        // length 10, substring(2, 5) is "001", and face/_001.png is opened.
        String zhengze = "(\\[_)\\d{3}(.png\\])";
        Pattern expression = Pattern.compile(zhengze);
        Matcher matcher = expression.matcher(emotion);
        while(matcher.find()){
            String key = matcher.group();
            try {
                String fileName = "_" + key.substring(2, key.length()-5) + ".png";
                AssetManager am = MainApplication.getInstance().getAssets();
                spanBuilder.setSpan(new MyImageSpan(mContext, BitmapFactory.decodeStream(
                        am.open("face/" + fileName))), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }catch(Exception e) {
                // The fallback strips only the brackets. For "[_001.png]" this gives the same
                // name; it differs only when the character before png is not a dot, so
                // "[_001xpng]" tries face/_001xpng.
                String fileName = key.substring(1, key.length()-1);
                try {
                    AssetManager am = MainApplication.getInstance().getAssets();
                    spanBuilder.setSpan(new MyImageSpan(mContext, BitmapFactory.decodeStream(
                            am.open("face/" + fileName))), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }catch(Exception ie){
                    ie.printStackTrace();
                }
                // The first exception is printed after the fallback attempt, whether or not the
                // fallback succeeded.
                e.printStackTrace();
            }
        }
        // A token whose asset could not be opened in either attempt stays as plain text.
        return spanBuilder;
    }
}
