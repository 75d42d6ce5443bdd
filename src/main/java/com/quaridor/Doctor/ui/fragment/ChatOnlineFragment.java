/*
 * Runs one chat conversation: it loads the history page by page, sends text, image and voice
 * messages, shows messages pushed over the app's web socket, and offers an emoji panel built from
 * asset images. Commands go out through ChatOnlinePresenter, and results come back through the
 * ChatOnlineView callbacks. Images and voice clips are uploaded first (onUpLoad), then sent with
 * the returned relative path (sendSuccess, then addSendMsg). The shared field content_type carries
 * the kind of message from the send request to those later callbacks. A non-empty doctorId turns
 * the screen read-only: the input bar is hidden and no permissions are requested.
 */
package com.quaridor.Doctor.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaridor.Doctor.AppConfig;
import com.quaridor.Doctor.MainApplication;
import com.quaridor.Doctor.R;
import com.quaridor.Doctor.base.BaseFragment;
import com.quaridor.Doctor.libs.imgPicker.bean.ImageItem;
import com.quaridor.Doctor.libs.imgPicker.ui.ImageGridActivity;
import com.quaridor.Doctor.model.ChatOnlineModel;
import com.quaridor.Doctor.model.entity.ChatOnlineContainerEntity;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.presenter.ChatOnlinePresenter;
import com.quaridor.Doctor.trtc.TRTCBaseCamera2Activity;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.activity.AccusationActivity;
import com.quaridor.Doctor.ui.adapter.ChatOnlineAdapter;
import com.quaridor.Doctor.ui.adapter.FaceGVAdapter;
import com.quaridor.Doctor.ui.adapter.FaceVPAdapter;
import com.quaridor.Doctor.ui.dialog.MPhotoViewDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.ChatOnlineView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.ui.widget.audio.AudioRecorderButton;
import com.quaridor.Doctor.ui.widget.audio.MediaManager;
import com.quaridor.Doctor.utils.ZActivityTool;
import com.quaridor.Doctor.utils.ZDataTool;
import com.quaridor.Doctor.utils.ZLog;
import com.quaridor.Doctor.utils.ZPermissionUtil;
import com.quaridor.Doctor.utils.ZTimeTool;
import com.quaridor.Doctor.utils.glide.MyImageSpan;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import butterknife.OnClick;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the presenter's view, as the adapter's pull-up-to-load listener, as a web socket message
 * listener registered on MainApplication, and as the permission result listener passed to
 * ZPermissionUtil.
 */
public class ChatOnlineFragment extends BaseFragment<ChatOnlinePresenter> implements ChatOnlineView, BaseQuickAdapter.UpFetchListener, MainApplication.WebSocketMsg, IPermissionsListener {

    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_input)
    NoEmjEditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_temp)
    TextView mTempView;
    @BindView(R.id.iv_select_audio_text)
    ImageView ivSelectAudioText;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.image_face)
    ImageView image_face;
    @BindView(R.id.chat_face_container)
    LinearLayout chat_face_container;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;  // 表情模块
    @BindView(R.id.dots_container)
    LinearLayout mDotsLayout;
    @BindView(R.id.id_recorder_button)
    AudioRecorderButton idRecorderButton;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;


    /**
     * Conversation key. It is passed to the presenter for history requests, sends and resends, and
     * is also put into the video call bundle.
     */
    private String mTargetBizId;
    private int mFriendType;
    private String mName;
    private String mAvatar;
    /**
     * Relative path of the last uploaded voice clip. It is set in onUpLoad before sendMsg, so
     * addSendMsg can put it in the local bubble once sendSuccess arrives.
     */
    private String mAudioUrl;
    /**
     * Relative path of the last uploaded image. It is set and read the same way as mAudioUrl.
     */
    private String mImgUrl;
    private String mSendAvatar;  // 发送人头像
    private String mStartTime;
    private String mEndTime;
    /**
     * When non-empty, the chat is shown read-only (see initEdittext and initView). It is also
     * passed to every history request.
     */
    private String doctorId = "";     // 只读
    private String doctorUserId = ""; // 只读

    /**
     * Compared with the sender id of each incoming web socket message, so only this conversation's
     * messages are shown.
     */
    private String mTargetUserId;

    /**
     * True until the first history page arrives. Only that first page scrolls the list to the
     * bottom; later pages are prepended without moving the view.
     */
    private boolean isFirstLoad = true;
    private ChatOnlineAdapter mAdapter;
    private boolean isFirst = true;

    /**
     * Each emoji page is a 7 by 4 grid of 28 cells: 27 faces plus one delete cell at the end. All
     * the page arithmetic below uses columns * rows - 1 = 27.
     */
    private int columns = 7, rows = 4;
    private List<View> views = new ArrayList<>();
    private List<String> staticFacesList;
    private List<EmojiEntity.ExpressionListBean> emojiList;
    /**
     * Kind of the message in flight: 1 text, 2 image, 4 voice. It is set just before an upload or
     * send starts, and read later by onUpLoad and addSendMsg. Whatever value was set last decides
     * how the reply is handled.
     */
    private int content_type = 1;    //  文本
    /**
     * Request code for the image picker; onActivityResult handles only results that carry it.
     */
    private int IMAGE_PICKER = 272;
    /**
     * Becomes true only through initAudio, after the record permission is found or granted. It
     * gates switching the input to the voice recorder.
     */
    boolean permission_record;  //是否允许录音 默认没有权限
    private ImageItem mImageItem;  // 图片
    /**
     * Lowercase file suffixes that isImage accepts. It is filled at the start of initView.
     */
    private List<String> format = new ArrayList<>();
    private final String JPG = "jpg";
    private final String JPEG = "jpeg";
    private final String PNG = "png";
    private final String WEBP = "webp";
    private final String GIF = "gif";

    private String userName;   // 用户姓名

    private boolean isText = true;  // 当前输入框是不是文本

    /**
     * Reads the keys written by newInstance. With no arguments, every field keeps its default. A
     * missing key gives null; for doctorId, TextUtils.isEmpty treats null like "", so the chat
     * stays editable.
     */
    private void getBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        mTargetBizId = bundle.getString("targetBizId");
        mTargetUserId = bundle.getString("targetUserId");
        mName = bundle.getString("name");
        mAvatar = bundle.getString("avatar");
        mSendAvatar = bundle.getString("mSendAvatar");
        // The target user id must not stay null, because onWebSocketMsgReceive compares incoming
        // sender ids with it.
        mTargetUserId = ZDataTool.isNullString(mTargetUserId) ? "" : mTargetUserId;
        mFriendType = bundle.getInt("friendType");
        userName = bundle.getString("userName");
        doctorId = bundle.getString("doctorId");
        doctorUserId = bundle.getString("doctorUserId");

    }

    /**
     * The only shown place that writes the arguments. The key strings must match those read in
     * getBundle.
     */
    public static ChatOnlineFragment newInstance(String targetBizId, String targetUserId, int friendType, String name,
                                                 String avatar, String mSendAvatar, String userName,
                                                 String doctorId, String doctorUserId) {
        ChatOnlineFragment fragment = new ChatOnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetBizId", targetBizId);
        bundle.putString("targetUserId", targetUserId);
        bundle.putString("name", name);
        bundle.putString("avatar", avatar);
        bundle.putString("mSendAvatar", mSendAvatar);
        bundle.putInt("friendType", friendType);
        bundle.putString("userName", userName);
        bundle.putString("doctorId", doctorId);
        bundle.putString("doctorUserId", doctorUserId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_online;
    }

    /**
     * Order matters here. getBundle fills the fields the later steps read. initList creates
     * mAdapter before initListener uses it. initPresenter sets mPresenter before getFriendRecord
     * calls it. initStaticFaces fills the face list before initViewPager divides it into pages.
     */
    @Override
    protected void initView(View view) {
        format.add(JPG);
        format.add(JPEG);
        format.add(PNG);
        format.add(WEBP);
        format.add(GIF);

        getBundle();
        initEdittext();
        initList();
        initListener();
        initPresenter();
        getFriendRecord();
        initStaticFaces();
        initViewPager();
        // Permissions are requested only for an editable chat; read-only viewers never record or
        // call.
        if (TextUtils.isEmpty(doctorId)) {
            initPermission();
        }
    }

    /**
     * If record permission is already held, the flag is set at once. Otherwise the result arrives
     * later in onPermissionsSuccess or onPermissionsFail. The camera permission is only requested
     * here; requstPermission checks it again before a video call.
     */
    private void initPermission() {
        boolean permission = ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.RECORD_AUDIO);
        if (permission) {
            initAudio();
        } else {
            ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.RECORD_AUDIO);//请求权限
        }

        boolean permission_camera = ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.CAMERA);
        if (!permission_camera) {
            ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.CAMERA);//请求权限
        }
    }

    private void initAudio() {
        permission_record = true;
    }

    /**
     * In read-only mode, the input bar is hidden and the list's margins are zeroed with 10 px
     * bottom padding, so the list fills the space. Otherwise, the text watcher and the recorder
     * callback are wired up.
     */
    private void initEdittext() {

        if (!TextUtils.isEmpty(doctorId)) {       // 只读
            llInput.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvList.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            rvList.setPadding(0, 0, 0, 10);
            rvList.setLayoutParams(params);

        } else {
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field shows the menu button in place of the send button. For
                    // example, after sendSuccess clears the field, the send button hides again.
                    if (TextUtils.isEmpty(s)) {
                        tvSend.setVisibility(View.GONE);
                        ivMenu.setVisibility(View.VISIBLE);
                    } else {
                        tvSend.setVisibility(View.VISIBLE);
                        ivMenu.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // 录音完成后的回调
            idRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
                @Override
                public void onFinish(float seconds, final String filePath) {
                    // The recorder callback is wrapped in runOnUiThread before it touches fragment
                    // state or the presenter.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZLog.e(filePath);
                            List<File> list = new ArrayList<>();
                            list.add(new File(filePath));

                            // content_type must be 4 before the upload starts, because onUpLoad
                            // branches on it when the upload path comes back.
                            content_type = 4; // 音频
                            mPresenter.upLoad(list, "audio", "4");


                        }
                    });
                }
            });
        }
    }

    private void initPresenter() {
        setPresenter(new ChatOnlinePresenter(new ChatOnlineModel(), this));
    }

    /**
     * Requests the current history page. The page counter is advanced in the
     * getFriendRecord(entity) callback, so repeated calls walk back through older pages.
     */
    private void getFriendRecord() {
        mPresenter.getFriendRecord(mStartTime, mEndTime, mPageNum, mPageSize, mTargetBizId, mTargetUserId, doctorId, doctorUserId);
    }

    /**
     * Needs mAdapter, so it must run after initList.
     */
    private void initListener() {
        // pull to loading
        mAdapter.setUpFetchListener(this);
        initUpFetch();

    }

    /**
     * The adapter starts with no data. History pages, sent bubbles and incoming messages are all
     * added to it later.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(manager);
        mAdapter = new ChatOnlineAdapter(null, mSendAvatar, mName, mFriendType, mAvatar);
        rvList.setAdapter(mAdapter);
        // Touching the list hides the emoji panel. The listener returns false, so the touch still
        // reaches the list and scrolling works.
        rvList.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (chat_face_container.getVisibility() == View.VISIBLE) {
                    chat_face_container.setVisibility(View.GONE);
                }
            }
            return false;
        });

        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {

                    case R.id.iv_img_error:  // 图片发送失败

                        // Resends the stored content as an image (type 2). On success, status 0
                        // clears the failed mark on that row; status 1 is what addSendMsg sets
                        // when sending failed.
                        boolean isReachable3 = mPresenter.sendMsgAgain(2, mFriendType, mTargetBizId, userName, mAdapter.getData().get(position).getContent());

                        if (isReachable3) {
                            mAdapter.getData().get(position).setStatus(0);
                            mAdapter.notifyItemChanged(position);

                        } else {
                            ZToast.show(getString(R.string.send_failed));
                        }


                        break;
                    case R.id.iv_msg: //图片

                        List<String> str = new ArrayList<>();
                        str.add(mAdapter.getData().get(position).getContent());
                        MPhotoViewDialog dialog = new MPhotoViewDialog(getActivity(), str, 0);
                        dialog.show();
                        break;

                    case R.id.rl_audio: // 播放或停止语音

                        // A second tap on a playing clip only clears the row's play flag.
                        // Otherwise the row is marked playing and the clip is streamed from the
                        // server URL joined with the stored relative path. The completion listener
                        // clears the flag when playback ends.
                        if (mAdapter.getData().get(position).isAudio_play()) {
                            mAdapter.setAudioPlay(position, false);
                        } else {
                            mAdapter.setAudioPlay(position, true);
                            MediaManager.playSound(AppConfig.API_SERVER_URL + mAdapter.getData().get(position).getContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mAdapter.setAudioPlay(position, false);
                                }
                            });
                        }
                        break;

                    case R.id.iv_msg_error:  // 发送失败，再次发送

                        // Resends the stored text as type 1, resetting the row's status the same
                        // way as the image case.
                        boolean isReachable = mPresenter.sendMsgAgain(1, mFriendType, mTargetBizId, userName, mAdapter.getData().get(position).getContent());

                        if (isReachable) {
                            mAdapter.getData().get(position).setStatus(0);
                            mAdapter.notifyItemChanged(position);

                        } else {
                            ZToast.show(getString(R.string.send_failed));
                        }

                        break;

                    case R.id.iv_audio_error:  // 再次发送音频
                        // Resends the stored voice path as type 4, resetting the row's status the
                        // same way as the image case.
                        boolean isReachable2 = mPresenter.sendMsgAgain(4, mFriendType, mTargetBizId, userName, mAdapter.getData().get(position).getContent());

                        if (isReachable2) {
                            mAdapter.getData().get(position).setStatus(0);
                            mAdapter.notifyItemChanged(position);

                        } else {
                            ZToast.show(getString(R.string.send_failed));
                        }
                        break;

                }


            }
        });
    }

    @Override
    public void getPictures(EmojiEntity entity) {
    }

    /**
     * Turns on pull-up-to-load, so onUpFetch fires once the list is scrolled up to position 2.
     * getFriendRecord(entity) turns it off when no pages are left.
     */
    private void initUpFetch() {
        mAdapter.setUpFetchEnable(true);
        mAdapter.setStartUpFetchPosition(2);
    }

    @OnClick({R.id.et_input, R.id.tv_send, R.id.iv_select_audio_text, R.id.iv_menu, R.id.image_face})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.et_input:
                if (chat_face_container.getVisibility() == View.VISIBLE) {
                    chat_face_container.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_menu:   // 更多菜单

                showSimpleBottomSheetGrid();
                break;
            // Toggles the emoji panel and always returns to text mode, because faces are inserted
            // into the text field.
            case R.id.image_face: // 表情
                hideSoftInputView();
                if (chat_face_container.getVisibility() == View.GONE) {
                    chat_face_container.setVisibility(View.VISIBLE);

                } else {
                    chat_face_container.setVisibility(View.GONE);
                }
                isText = true;
                ivSelectAudioText.setImageResource(R.drawable.icon_audio);
                etInput.setVisibility(View.VISIBLE);
                idRecorderButton.setVisibility(View.GONE);
                break;
            case R.id.iv_select_audio_text:  // 选择语音

                // Each tap flips between text input and the hold-to-record button. Without the
                // permission, the tap requests it again and leaves the mode unchanged.
                if (permission_record) {  // 已有录音权限
                    isText = !isText;
                    if (chat_face_container.getVisibility() == View.VISIBLE) {
                        chat_face_container.setVisibility(View.GONE);
                    }


                    if (isText) {

                        ivSelectAudioText.setImageResource(R.drawable.icon_audio);
                        etInput.setVisibility(View.VISIBLE);

                        // The field must be visible and focused before showInputMethod, or the
                        // keyboard has no view to attach to.
                        etInput.setFocusable(true);
                        etInput.requestFocus();
                        hideSoftInputView();
                        showInputMethod(true);
                        idRecorderButton.setVisibility(View.GONE);
                    } else {
                        hideSoftInputView();
                        ivSelectAudioText.setImageResource(R.drawable.icon_text);
                        etInput.setVisibility(View.GONE);
                        idRecorderButton.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 申请权限
                    ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.RECORD_AUDIO);//请求权限
                }


                break;
            case R.id.tv_send:

                if (chat_face_container.getVisibility() == View.VISIBLE) {
                    chat_face_container.setVisibility(View.GONE);
                }

                // Empty text sends nothing. The field is not cleared here: addSendMsg reads it
                // again when sendSuccess arrives, and only then is it emptied.
                String text = etInput.getText().toString();
                if (ZDataTool.isNullString(text)) {
                    return;
                }
                content_type = 1; // 文本
                mPresenter.sendMsg(1, mFriendType, mTargetBizId, userName, text);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's item result combined with IMAGE_PICKER is handled. Only the first
        // selected image is sent.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);

                if (images != null && images.size() >= 1) {
                    mImageItem = images.get(0);
                    File file = new File(mImageItem.path);
                    final List<File> files = new ArrayList<>();

                    // 支持的图片格式先压缩再上传，其他文件直接上传
                    boolean isImag = isImage(mImageItem.path);

                    // Files with an accepted suffix are compressed by Luban before upload. Any
                    // other file is uploaded unchanged, still as a photo of type 2.
                    if (isImag) {
                        Luban.with(getContext())
                                .load(file)                     //传人要压缩的图片
                                .ignoreBy(100)                  //不压缩忽略的大小
                                .setCompressListener(new OnCompressListener() { //设置回调

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The compressed file replaces the original; it is added
                                        // to the same list that is then uploaded.
                                        files.add(file);
                                        //压缩好的图片
                                        content_type = 2; // 图片
                                        mPresenter.upLoad(files, "photo", "2");
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        ZToast.normal(getString(R.string.img_load_error));
                                    }
                                }).launch();
                    } else {
                        files.add(file);
                        content_type = 2; // 图片
                        mPresenter.upLoad(files, "photo", "2");
                    }

                }
            } else {
                ZToast.normal(getString(R.string.img_load_error));
            }

        }

    }

    public void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Skips the call when the window's soft input mode is already STATE_HIDDEN. A focused view
        // is needed to supply the window token.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onUpFetch() {
        // Marks a load in progress, so the adapter does not fire again before
        // getFriendRecord(entity) clears the mark.
        mAdapter.setUpFetching(true);
        getFriendRecord();
    }

    private void scrollBottom() {
        // Scrolls to the last row, where new and sent messages are appended.
        rvList.scrollToPosition(mAdapter.getData().size() - 1);
    }

    /**
     * Builds the local bubble after a send completes. msgType 1 marks the user's own message
     * (incoming ones use 2). The content is chosen by content_type: the input text, the image path
     * or the voice path. The time is the device's current clock, not a server time.
     */
    private void addSendMsg(int status) {
        ChatOnlineEntity entity = new ChatOnlineEntity();
        entity.setStatus(status);
        entity.setMsgType(1);

        if (content_type == 1) {
            entity.setContent(etInput.getText().toString());
        } else if (content_type == 2) {
            entity.setContent(mImgUrl);
        } else if (content_type == 4) {  //4  音频
            entity.setContent(mAudioUrl);
        }
        entity.setContentType(content_type);
        entity.setUserType(mFriendType);
        entity.setTime(ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
        entity.setAvatar(mSendAvatar);
        mAdapter.addData(entity);

        scrollBottom();
    }

    /**
     * Hides the input bar and the temp view, and closes the keyboard.
     */
    public void closeReview(View view) {
        showReviewInputView(false);
    }

    /**
     * 显示发送输入框
     *
     * @param show
     */
    private void showReviewInputView(boolean show) {
        if (show) {
            llInput.setVisibility(View.VISIBLE);
            mTempView.setVisibility(View.VISIBLE);
            etInput.requestFocus();
            showInputMethod(true);
        } else {
            showInputMethod(false);
            llInput.setVisibility(View.GONE);
            mTempView.setVisibility(View.GONE);
        }
    }

    /**
     * 软键盘显示
     *
     * @param show
     */
    private void showInputMethod(boolean show) {
        // With no input method service, nothing is shown or hidden.
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        if (show) {
            inputMethodManager.showSoftInput(etInput, 0); // 显示输入法
        } else {
            inputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    @Override
    public void sendSuccess(Object result) {
        // A null result still adds the bubble, but with status 1, which shows the row's error icon
        // so the user can tap to resend. The field is cleared in both cases.
        if (result != null) {
            addSendMsg(0);
        } else {
            addSendMsg(1);

        }
        etInput.setText("");
    }

    @Override
    public void newMsg(List<ChatOnlineEntity> entity) {
        // Appends a batch pushed by the presenter and scrolls to it. A null or empty batch changes
        // nothing.
        if (isFirst) {
            isFirst = false;
        }
        // 有新消息刷新
        if (entity != null && entity.size() != 0) {
            mAdapter.addData(entity);

            scrollBottom();
        }
    }

    /**
     * The local bubble built in addSendMsg keeps the relative path that gets sent, as loaded
     * records do, so a resend sends it again. A null entity means the upload failed, and no
     * message is added.
     */
    @Override
    public void onUpLoad(UpLoadImgEntity entity) {
        if (entity == null) {
            ZToast.show(getString(R.string.send_failed));
        } else {
            // Text messages never go through an upload, so only types 2 and 4 are handled. The
            // path is stored before sending so addSendMsg can use it.
            if (content_type == 2) {
                mImgUrl = entity.getRelativePath();
                mPresenter.sendMsg(2, mFriendType, mTargetBizId, userName, entity.getRelativePath());
            } else if (content_type == 4) {
                mAudioUrl = entity.getRelativePath();
                mPresenter.sendMsg(4, mFriendType, mTargetBizId, userName, entity.getRelativePath());
            }
        }

    }

    @Override
    public void getFriendRecord(ChatOnlineContainerEntity entity) {
        // The page is reversed and inserted at index 0, so each older page lands above the rows
        // already shown. If pages is 3, the call that loads page 3 moves the counter to 4, which
        // is greater than 3, and up-fetch is switched off.
        int pages = entity.getPages();
        List<ChatOnlineEntity> list = entity.getList();
        Collections.reverse(list);
        mAdapter.addData(0, list);

        mAdapter.setUpFetching(false);
        if (isFirstLoad) {
            isFirstLoad = false;
            scrollBottom();

        }


        mPageNum++;
        if (mPageNum > pages) {
            mAdapter.setUpFetchEnable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        ((ChatOnlinePresenter) mPresenter).isDisposed = false;
        MainApplication.getInstance().addWebSocketMsgListenerListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ChatOnlinePresenter) mPresenter).isDisposed = true;
        MediaManager.stopSound();
    }

    @Override
    public void onWebSocketMsgError(String msg) {
    }

    public void saveMsg() {

    }

    @Override
    public void onWebSocketMsgReceive(WebSocketEntity webSocketEntity) {
        ZLog.e("onWebSocketMsgReceive");

        // Messages from other senders are dropped before any UI work, so only the open
        // conversation is updated.
        if (!webSocketEntity.getSendUserId().equals(mTargetUserId)) {     // 区分信息来源，是否是当前对话
            return;
        }
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {  // 有新消息刷新

                List<ChatOnlineEntity> entity = new ArrayList<>();
                ChatOnlineEntity Entity = new ChatOnlineEntity();

                // Messages with empty content are ignored. msgType 2 marks an incoming bubble. The
                // sender type string must parse as an int, and the time is converted from
                // milliseconds.
                if (webSocketEntity != null && !TextUtils.isEmpty(webSocketEntity.getContent())) {
                    Entity.setContentType(webSocketEntity.getContentType());
                    Entity.setMsgType(2);
                    Entity.setContent(webSocketEntity.getContent());
                    Entity.setUserType(Integer.parseInt(webSocketEntity.getSendUserType()));
                    Entity.setTime(ZTimeTool.milliseconds2String(webSocketEntity.getSendTime()));
                    entity.add(Entity);
                    mAdapter.addData(entity);
                    scrollBottom();
                }
            }
        });

    }

    /***********************************************表情模块****************************************************/

    private void initViewPager() {
        // Builds one grid page and one 16 by 16 dot per page of faces, then marks the first dot
        // selected.
        mViewPager.setOnPageChangeListener(new PageChange());

        for (int i = 0; i < getPagerCount(); i++) {
            views.add(viewPagerItem(i));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(16, 16);
            mDotsLayout.addView(dotsItem(i), params);
        }

        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        mViewPager.setAdapter(mVpAdapter);
        mDotsLayout.getChildAt(0).setSelected(true);
    }

    /**
     * Takes the face names for this page in slices of 27. For example, with 60 faces, page 0 gets
     * 0 to 27, page 1 gets 27 to 54, and page 2 gets 54 to 60 (clamped from 81), which is 6 faces.
     * The delete cell is then added at the end of each page.
     */
    private View viewPagerItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.face_gridview, null);
        GridView gridview = layout.findViewById(R.id.chart_face_gv);
        List<String> subList = new ArrayList<String>();
        subList.addAll(staticFacesList
                .subList(position * (columns * rows - 1),
                        (columns * rows - 1) * (position + 1) > staticFacesList.size() ? staticFacesList
                                .size() : (columns * rows - 1)
                                * (position + 1)));
        // 末尾添加删除图标
        subList.add("emotion_del_normal.png");
        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, getContext());
        gridview.setAdapter(mGvAdapter);
        gridview.setNumColumns(columns);
        // 单击表情执行的操作
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {

                    // Reads the asset file name from the tapped cell's second child view. The
                    // delete cell is recognized by its name.
                    TextView textView = (TextView) (((LinearLayout) view).getChildAt(1));
                    String png = textView.getText().toString();
                    if (!png.contains("emotion_del_normal")) {// 如果不是删除图标
                        insert(getFace(png));
                    } else {
                        delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return gridview;
    }

    private SpannableStringBuilder getFace(String png) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            // The face is stored in the text as a bracketed token, with an image span covering the
            // whole token. If the asset cannot be opened or decoded, the plain bracketed text is
            // still returned without the image.
            String tempText = "[" + png + "]";
            sb.append(tempText);
            sb.setSpan(
                    new MyImageSpan(getContext(), BitmapFactory.decodeStream(MainApplication.getInstance().getAssets().open("face/" + png))),
                    sb.length() - tempText.length(), sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    private void insert(CharSequence text) {
        // Any selected text is removed first, so the face replaces the selection and goes in at
        // the cursor.
        int iCursorStart = Selection.getSelectionStart((etInput.getText()));
        int iCursorEnd = Selection.getSelectionEnd((etInput.getText()));
        if (iCursorStart != iCursorEnd) {
            etInput.getText().replace(iCursorStart, iCursorEnd, "");
        }
        int iCursor = Selection.getSelectionEnd((etInput.getText()));
        etInput.getText().insert(iCursor, text);
    }

    private void delete() {
        // With a selection, the whole selection is removed. With a bare cursor, a face token just
        // before it is removed as a whole; otherwise one character is removed. A cursor at 0
        // removes nothing.
        if (etInput.getText().length() != 0) {
            int iCursorEnd = Selection.getSelectionEnd(etInput.getText());
            int iCursorStart = Selection.getSelectionStart(etInput.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {
                    if (isDeletePng(iCursorEnd)) {
                        // 表情文本形如 [_000.png]，共 10 个字符
                        String st = "[_000.png]";
                        etInput.getText().delete(
                                iCursorEnd - st.length(), iCursorEnd);
                    } else {
                        etInput.getText().delete(iCursorEnd - 1, iCursorEnd);
                    }
                } else {
                    etInput.getText().delete(iCursorStart, iCursorEnd);
                }
            }
        }
    }

    private boolean isDeletePng(int cursor) {
        String st = "[_000.png]";
        // Looks only at the 10 characters just before the cursor. For example, with "ab[_012.png]"
        // and the cursor at 12, the slice "[_012.png]" matches, so delete removes all 10
        // characters. Text shorter than 10 characters never matches.
        String content = etInput.getText().toString().substring(0, cursor);
        if (content.length() >= st.length()) {
            String checkStr = content
                    .substring(content.length() - st.length(), content.length());
            String regex = "(\\[_)\\d{3}(.png\\])";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(checkStr);
            return m.matches();
        }
        return false;
    }

    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView iv = layout.findViewById(R.id.face_dot);
        // The dot's id is set to its page index.
        iv.setId(position);
        return iv;

    }

    private int getPagerCount() {
        int count = staticFacesList.size();
        // Ceiling division by 27. For example, 60 faces give 60 / 27 + 1 = 3 pages, and 54 faces
        // give exactly 2.
        return count % (columns * rows - 1) == 0 ? count
                / (columns * rows - 1) : count / (columns * rows - 1) + 1;
    }

    // 初始化静态表情数据源
    private void initStaticFaces() {
        try {
            // The list is created before reading the assets, so if listing the face folder fails
            // it stays empty rather than null.
            staticFacesList = new ArrayList<>();
            String[] names = MainApplication.getInstance().getAssets().list("face");
            for (int i = 0; i < names.length; i++) {
                staticFacesList.add(names[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class PageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Clears every dot, then selects the one for the page now shown.
            for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                mDotsLayout.getChildAt(i).setSelected(false);
            }
            mDotsLayout.getChildAt(position).setSelected(true);
        }
    }

    @Override
    public void onPermissionsSuccess() {

        // Sets the record flag whenever ZPermissionUtil reports success.
        initAudio();
    }

    @Override
    public void onPermissionsFail() {

        // getString throws IllegalStateException when the fragment is not attached; the catch
        // stops that from escaping the callback.
        try {
            ZToast.show(getString(R.string.audio_permission_hint));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isImage(String path) {

        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // 获取文件后缀名并进行验证
        String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
        if (!format.contains(suffix.toLowerCase())) {
            return false;
        }
        return true;
    }

    /**
     * qmui 弹窗
     */
    private void showSimpleBottomSheetGrid() {
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(getActivity());
        // The third argument of addItem is the tag that the click handler reads back: 0 photos, 1
        // video call, 5 report.
        builder.addItem(R.drawable.icon_photo, getString(R.string.photos), 0, 0)
                .addItem(R.drawable.icon_vedio_call, getString(R.string.vedio_call), 1, 0)
                .addItem(R.drawable.icon_accusation, "举报", 5, 0);

        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                int tag = (int) itemView.getTag();
                switch (tag) {
                    case 0:
                        hideSoftInputView();
                        if (chat_face_container.getVisibility() == View.VISIBLE) {
                            chat_face_container.setVisibility(View.GONE);
                        }
                        // The picker is configured again right before it is launched.
                        MainApplication.getInstance().initImagePicker(true, false);//初始化imgPicker
                        Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                        startActivityForResult(intent, IMAGE_PICKER);

                        break;
                    case 1:
                        requstPermission();
                        break;
                    case 5:  // 举报
                        hideSoftInputView();
                        if (chat_face_container.getVisibility() == View.VISIBLE) {
                            chat_face_container.setVisibility(View.GONE);
                        }
                        Intent intent1 = new Intent(getActivity(), AccusationActivity.class);
                        startActivity(intent1);

                        break;

                }
            }
        }).build().show();
    }

    private void requstPermission() {
        // Opens the video call screen only when both the record and camera permissions are held,
        // and not while that screen is already in front. Otherwise it requests each missing
        // permission, and the user has to pick the item again after granting, since the permission
        // callbacks do not start the call.
        boolean permission = ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.RECORD_AUDIO);
        boolean permission_camera = ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.CAMERA);

        if (permission && permission_camera) {   //跳转到视频通信

            Bundle b = new Bundle();
            b.putString("targetBizId", mTargetBizId);
            b.putString("userName", userName);
            b.putInt("type", 1);

            b.putString("realName", mName);
            b.putInt("systemMsgType", 23);
            b.putString("avatar", mAvatar);

            if (!ZActivityTool.isForeground("TRTCBaseCamera2Activity")) {
                ZActivityTool.skipActivity(getActivity(), TRTCBaseCamera2Activity.class, b);
            }


        } else {

            if (!permission) {
                ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.RECORD_AUDIO);//请求权限
            }

            if (!permission_camera) {
                ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.CAMERA);//请求权限
            }
        }
    }

}
