/*
 * Binds a chat conversation in which each message is drawn with either the sent layout (type 1) or
 * the received layout (type 2). The constructor fixes the avatars, the peer's name and the peer's
 * type for the whole list. For each row, setData loads the avatar and then switches on the content
 * type to show text with emoji images, a rounded picture, or an audio bubble. All other content
 * views in the row are hidden, and an error icon appears when the message status is non-zero.
 * setAudioPlay flips an entity's playing flag and rebinds that row, so the audio bubble changes
 * between its animated and static images.
 */
package com.quaridor.Doctor.ui.adapter;

import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.glide.GlideUtils;
import com.quaridor.Doctor.utils.glide.MyImageSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatOnlineAdapter extends BaseMultiItemQuickAdapter<ChatOnlineEntity, BaseViewHolder> {

    private String mReceiveAvatar;
    private String mReceiveName;
    /**
     * Peer type; only the value 22 is distinguished, and it selects the solid default avatar and
     * shows the doctor tag on received messages.
     */
    private int mFriendType;
    private String mSendAvatar;

    /**
     * The position indexes mData directly and must be inside it; notifyItemChanged triggers
     * convert again, which picks the animated or static audio image from the new flag.
     */
    public void setAudioPlay(int position, boolean isPlay) {
        mData.get(position).setAudio_play(isPlay);
        notifyItemChanged(position);
    }

    public ChatOnlineAdapter(List<ChatOnlineEntity> data, String send_avatar, String receive_name, int receive_type, String receive_avatar) {
        super(data);
        mReceiveName = receive_name;
        mFriendType = receive_type;
        mReceiveAvatar = receive_avatar;
        mSendAvatar = send_avatar;

        // The item type doubles as the direction flag passed to setData: 1 draws the sent layout
        // with the sender avatar, and 2 draws the received layout with the peer avatar.
        addItemType(1, R.layout.adapter_chat_online_send);
        addItemType(2, R.layout.adapter_chat_online_recevice);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatOnlineEntity item) {
        switch (item.getItemType()) {
            case 1:
                // Exceptions thrown while binding are printed and swallowed, so a failing row
                // stays partly bound instead of crashing the list.
                try {
                    setData(helper, item, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    setData(helper, item, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setData(BaseViewHolder helper, ChatOnlineEntity item, int user_receive) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        String name = "";
        String avatar = "";
        if (user_receive == 2) {
            avatar = mReceiveAvatar;
            name = mReceiveName;
            if (mFriendType == 22) {
                Glide.with(mContext)
                        .load(AppConfig.API_SERVER_URL + avatar)
                        .apply(new RequestOptions().placeholder(R.drawable.default_head_solid).error(R.drawable.default_head_solid))
                        .into(iv_head);
                // In this adapter's base holder, setGone(id, true) makes the view visible and
                // false removes it, so only received messages from a type 22 peer show the doctor
                // tag.
                helper.setGone(R.id.tv_doctor_tag, true);
            } else {
                Glide.with(mContext)
                        .load(AppConfig.API_SERVER_URL + avatar)
                        .apply(new RequestOptions().placeholder(R.drawable.default_head_patient).error(R.drawable.default_head_patient))
                        .into(iv_head);
                helper.setGone(R.id.tv_doctor_tag, false);
            }
        } else {
            avatar = mSendAvatar;
            name = mReceiveName;
            Glide.with(mContext)
                    .load("http://avatar.example/" + avatar)
                    .apply(new RequestOptions().placeholder(R.drawable.default_head_solid).error(R.drawable.default_head_solid))
                    .into(iv_head);

            helper.setGone(R.id.tv_doctor_tag, false);
        }
        // For picture messages the content holds a path that is appended to the API server
        // address; for text messages it holds raw text that may contain emoji codes.
        String contentStr = item.getContent();
        ImageView iv_msg = helper.getView(R.id.iv_msg);
        ImageView iv_msg_error = helper.getView(R.id.iv_msg_error);
        ImageView iv_img_error = helper.getView(R.id.iv_img_error);
        ImageView iv_arrow_audio = helper.getView(R.id.iv_arrow_audio);
        ImageView iv_audio_error = helper.getView(R.id.iv_audio_error);
        RelativeLayout rl_audio = helper.getView(R.id.rl_audio);
        //点击事件
        helper.addOnClickListener(R.id.iv_msg);
        helper.addOnClickListener(R.id.iv_msg_error);
        helper.addOnClickListener(R.id.iv_img_error);
        helper.addOnClickListener(R.id.iv_audio_error);
        helper.addOnClickListener(R.id.rl_audio);
        int msg_type = item.getContentType();
        switch (msg_type) {
            // 文字类型
            case 1:
                // A non-zero status shows the error icon that belongs to this content type, and
                // each branch hides the error icons of the other types so recycled rows do not
                // keep stale icons.
                if (item.getStatus() == 0) {
                    iv_msg_error.setVisibility(View.GONE);
                } else {
                    iv_msg_error.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.tv_msg).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_msg).setVisibility(View.GONE);
                iv_img_error.setVisibility(View.GONE);
                iv_arrow_audio.setVisibility(View.GONE);
                iv_audio_error.setVisibility(View.GONE);
                rl_audio.setVisibility(View.GONE);
                // Emoji codes in the text are replaced by inline image spans before the text is
                // set.
                SpannableStringBuilder spannableStringBuilder = handler((TextView) helper.getView(R.id.tv_msg), contentStr);
                helper.setText(R.id.tv_msg, spannableStringBuilder);
                break;
            // 图片
            case 2:
                if (item.getStatus() == 0) {
                    iv_img_error.setVisibility(View.GONE);
                } else {
                    iv_img_error.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.tv_msg).setVisibility(View.GONE);
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
                iv_msg.setVisibility(View.VISIBLE);
                iv_msg_error.setVisibility(View.GONE);
                iv_arrow_audio.setVisibility(View.GONE);
                iv_audio_error.setVisibility(View.GONE);
                rl_audio.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(AppConfig.API_SERVER_URL + contentStr)
                        .apply(new GlideUtils().setType(GlideUtils.Type.Round).setRound(10).errorPic(R.drawable.no_img).loadOptions(mContext))
                        .into(iv_msg);
                break;
            // 音频
            case 4:
                if (item.getStatus() == 0) {
                    iv_audio_error.setVisibility(View.GONE);
                } else {
                    iv_audio_error.setVisibility(View.VISIBLE);
                }
                helper.getView(R.id.tv_msg).setVisibility(View.GONE);
                helper.getView(R.id.iv_arrow).setVisibility(View.GONE);
                iv_msg.setVisibility(View.GONE);
                rl_audio.setVisibility(View.VISIBLE);
                iv_msg_error.setVisibility(View.GONE);
                iv_img_error.setVisibility(View.GONE);
                iv_arrow_audio.setVisibility(View.VISIBLE);
                int drawable;
                // The side depends on direction: received messages use the left-facing images and
                // sent messages the right-facing ones, with the animated version shown only while
                // playing.
                if (item.isAudio_play()) {
                    drawable = user_receive == 2
                            ? R.drawable.gif_left : R.drawable.gif_right;
                } else {
                    drawable = user_receive == 2
                            ? R.drawable.icon_audio_left : R.drawable.icon_audio_right;
                }
                Glide.with(MainApplication.getContext()).load(drawable).into((ImageView) helper.getView(R.id.iv_audio));
                break;
            default:
                // Unknown content types fall back to plain text without emoji processing.
                helper.getView(R.id.tv_msg).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_msg).setVisibility(View.GONE);
                rl_audio.setVisibility(View.GONE);
                iv_msg_error.setVisibility(View.GONE);
                iv_img_error.setVisibility(View.GONE);
                iv_audio_error.setVisibility(View.GONE);
                helper.setText(R.id.tv_msg, contentStr);
                break;
        }
        String time = item.getTime();
        helper.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        helper.setText(R.id.tv_time, ZDataTool.isNullString(time) ? "" : time);
    }

    /**
     * 表情文字处理
     */
    private SpannableStringBuilder handler(TextView textView, String str) {
        // Matches codes of the form "[_" followed by three digits and a ".png]" ending, then
        // covers each match with an image span taken from the "face" assets folder. For
        // "[_001.png]" (length 10), substring(2, 5) gives "001", so the asset loaded is
        // "face/_001.png".
        SpannableStringBuilder sb = new SpannableStringBuilder(str);       // [_001.png]
        //将表情转换成图片
        Pattern pattern = Pattern.compile("(\\[_)\\d{3}(.png\\])");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            String tempText = matcher.group();
            try {
                int s = tempText.length();
                String number = tempText.substring(2, s - 5);
                String fileName = "_" + number + ".png";
                sb.setSpan(new MyImageSpan(mContext, BitmapFactory.decodeStream(MainApplication.getInstance().getAssets().open("face/" + fileName))),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // If the first load fails, the code retries with the text between the brackets as
                // the file name; for "[_001.png]" this is again "_001.png". If that also fails,
                // the code text is left unchanged.
                try {
                    String fileName = tempText.substring(1, tempText.length() - 1);
                    sb.setSpan(new MyImageSpan(mContext, BitmapFactory.decodeStream(MainApplication.getInstance().getAssets().open("face/" + fileName))),
                            matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
        return sb;
    }
}
