package com.quaridor.Doctor.ui.adapter;

import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.glide.MyImageSpan;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotifyAdapter extends BaseQuickAdapter<LatelySendMsgFriendEntity.ListBean, BaseViewHolder> {

    public NotifyAdapter(List<LatelySendMsgFriendEntity.ListBean> data) {
        super(R.layout.adapter_notify_fragment, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LatelySendMsgFriendEntity.ListBean bean) {

        int bizFriendType = bean.getBizFriendType();
        String avatar = bean.getAvatar();

        String name = bean.getName();
        String lastSendContent = bean.getLastSendContent();
        String lastSendTime = bean.getLastSendTime();

        ImageView iv_icon = holder.getView(R.id.iv_head);
        int unreadMsgNumber = bean.getUnreadMsgNumber();
        // Zero or a negative count hides the badge.
        if(unreadMsgNumber > 0){
            holder.getView(R.id.tv_head_msg_num).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_head_msg_num, String.valueOf(unreadMsgNumber));
        }else{
            holder.getView(R.id.tv_head_msg_num).setVisibility(View.GONE);
        }

        // Type 22 gets the doctor tag and the doctor default head. The avatar path is appended to
        // the server URL, and a failed load shows the same default image.
        if(bizFriendType == 22){ // 医生
            holder.setVisible(R.id.tv_doctor_tag, true);
            // 设置标签文本
            holder.setText(R.id.tv_doctor_tag, mContext.getString(R.string.doctor));
            Glide.with(mContext).load(AppConfig.API_SERVER_URL + avatar).apply(new RequestOptions().placeholder(R.drawable.default_head_solid).error(R.drawable.default_head_solid)).into(iv_icon);
        } else {
            holder.setVisible(R.id.tv_doctor_tag, false);
            Glide.with(mContext).load(AppConfig.API_SERVER_URL + avatar).apply(new RequestOptions().placeholder(R.drawable.default_head_patient).error(R.drawable.default_head_patient)).into(iv_icon);
        }

        holder.setText(R.id.tv_name, ZDataTool.isNullString(name) ? "" : name);
        // Empty content leaves tv_last_msg untouched, so it keeps whatever the reused view last
        // showed.
        if (!ZDataTool.isNullString(lastSendContent)) {
            // 解析表情
            holder.setText(R.id.tv_last_msg, handler(lastSendContent));
        }
        holder.setText(R.id.tv_time, ZDataTool.isNullString(lastSendTime) ? "" : lastSendTime);
    }

    /**
     * Each token such as [_101.png] is overlaid with the image from assets face/_101.png. The rest
     * of the text stays as plain characters.
     */
    private SpannableStringBuilder handler(String msg) {
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(msg);
        //正则表达式比配字符串里是否含有表情，如： [_101.png]
        String zhengze = "" + "(\\[_)\\d{3}(.png\\])";

        Pattern sinaPatten = Pattern.compile(zhengze);
        Matcher matcher = sinaPatten.matcher(msg);
        // 若msg里有表情，用SpannableStringBuilder进行替换
        while (matcher.find()) {
            String key = matcher.group();
            try {
                //根据正则表达式 [_101.png]获取数字
                String png = key.substring(2, key.length() - 5);
                String faceName = "_" + png + ".png";
                mSpannableStringBuilder.setSpan(new MyImageSpan(mContext, BitmapFactory.decodeStream(MainApplication.getInstance().getAssets().open("face/" + faceName))), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return mSpannableStringBuilder;
    }

    /**
     * Returning false in both callbacks lets Glide go on with its normal placeholder and error
     * handling. The listener only logs.
     */
    RequestListener mRequestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            ZLog.d(TAG, "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            ZLog.e(TAG, "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };
}
