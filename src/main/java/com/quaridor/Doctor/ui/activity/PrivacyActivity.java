/*
 * Shows the privacy guidelines and keeps the user here until they agree or decline. onCreate sets
 * the layout, then binds views, hides the action bar and builds an agreement line whose two
 * bracketed titles are clickable links that open NewAgreementActivity with a type and a page
 * address. Agreeing with the box checked stores the "isPrivacy" flag, posts AgreePrivacyEvent and
 * closes. Agreeing unchecked shows a toast, and declining opens DialogPrivacyActivity and closes.
 */
package com.quaridor.Doctor.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.event.AgreePrivacyEvent;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZSPTool;

import org.greenrobot.eventbus.EventBus;

public class PrivacyActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_guidelines)
    TextView tvGuidelines;
    @BindView(R.id.checkbox_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initData();
        initBaseUI();
    }

    private void initBaseUI() {
        // Binding must follow setContentView in onCreate, because the views are looked up in the
        // content set there.
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // ScrollingMovementMethod lets the guidelines text scroll inside its own view.
        tvGuidelines.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 设置内容到控件中
        initUserProtocolSpan();
    }


    private void initUserProtocolSpan() {
        // The line is built from five parts in order: plain text, the agreement link, a joining
        // word, the policy link, then closing text. Plain parts use color_333333 and links use
        // color_4d628f.
        SpannableStringBuilder sb = new SpannableStringBuilder();

        SpannableString ss = new SpannableString("您可以阅读");
        // 设置颜色
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_333333)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss);

        SpannableString clickedSs = new SpannableString("《用户协议》");
        // 设置颜色
        clickedSs.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_4d628f)), 0, clickedSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置点击事件
        clickedSs.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAgreement();
            }
        }), 0, clickedSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(clickedSs);

        // 用户协议和隐私协议之间的连接文字
        SpannableString ss1 = new SpannableString("和");
        ss1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_333333)), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss1);

        SpannableString clickedSs1 = new SpannableString("《隐私政策》");
        clickedSs1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_4d628f)), 0, clickedSs1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        clickedSs1.setSpan(new Clickable(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPrivacyPolicy();
            }
        }), 0, clickedSs1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(clickedSs1);

        SpannableString ss2 = new SpannableString("了解详情。");
        ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_333333)), 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(ss2);

        tvAgreement.setText(sb);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the two titles would
        // not respond.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Left empty so Back cannot close the screen and the user must agree or decline.
     */
    @Override
    public void onBackPressed() {
    }




    /**
     * A ClickableSpan that forwards clicks to the given listener and draws its text in the link
     * colour without underline. Its one onClick(View) serves both ClickableSpan and
     * View.OnClickListener.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // 设置颜色并去掉下划线
            ds.setColor(ContextCompat.getColor(MainApplication.getInstance(), R.color.color_4d628f));
            ds.setUnderlineText(false);
        }
    }

    @OnClick({R.id.tv_no_agree, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no_agree:
                onClickNoAgree();
                break;
            case R.id.tv_agree:
                onClickAgree();
                break;
        }
    }

    /**
     * 用户协议
     */
    private void onClickAgreement() {
        Bundle bundle = new Bundle();
        // AgreementType 0 marks the user agreement and 1 the privacy policy, and each also passes
        // the page to load under loadUrl.
        bundle.putInt("AgreementType", 0);
        bundle.putString("loadUrl", "http://home.vendor.example/user_agreement.html");
        ZActivityTool.skipActivity(this, NewAgreementActivity.class, bundle);
    }

    /**
     * 隐私政策
     */
    private void onClickPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putInt("AgreementType", 1);
        bundle.putString("loadUrl", "http://home.vendor.example/privacy_policy.html");
        ZActivityTool.skipActivity(this, NewAgreementActivity.class, bundle);
    }

    /**
     * 不同意
     */
    private void onClickNoAgree() {
        // The decline dialog takes over, since this screen finishes right after starting it.
        ZActivityTool.skipActivity(this,DialogPrivacyActivity.class);
        finish();
    }

    /**
     * 同意
     */
    private void onClickAgree() {
        // Only a checked box counts as consent; the flag is saved and the event posted before
        // finish.
        if (cbAgree.isChecked()) {
            ZSPTool.putBoolean("isPrivacy", true);
            AgreePrivacyEvent ae = new AgreePrivacyEvent();
            EventBus.getDefault().post(ae);
            finish();
        } else {
            ZToast.show("您勾选阅读隐私政策才能继续使用");
        }
    }

    private void initData() {
    }
}
