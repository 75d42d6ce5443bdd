/*
 * Runs a group chat screen: it loads the group's message history page by page into a RecyclerView,
 * sends text, picked images and recorded audio through GroupPresenter, and appends live messages
 * that arrive over the app's WebSocket for this group. Image and audio sends take two presenter
 * round trips. upLoad returns a relative path to onUpLoad, which stores it in mImgUrl or mAudioUrl
 * and passes it to sendMsg, and sendSuccess then adds the local bubble. content_type is the state
 * shared across these steps: it is set just before each upload or send and read later by onUpLoad
 * and addSendMsg to pick the message kind and its content. A face panel built from the files in
 * the assets face folder inserts image spans into the input field as bracketed tags, and its
 * delete key removes a whole tag at once when the text before the cursor matches the tag pattern.
 */
package com.quaridor.Doctor.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.quaridor.Doctor.model.GroupModel;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.GroupChatOnlineEntity;
import com.quaridor.Doctor.model.entity.GroupRecordContainerEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WebSocketEntity;
import com.quaridor.Doctor.presenter.GroupPresenter;
import com.quaridor.Doctor.ui.Interface.IPermissionsListener;
import com.quaridor.Doctor.ui.adapter.FaceGVAdapter;
import com.quaridor.Doctor.ui.adapter.FaceVPAdapter;
import com.quaridor.Doctor.ui.adapter.GroupChatOnlineAdapter;
import com.quaridor.Doctor.ui.dialog.MPhotoViewDialog;
import com.quaridor.Doctor.ui.dialog.ZToast;
import com.quaridor.Doctor.ui.view.GroupView;
import com.quaridor.Doctor.ui.widget.NoEmjEditText;
import com.quaridor.Doctor.ui.widget.audio.AudioRecorderButton;
import com.quaridor.Doctor.ui.widget.audio.MediaManager;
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

public class GroupChatOnlineFragment extends BaseFragment<GroupPresenter>
        implements GroupView, BaseQuickAdapter.UpFetchListener,
        IPermissionsListener, MainApplication.WebSocketMsg {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.et_input)
    NoEmjEditText etInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_temp)
    TextView mTempView;
    @BindView(R.id.id_recorder_button)
    AudioRecorderButton idRecorderButton;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.chat_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dotLayout)
    LinearLayout mDotsLayout;
    @BindView(R.id.chat_face_container)
    LinearLayout chat_face_container;
    @BindView(R.id.iv_select_audio_text)
    ImageView ivSelectAudioText;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    private List<EmojiEntity.ExpressionListBean> emojiList;
    private GroupChatOnlineAdapter mAdapter;
    private String mGroupId;
    private String mName;
    private String mAvatar;
    private int mFriendType;
    /**
     * 1-based number of the next history page to request; onUpFetch also uses it to place the
     * adapter's up-fetch threshold.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Stays true until the first non-empty history page arrives.
     */
    private boolean isFirstLoad = true;
    private String mContentType = "1";
    /**
     * Kind of the message in flight: 1 text, 2 image, 4 audio. One shared value covers every
     * pending send, set just before an upload or send and read afterwards by onUpLoad and
     * addSendMsg.
     */
    private int content_type = 1;
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private int IMAGE_PICKER = 0x110;
    private ImageItem mImageItem;
    private UserInfo.UserBean mInfo;
    /**
     * Lower-case extensions that isImage accepts, which decide whether a picked file is compressed
     * before upload.
     */
    private List<String> format = new ArrayList<>();
    private final String JPG = "jpg";
    private final String JPEG = "jpeg";
    private final String PNG = "png";
    private final String WEBP = "webp";
    private final String GIF = "gif";
    /**
     * Relative paths of the last uploaded image and audio, copied into the local bubble by
     * addSendMsg.
     */
    private String mImgUrl;
    private String mAudioUrl;
    /**
     * True while the text field is shown, false while the record button takes its place.
     */
    private boolean isText = true;
    private boolean isFirst = true;

    /**
     * Stores the arguments under the same keys that getBundle reads back; if the key strings
     * differ, the fragment opens with null ids and names.
     */
    public static GroupChatOnlineFragment newInstance(String groupID, int friendType, String name, String avatar) {
        GroupChatOnlineFragment fragment = new GroupChatOnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("groupID", groupID);
        bundle.putString("name", name);
        bundle.putString("avatar", avatar);
        bundle.putInt("friendType", friendType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments every field keeps its default, so mGroupId stays null for history requests
     * and sends.
     */
    private void getBundle() {
        Bundle arguments = getArguments();
        if (arguments == null) return;

        mName = arguments.getString("name");
        mAvatar = arguments.getString("avatar");
        mFriendType = arguments.getInt("friendType");
        mGroupId = arguments.getString("groupID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_online_group;
    }

    protected void initPresenter() {
        setPresenter(new GroupPresenter(new GroupModel(), this));
    }

    @Override
    protected void initView(View view) {
        // The order matters: the presenter must exist before getRecord, mAdapter (built in
        // initList) before initListener attaches the up-fetch listener, and staticFacesList
        // (filled in initStaticFaces) before initViewPager counts pages from it.
        getBundle();
        initPresenter();
        initUserInfo();
        initList();
        initListener();
        getRecord(0);
        initStaticFaces();
        initViewPager();
        initPermission();
        initEdittext();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Registers for WebSocket messages on every resume; onWebSocketMsgReceive then keeps only
        // this group's chat messages.
        MainApplication.getInstance().addWebSocketMsgListenerListener( this);
    }

    boolean permission_record;
    /**
     * permission_record becomes true only through initAudio here, when RECORD_AUDIO is already
     * held at start-up. While the flag is false, the audio/text toggle requests the permission
     * again on each tap.
     */
    private void initPermission() {
        if (ZPermissionUtil.getInstance().isPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {
            initAudio();
        } else {
            ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.RECORD_AUDIO);
        }
    }
    private void initAudio() {
        permission_record = true;
    }
    private void initEdittext() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Swaps the send and menu buttons: an empty field shows the menu, and any text
                // shows send.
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
        idRecorderButton.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, final String filePath) {
                // The recorder callback moves to the UI thread before touching the presenter and
                // content_type. Setting content_type to 4 marks the pending upload as audio, so
                // onUpLoad sends the returned path as an audio message.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZLog.e(filePath);
                        List<File> FilePath = new ArrayList<>();
                        FilePath.add(new File(filePath));
                        content_type = 4;
                        mPresenter.upLoad(FilePath, "audio", "4");
                    }
                });
            }
        });
    }

    /**
     * @param type 0 for the first load, 1 for loading older records
     */
    private void getRecord(int type) {
        // Each call asks for page mPageNum of mPageSize records; the result arrives in
        // getGroupRecord.
        mPresenter.getGroupRecord(true, type, mGroupId, mPageNum, mPageSize);
    }

    private void initUserInfo() {
        // Caches the logged-in user, whose name and avatar addSendMsg copies into local bubbles.
        mInfo = MainApplication.getInstance().getUserInfo().getUser();
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        // The adapter starts with no data. History pages are inserted at the top and new messages
        // are appended at the bottom.
        mAdapter = new GroupChatOnlineAdapter(null);
        rvList.setAdapter(mAdapter);
        rvList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.rl_audio:
                        // The row's play flag toggles. A playing row is only marked stopped.
                        // Otherwise the row is marked playing and the sound is fetched from
                        // API_SERVER_URL followed by the stored relative path.
                        boolean audio_play = ((GroupChatOnlineEntity) mAdapter.getData().get(position)).isAudio_play();
                        if (audio_play) {
                            mAdapter.setAudioPlay(position, false);
                        } else {
                            mAdapter.setAudioPlay(position, true);
                            MediaManager.playSound(AppConfig.API_SERVER_URL + ((GroupChatOnlineEntity) mAdapter.getData().get(position)).getSendContent(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Clears the playing flag on the row that was clicked once
                                    // playback completes.
                                    mAdapter.setAudioPlay(position, false);
                                }
                            });
                        }
                        break;
                    case R.id.iv_msg:
                        List<String> list = new ArrayList<>();
                        list.add(((GroupChatOnlineEntity) mAdapter.getData().get(position)).getSendContent());
                        // Opens the image viewer on a one-item list, starting at index 0.
                        new MPhotoViewDialog(getActivity(), list, 0).show();
                        break;
                    case R.id.iv_msg_error:
                        // Retries a failed text message with type 1. On a true result the row is
                        // set to status 0 and redrawn; otherwise it keeps its state and a toast
                        // appears. The image and audio cases below do the same with types 2 and 4,
                        // resending the stored content.
                        boolean msg_status_success = mPresenter.sendMsgAgain(1, mGroupId, ((GroupChatOnlineEntity) mAdapter.getData().get(position)).getSendContent(), mName);
                        if (msg_status_success) {
                            ((GroupChatOnlineEntity) mAdapter.getData().get(position)).setStatus(0);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            ZToast.show(getString(R.string.send_failed));
                        }
                        break;
                    case R.id.iv_img_error:
                        boolean img_status_success = mPresenter.sendMsgAgain(2, mGroupId, ((GroupChatOnlineEntity) mAdapter.getData().get(position)).getSendContent(), mName);
                        if (img_status_success) {
                            ((GroupChatOnlineEntity) mAdapter.getData().get(position)).setStatus(0);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            ZToast.show(getString(R.string.send_failed));
                        }
                        break;
                    case R.id.iv_audio_error:
                        boolean audio_status_success = mPresenter.sendMsgAgain(4, mGroupId, ((GroupChatOnlineEntity) mAdapter.getData().get(position)).getSendContent(), mName);
                        if (audio_status_success) {
                            ((GroupChatOnlineEntity) mAdapter.getData().get(position)).setStatus(0);
                            mAdapter.notifyItemChanged(position);
                        } else {
                            ZToast.show(getString(R.string.send_failed));
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initUpFetch() {
        // Enables loading of older pages as the list nears its top; start position 0 is the first
        // threshold, and onUpFetch moves it as pages are added.
        mAdapter.setUpFetchEnable(true);
        mAdapter.setStartUpFetchPosition(0);
    }

    private void initListener() {
        mAdapter.setUpFetchListener(this);
        initUpFetch();
    }

    private void closeReview(View view) {
        showReviewInputView(false);
    }

    /**
     * Showing focuses the field before raising the keyboard; hiding drops the keyboard first,
     * while the field still has its window token, and then collapses both views.
     */
    private void showReviewInputView(boolean bo) {
        if (bo) {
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
     * @param flag true shows the soft keyboard, false hides it
     */
    private void showInputMethod(boolean flag) {
        // Returns silently when the system gives no InputMethodManager.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == imm) {
            return;
        }
        if (flag) {

            imm.showSoftInput(etInput, 0);
        } else {

            imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.tv_send, R.id.iv_select_audio_text, R.id.iv_menu, R.id.image_face, R.id.et_input})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_send: {
                if (chat_face_container.getVisibility() == View.VISIBLE) {
                    chat_face_container.setVisibility(View.GONE);
                }
                String input = etInput.getText().toString();
                if (ZDataTool.isNullString(input)) {
                    return;
                }
                // Blank input was already dropped above, before content_type changes. Type 1 makes
                // addSendMsg, reached through sendSuccess, copy the field text, and sendSuccess
                // clears the field only after that bubble is added.
                content_type = 1;
                mPresenter.sendMsg(1, mGroupId, input);
                break;
            }
            case R.id.et_input:
                if (chat_face_container.getVisibility() == View.VISIBLE) {
                    chat_face_container.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_select_audio_text:
                if (permission_record) {
                    // Flips between typing and recording, and always closes the face panel.
                    isText = (!isText);
                    if (chat_face_container.getVisibility() == View.VISIBLE) {
                        chat_face_container.setVisibility(View.GONE);
                    }
                    // Text mode shows the field, focuses it and raises the keyboard; audio mode
                    // hides the keyboard and puts the record button in the field's place.
                    if (isText) {
                        ivSelectAudioText.setImageResource(R.drawable.icon_audio);
                        etInput.setVisibility(View.VISIBLE);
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
                    ZPermissionUtil.getInstance().requestPermissions(getActivity(), this, Manifest.permission.RECORD_AUDIO);
                }
                break;
            case R.id.iv_menu:
                showSimpleBottomSheetGrid();
                break;
            case R.id.image_face:
                // Toggles the face panel and always forces text mode with the record button
                // hidden, since faces are inserted into the text field.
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
            default:
        }
    }

    @Override
    public void onUpFetch() {
        // Marks a fetch in progress, so the adapter does not fire again until getGroupRecord
        // clears the flag, and moves the threshold to mPageNum - 1; after the first page mPageNum
        // is 2, so the threshold becomes 1.
        mAdapter.setUpFetchEnable(true);
        mAdapter.setUpFetching(true);
        mAdapter.setStartUpFetchPosition(mPageNum - 1);
        getRecord(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results returned with the picker's RESULT_CODE_ITEMS are handled, and of the picked
        // images only the first is sent.
        if (resultCode == ImageGridActivity.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() >= 1) {
                    mImageItem = images.get(0);
                    File file = new File(mImageItem.path);
                    final List<File> files = new ArrayList<>();
                    // Files whose extension is in format are compressed with Luban first, and
                    // ignoreBy(100) leaves files under about 100 KB as they are. Other files are
                    // uploaded as picked. Both paths set content_type to 2 just before upLoad, so
                    // onUpLoad treats the returned path as an image.
                    if (isImage(mImageItem.path)) {
                        Luban.with(getContext()).load(file).ignoreBy(100).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                files.add(file);
                                content_type = 2;
                                mPresenter.upLoad(files, "photo", "2");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A compression failure only shows a toast, and nothing is
                                // uploaded.
                                ZToast.normal(getString(R.string.img_load_error));
                            }
                        }).launch();
                    } else {
                        files.add(file);
                        content_type = 2;
                        mPresenter.upLoad(files, "photo", "2");
                    }
                }
            } else {
                // A matching result code that comes with no data or another request code is
                // reported as an image load error.
                ZToast.normal(getString(R.string.img_load_error));
            }
        }
    }

    /**
     * @param url file path
     * @return whether the file extension is in the format list
     */
    private boolean isImage(String url) {
        // Takes the text after the last dot and lower-cases it, so "/dcim/a.JPG" gives "jpg". A
        // path with no dot yields the whole path because lastIndexOf returns -1. Empty or null
        // input is never an image.
        if (TextUtils.isEmpty(url)) return false;
        String substring = url.substring(url.lastIndexOf(".") + 1, url.length());
        return format.contains(substring.toLowerCase());
    }

    private void hideSoftInputView() {
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE));
        // Skips hiding when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no
        // view has focus, because the window token comes from the focused view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void scrollBottom() {
        // Scrolls to the last adapter row; called after the first history page and after every
        // added message.
        rvList.scrollToPosition(mAdapter.getData().size() - 1);
    }

    /**
     * @param msgStatus 0 when the message was sent, 1 when sending failed
     */
    private void addSendMsg(int msgStatus) {
        // Builds the bubble for the message just sent. content_type picks its content: the field
        // text for 1, mImgUrl for 2, mAudioUrl for 4. This must run before the field is cleared.
        GroupChatOnlineEntity data = new GroupChatOnlineEntity();
        data.setStatus(msgStatus);
        data.setIsmyself(1);
        if (content_type == 1) {
            data.setSendContent(etInput.getText().toString());
        } else if (content_type == 2) {
            data.setSendContent(mImgUrl);
        } else if (content_type == 4) {
            data.setSendContent(mAudioUrl);
        }
        data.setContentType(content_type);

        data.setSendUserType(mFriendType);
        data.setSendTime(ZTimeTool.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
        // Without a cached user the bubble is dropped after all other fields are set, and the list
        // does not scroll.
        if (mInfo == null) return;
        data.setName(mInfo.getRealName());
        data.setAvatar(mInfo.getAvatar());
        mAdapter.addData(data);
        scrollBottom();
    }

    @Override
    public void sendSuccess(Object object) {
        // A non-null presenter result counts as delivered (status 0). Null adds the bubble with
        // status 1, the state that the retry handlers in initList reset to 0.
        if (object != null) {
            addSendMsg(0);
        } else {
            addSendMsg(1);
        }
        // Cleared for every content type, including image and audio sends.
        etInput.setText("");
    }

    @Override
    public void getGroupRecord(GroupRecordContainerEntity entity) {
        // A missing or empty page returns early, leaving mPageNum and the up-fetch switch
        // unchanged.
        if (entity.getList() == null || entity.getList().size() == 0) return;
        int pages = entity.getPages();
        List<GroupChatOnlineEntity> list = entity.getList();
        // The page is reversed and inserted at index 0 so that it sits above the rows already
        // shown; a page [c, b, a] goes in as [a, b, c] above the current first row.
        Collections.reverse(list);
        mAdapter.addData(0, list);
        mAdapter.setUpFetching(false);
        // Only the first loaded page scrolls to the bottom; later pages load above the current
        // rows without an explicit scroll.
        if (isFirstLoad) {
            isFirstLoad = false;
            scrollBottom();
        }

        // Once mPageNum passes pages, up-fetch turns off. With pages = 3, the third load sets
        // mPageNum to 4, which stops further fetches.
        mPageNum++;
        if (mPageNum > pages) {
            mAdapter.setUpFetchEnable(false);
        }
    }

    @Override
    public void onUpLoad(UpLoadImgEntity entity) {
        if (entity == null) {
            ZToast.show(getString(R.string.scan_failure));
            return;
        }
        // The local bubble keeps the relative path the server gets, as loaded records do, so a
        // retry resends it. A null entity stops the send, and neither URL field changes.
        if (content_type == 2) {
            mImgUrl = entity.getRelativePath();
            mPresenter.sendMsg(2, mGroupId, entity.getRelativePath());
        } else if (content_type == 4) {
            mAudioUrl = entity.getRelativePath();
            mPresenter.sendMsg(4, mGroupId, entity.getRelativePath());
        }
    }

    /**
     * viewpager pages
     */
    private List<View> views = new ArrayList<View>();

    // each page holds columns * rows - 1 faces plus the delete key
    private int columns = 7;
    private int rows = 4;
    /**
     * Asset file names from the face folder, in the order AssetManager.list returns them; both the
     * page split and the tags inserted into the text come from these names.
     */
    private List<String> staticFacesList;

    private void initViewPager() {
        // Builds one grid page and one indicator dot per page, in the same order; each dot is
        // added at 16 by 16 pixels.
        mViewPager.setOnPageChangeListener(new PageChange());
        for (int i = 0; i < getPagerCount(); i++) {
            views.add(viewPagerItem(i));
            mDotsLayout.addView(dotsItem(i), new ViewGroup.LayoutParams(16, 16));
        }
        FaceVPAdapter adapter = new FaceVPAdapter(views);
        mViewPager.setAdapter(adapter);
        //设置第一个点被选中
        mDotsLayout.getChildAt(0).setSelected(true);
    }

    @Override
    public void onWebSocketMsgError(String msg) {

    }
    /**
     * Keeps the dot row in step with the pager. On each page change every dot is cleared and only
     * the dot at the new index is selected, which relies on dots being added in page order.
     */
    class PageChange implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override//指示图控制
        public void onPageSelected(int position) {

            //清除所有圆点的使用状态
            for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                mDotsLayout.getChildAt(i).setSelected(false);
            }
            //被选中的设置可用
            mDotsLayout.getChildAt(position).setSelected(true);
        }
    }

    @Override
    public void onWebSocketMsgReceive(WebSocketEntity webSocketEntity) {
        ZLog.e("WebSocket Receive");
        //接收方 = 群ID；消息模块 = 2
        if (!webSocketEntity.getReceiveBizId().equals(mGroupId)) return;//不是当前模块
        if (webSocketEntity.getModel() != 2)return;//不是当前模块
        // Adapter changes are posted to the UI thread. getActivity must be non-null here, or
        // requireNonNull throws.
        Objects.requireNonNull(getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GroupChatOnlineEntity data = new GroupChatOnlineEntity();
                if (webSocketEntity == null || TextUtils.isEmpty(webSocketEntity.getContent()))
                    return;
                data.setContentType(webSocketEntity.getContentType());
                data.setIsmyself(0);//走到这里就是别人的
                data.setContentType(webSocketEntity.getContentType());
                data.setSendContent(webSocketEntity.getContent());
                data.setName(webSocketEntity.getSendUserOther().getName());
                // sendUserType arrives as a string and must parse as an integer, or parseInt
                // throws; sendTime is in milliseconds and is turned into display text.
                data.setSendUserType(Integer.parseInt(webSocketEntity.getSendUserType()));
                data.setSendTime(ZTimeTool.milliseconds2String(webSocketEntity.getSendTime()));

                // Live messages go to the bottom, unlike history pages, which are inserted at the
                // top.
                mAdapter.addData(data);
                scrollBottom();
            }
        });
    }

    /**
     * viewpager item
     * @param position
     * @return viewpagerViews
     */
    private View viewPagerItem(int position){
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.face_gridview, null);//表情布局
        GridView grid = layout.findViewById(R.id.chart_face_gv);
        List<String> subList = new ArrayList<String>();
        // Page i shows faces from i*27 up to (i+1)*27, capped at the list size, followed by the
        // delete key. With 60 faces, page 2 takes indices 54 to 60, which is six faces plus the
        // delete key.
        subList.addAll(staticFacesList
                .subList(position * (columns * rows - 1), (columns * rows - 1) * (position + 1) > staticFacesList
                        .size() ? staticFacesList.size() : (columns * rows - 1)
                        * (position + 1)));
        /**
         * 末尾添加删除图标
         */
        subList.add("emotion_del_normal.png");
        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, getContext());
        grid.setAdapter(mGvAdapter);
        grid.setNumColumns(columns);
        // 单击表情执行的操作
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Spanned textSpanned;
                    // The cell's second child holds the file name. Names containing
                    // emotion_del_normal act as the delete key, and any other name is inserted as
                    // a face. Errors are printed and the tap is ignored.
                    String png = ((TextView) ((LinearLayout) view).getChildAt(1))
                            .getText().toString();
                    if (!png.contains("emotion_del_normal")) {// 如果不是删除图标
                        textSpanned = getFace(png);
                        insert(textSpanned);
                    } else {
                        delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return layout;
    }
    private SpannableStringBuilder getFace(String png) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            // The tag text is [name], with the bitmap span laid over exactly those characters, so
            // the field stores the bracketed name while showing the picture. If the asset fails to
            // open, the exception is printed and the bracketed text comes back without an image.
            String tempText = "[" + png + "]";
            sb.append(tempText);
            sb.setSpan(
                    new MyImageSpan(getContext(),
                            BitmapFactory.decodeStream(MainApplication.getInstance().getAssets()
                                    .open("face/" + png))), sb.length()
                            - tempText.length(), sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    private void insert(CharSequence text) {
        // Any selection is removed first and the text goes in at the cursor, so a face replaces
        // selected text.
        int iCursorStart = Selection.getSelectionStart(etInput
                .getText());
        int iCursorEnd = Selection.getSelectionEnd(etInput.getText());
        if (iCursorStart != iCursorEnd) {
            etInput.getText().replace(iCursorStart, iCursorEnd, "");
        }
        int iCursor = Selection.getSelectionEnd(etInput.getText());
        etInput.getText().insert(iCursor, text);
    }
    private void delete() {
        // With a selection, the whole selection is deleted. With a plain cursor, a face tag ending
        // at the cursor goes as one 10-character unit; otherwise one character goes. At position 0
        // nothing is deleted.
        if (etInput.getText().length() != 0) {
            int iCursorEnd = Selection.getSelectionEnd(etInput.getText());
            int iCursorStart = Selection.getSelectionStart(etInput.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {
                    if (isDeletePng(iCursorEnd)) {
                        // a face tag is ten characters long, e.g. [_001.png]
                        String st = "[_000.png]";
                        etInput.getText().delete(
                                iCursorEnd - st.length(),
                                iCursorEnd);
                    } else {
                        etInput.getText().delete(iCursorEnd - 1,
                                iCursorEnd);
                    }
                } else {
                    etInput.getText().delete(iCursorStart,
                            iCursorEnd);
                }
            }
        }
    }

    /**
     * @return whether the text before the cursor ends with a face tag
     */
    private boolean isDeletePng(int cursor) {
        // Tests the 10 characters ending at the cursor against "[_", three digits, any single
        // character, then "png]". Fewer than 10 characters before the cursor means no tag. For
        // "hi[_012.png]" with the cursor at 12, the checked text is "[_012.png]" and it matches.
        String st = "[_000.png]";
        String content = etInput.getText().toString().substring(0, cursor);
        if(content.length() >= st.length()){
            String checkStr = content.substring(content.length() - st
                    .length(), content.length());
            Pattern p = Pattern.compile("(\\[_)\\d{3}(.png\\])");
            Matcher m = p.matcher(checkStr);
            return m.matches();
        }
        return false;
    }
    /**
     * viewpager indicator dot
     * @param position
     * @return
     */
    private ImageView dotsItem(int position) {
        // Each dot's view id is set to its page index, starting at 0.
        LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView iv = layout.findViewById(R.id.face_dot);
        iv.setId(position);
        return iv;
    }

    private int getPagerCount() {
        // Pages needed for all faces at 27 per page, rounded up: 54 faces give 2 pages, 60 give 3,
        // and none give 0.
        int count = staticFacesList.size();
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1)
                : count / (columns * rows - 1) + 1;
    }

    private void initStaticFaces() {
        try {
            // The list is created before the asset listing, so an asset error leaves it empty
            // rather than null.
            staticFacesList = new ArrayList<String>();
            String[] faces = MainApplication.getInstance().getAssets().list("face");
            // 将Assets中的表情名称转为字符串一一添加进staticFacesList
            for (int i = 0; i < faces.length; i++) {
                staticFacesList.add(faces[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //聊天框底部弹出dialog
    private void showSimpleBottomSheetGrid() {
        final QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(getActivity());
        // The sheet has a single item, tagged 0, which opens the image picker; the pick comes back
        // to onActivityResult under IMAGE_PICKER.
        builder.addItem(R.drawable.icon_photo, getString(R.string.photos), 0, 0);
        builder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                // The tag is read back as the int passed to addItem.
                int tag = (int) itemView.getTag();
                if (tag == 0) {//图片
                    hideSoftInputView();
                    if (chat_face_container.getVisibility() == View.VISIBLE) {
                        chat_face_container.setVisibility(View.GONE);
                    }
                    MainApplication.getInstance().initImagePicker(true, false);
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, IMAGE_PICKER);
                }
            }
        }).build().show();
    }

    @Override
    public void onPermissionsSuccess() {

    }

    @Override
    public void onPermissionsFail() {

    }

    @Override
    public void getNewRecord(List<GroupChatOnlineEntity> list) {

    }

}
