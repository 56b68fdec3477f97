/*
 * Builds a chat page inside a LinearLayout: a message list, an input bar with four input modes,
 * highlighting of mention tags, and hold-to-talk voice recording through the RecordManager
 * singleton. Every outward action (send text, load newer or older pages, pick or take a photo,
 * play a voice clip, finished recording) goes to one OnContactDialogActionListener that the host
 * sets. Results come back through setMessages for the newest page and addMessages for older pages.
 * The mode lives in curInputStatus and preInputStatus: setCurrentInputStatus stores it and
 * onInputStatusChanged swaps view visibility, sometimes after a short wait on a background thread
 * that posts back through the Context cast to Activity. For that reason the page must be built
 * with an Activity context. Recording listeners are registered in init and again on attach, and
 * removed on detach.
 */
package com.dorronor.waimaibiz.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.MeituanContactDialogueActivity;
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean;
import com.dorronor.waimaibiz.model.MeituanMsgRespBean;
import com.dorronor.waimaibiz.utils.FileUtils;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.URLEncoding;
import com.dorronor.waimaibiz.utils.Utils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds view references, input-mode state, the history page counter and recording timestamps. Each
 * click on a registered child is routed through onClick.
 */
public class MeituanContactDialoguePage extends LinearLayout implements View.OnClickListener {
    /**
     * The four input-bar modes. Each one maps to exactly one load method in onInputStatusChanged.
     */
    private enum InputStatus {
        QUICK_TIP_STATUS,
        INPUT_STATUS,
        PHOTO_STATUS,
        PRE_SPEAK;
    }

    private static final String TAG = "jyw";
    private LinearLayout mllRecStatus; //录音状态指示View
    private ImageView mIvRecStatus; //微信版语音图标控件
    private TextView mTvRecStatus; //录音状态文本
    private CardView mCvShop;
    private AnimationUtil mAnimationUtil;
    private CardView mCvStaff;
    private LinearLayout mllAlBum;
    private LinearLayout mllTakePhoto;

    private ImageView mIvStaffFace; //骑手图标
    private ImageView mIvShopFace; //商家图标

    private TextView mTvAitStaff; //@骑手
    private TextView mTvAitShop;  //@客户
    private ImageView mIvRecordingBtn; //录音图标
    private ImageView mIvAddPhoto;  //添加图片图标

    private ImageView mIvCallKefu;
    private LRecyclerView mRvMsg; //消息列表控件
    private LRecyclerViewAdapter mLRvAdapter;
    private RvMessageAdapter mRvMessageAdapter;

    private View mView;
    private RelativeLayout mRlTitle; //标题区域菜单栏
    private ImageView mIvReport;

    private MySpeakButton mBtnSpeakButton; //按住说话控件
    private ImageView mIvResumeInputBtn;

    private EditText mEtInput; //内容输入框
    private RecyclerView mRvQuick; //常用语列表控件
    private RvQuickAdapter mRvQuickAdapter;
    private ImageView mIvBack; //返回按钮
    /**
     * Avatar URL for the sending side. It is filled asynchronously by the shop info request in
     * init and stays null until that request succeeds. dealUserMsg reads it on every bind.
     */
    private String profile;

    private ImageView mIvQuickTipBtn; //快捷回复常用语按钮，点击弹出常用语列表
    private LinearLayout mllAit; //@按钮
    private LinearLayout mllPhotoOpt; //添加照片二级菜单
    private Context mContext;

    /**
     * The same literals are searched for in getAitTextPosition, so changing one requires changing
     * the match there.
     */
    private String aitShopText = "@客户";
    private String aitStaffText = "@骑手";

    private View mLine1;

    private OnContactDialogActionListener onContactDialogActionListener;
    /**
     * preInputStatus is the mode to return to when the quick-tip toggle or the resume-input button
     * leaves its temporary mode.
     */
    private InputStatus curInputStatus;
    private InputStatus preInputStatus;

    public MeituanContactDialoguePage(Context context) {
        super(context);
        init(context, null);
    }

    public MeituanContactDialoguePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MeituanContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MeituanContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_quickTip:
                // The quick-tip button toggles. From INPUT it stores pre=INPUT and shows the
                // phrase list, and a second tap restores INPUT. On the first toggle after init no
                // previous mode exists, because init sets quick tip directly, so INPUT is chosen
                // and remembered.
                if (curInputStatus == InputStatus.QUICK_TIP_STATUS) {
                    if (preInputStatus == null) {
                        curInputStatus = InputStatus.INPUT_STATUS;
                        preInputStatus = curInputStatus;
                        setCurrentInputStatus(curInputStatus);
                    } else {
                        setCurrentInputStatus(preInputStatus);
                    }
                } else {
                    preInputStatus = curInputStatus;
                    setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);
                }
                break;
            case R.id.tv_aitshop:
                // The literal is appended at the end of the text, then checkIsBlueText rebuilds
                // the field with spans and moves the cursor back to the end.
                mEtInput.getText().append(aitShopText);
                checkIsBlueText();
                break;
            case R.id.tv_aitqishou:
                mEtInput.getText().append(aitStaffText);
                checkIsBlueText();
                break;
            case R.id.iv_recording:
                // The current mode is remembered before switching to speak mode, so
                // iv_resume_input can restore it later.
                if (curInputStatus != InputStatus.PRE_SPEAK) {
                    preInputStatus = curInputStatus;
                    setCurrentInputStatus(InputStatus.PRE_SPEAK);
                }
                break;
            case R.id.iv_resume_input:
                if (curInputStatus == InputStatus.PRE_SPEAK) {
                    setCurrentInputStatus(preInputStatus);
                }
                break;
            case R.id.iv_addPhoto:
                // Photo mode does not update preInputStatus, so a later quick-tip toggle returns
                // to whatever was stored before.
                if (curInputStatus != InputStatus.PHOTO_STATUS) {
                    setCurrentInputStatus(InputStatus.PHOTO_STATUS);
                }
                break;
            case R.id.ll_takephoto:
                // The photo, back, report and call taps only forward to the host; with no listener
                // set they do nothing.
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickTakePhoto();
                }
                break;
            case R.id.ll_album:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickAlBum();
                }
                break;
            case R.id.ivCallKefu:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickCallKefu();
                }
                break;
            case com.qingquwm.waimaibiz.R.id.iv_back:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickBack();
                }
                break;
            case R.id.iv_report:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickReport();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The text is trimmed before spans are applied. Whenever at least one mention word is present,
     * the field is rewritten without leading or trailing spaces. A null result (no '@' or no
     * mention word) leaves the field untouched.
     */
    private void checkIsBlueText() {
        String str = mEtInput.getText().toString().trim();
        List<PointBean> structure = getAitTextPosition(str);
        if (structure == null) return;
        setBlueText(mEtInput, str, structure);
    }

    private void setBlueText(EditText editText, String str, List<PointBean> structure) {
        if (structure == null) {
            return;
        }
        SpannableString string = new SpannableString(str);
        for (int i = 0; i < structure.size(); i++) {
            string.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.contact_sendtext_color))
                    , structure.get(i).x, structure.get(i).y, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setText(string);
        editText.setSelection(string.length());
    }

    /**
     * Clears the field and then asks the host for page 1, which the host is expected to send back
     * through setMessages.
     */
    public void resetInput() {
        mEtInput.setText("");
        //refresh list.
        loadNewMsg();
    }

    /**
     * The staff avatar loads only when the staff id is not the string "0" and the face URL is
     * non-empty. staff and member are dereferenced without checks whenever datas is non-null.
     */
    public void setPersonsData(ContactPersonsInfoBean.DataBean.ItemsBean datas) {
        if (datas != null) {
            ContactPersonsInfoBean.DataBean.ItemsBean.StaffBean staff = datas.getStaff();
            ContactPersonsInfoBean.DataBean.ItemsBean.MemberBean member = datas.getMember();
            if (!"0".equals(staff.getStaff_id())) {
                if (!TextUtils.isEmpty(staff.getFace())) {
                    Utils.LoadRoundPicture(mContext, staff.getFace(), mIvStaffFace);
                }
            }
            if (!TextUtils.isEmpty(member.getFace())) {
                Utils.LoadRoundPicture(mContext, member.getFace(), mIvShopFace);
            }
        }
    }

    /**
     * History page counter. Pull-to-refresh increments it before asking, so the first pull asks
     * for page 2. loadNewMsg sets it back to 1.
     */
    private int page = 1;

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Fires on every construction. Only onSuccess is overridden here, and its data.face
        // becomes the sending-side avatar URL.
        HttpRequestUtil.httpRequest("biz/shop/shop/info", new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                profile = bizResponse.data.face;
            }
        });
        mAnimationUtil = new AnimationUtil(context);
        mSoftInputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated with attachToRoot false so the root can be configured first. It is added with
        // addView near the end of init.
        mView = LayoutInflater.from(mContext).inflate(R.layout.contact_dialogue_pageview, this, false);
        mLine1 = mView.findViewById(R.id.line1);
        mIvCallKefu = mView.findViewById(R.id.ivCallKefu);
        mIvCallKefu.setOnClickListener(this);
        // The call, record and add-photo buttons start hidden. The record button reappears only in
        // photo mode, and the add-photo button is never made visible by the mode methods.
        mIvCallKefu.setVisibility(GONE);

        mIvReport = mView.findViewById(R.id.iv_report);
        mIvReport.setOnClickListener(this);

        mRlTitle = mView.findViewById(R.id.rl_title);
        mCvShop = mView.findViewById(R.id.cv_shop);
        mCvStaff = mView.findViewById(R.id.cv_staff);
        mIvStaffFace = mView.findViewById(R.id.iv_staff_face);
        mIvShopFace = mView.findViewById(R.id.iv_shop_face);
        mIvShopFace.setImageResource(R.mipmap.ic_meituan_logo);
        mIvBack = mView.findViewById(com.qingquwm.waimaibiz.R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mEtInput = mView.findViewById(R.id.et_input);
        // Single line with horizontal scrolling turned off lets long text wrap on screen while the
        // keyboard still offers its action key instead of a newline.
        mEtInput.setSingleLine(true);
        mEtInput.setHorizontallyScrolling(false);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                // Only the send action is handled. Blank trimmed text shows a toast and consumes
                // the event. Non-blank text is forwarded to the host, and false is returned, so
                // the field is not cleared here; the host clears it, for example through
                // resetInput.
                if (action == EditorInfo.IME_ACTION_SEND) {
                    String strContent = mEtInput.getText().toString().trim();
                     Log.d(TAG, "onEditorAction: 点击了发送 == " + strContent);
                    if (TextUtils.isEmpty(strContent)) {
                        ToastUtil.show(mContext, mContext.getString(R.string.请输入发送内容));
                        return true;
                    }
                    requestSendMsg(strContent);
                }
                return false;
            }
        });

        // Gaining focus switches to input mode. Losing focus changes nothing.
        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                Log.d(TAG, "onFocusChange: 输入框是否获取焦点 == " + b);
                if (b) setCurrentInputStatus(InputStatus.INPUT_STATUS);
            }
        });

        // A tap on a field that already has focus fires no focus change, so the click also forces
        // input mode.
        mEtInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setCurrentInputStatus(InputStatus.INPUT_STATUS);
            }
        });

        mRvMsg = mView.findViewById(R.id.rv_msg);
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvMessageAdapter = new RvMessageAdapter(context, mRvMsg);
        // The inner adapter is wrapped for LRecyclerView. Data changes are therefore announced on
        // the wrapper in setMessages and addMessages.
        mLRvAdapter = new LRecyclerViewAdapter(mRvMessageAdapter);
        mRvMsg.setAdapter(mLRvAdapter);
        // Pulling down asks the host for the next older page, which is expected back through
        // addMessages.
        mRvMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page++;
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onLoadHistory(page);
                }
            }
        });
        // Loading more at the bottom reloads the newest page, not an older one.
        mRvMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNewMsg();
            }
        });
        mTvAitShop = mView.findViewById(R.id.tv_aitshop);
        mTvAitStaff = mView.findViewById(R.id.tv_aitqishou);
        mTvAitShop.setOnClickListener(this);
        mTvAitStaff.setOnClickListener(this);
        mIvRecordingBtn = mView.findViewById(R.id.iv_recording);
        mIvRecordingBtn.setVisibility(GONE);
        mIvResumeInputBtn = mView.findViewById(R.id.iv_resume_input);
        mIvResumeInputBtn.setOnClickListener(this);
        mIvRecordingBtn.setOnClickListener(this);
        mIvAddPhoto = mView.findViewById(R.id.iv_addPhoto);
        mIvAddPhoto.setVisibility(GONE);
        mIvAddPhoto.setOnClickListener(this);

        mllRecStatus = mView.findViewById(R.id.ll_rec_status);
        mIvRecStatus = mView.findViewById(R.id.iv_rec_status);
        mTvRecStatus = mView.findViewById(R.id.tv_rec_status);

        mBtnSpeakButton = mView.findViewById(R.id.btn_speak);
        // Each gesture reported by the speak button maps to one ready* method that drives the
        // status overlay and the recorder.
        mBtnSpeakButton.setOnButtonOptChangedListener(new MySpeakButton.OnButtonOptChangedListener() {
            @Override
            public void onRecording() {
                readyStartRec(); //准备开始录音
            }

            @Override
            public void onStopRec() {
                readyStopRec(); //准备结束录音
            }

            @Override
            public void onRecordingCancel() {
                readyCancelRec();
            }

            @Override
            public void showCancel() {
                readyShowCancel();
            }

            @Override
            public void resumeRecording() {
                readyToRecordAgain();
            }
        });

        // Quick-tip button and the photo sub-menu entries share the page-level onClick.
        mIvQuickTipBtn = mView.findViewById(R.id.iv_quickTip);
        mIvQuickTipBtn.setOnClickListener(this);
        mllAit = mView.findViewById(R.id.ll_ait);
        mllPhotoOpt = mView.findViewById(R.id.ll_photo_opt);
        mllAlBum = mView.findViewById(R.id.ll_album);
        mllTakePhoto = mView.findViewById(R.id.ll_takephoto);
        mllAlBum.setOnClickListener(this);
        mllTakePhoto.setOnClickListener(this);

        mRvQuick = mView.findViewById(R.id.rv_quick);
        mRvQuick.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvQuickAdapter = new RvQuickAdapter(context, mRvQuick);
        mRvQuick.setAdapter(mRvQuickAdapter);

        // After the inflated tree is attached, the starting mode is quick tip. initRec then sets
        // up the recorder.
        addView(mView);
        //set show quick text list.
        setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);
        initRec();
    }

    /**
     * "1" shows both mention buttons, the staff card and the mention bar. Any other value hides
     * them, while the shop card is always shown. A null argument throws NullPointerException. The
     * stored flag is what the delayed step in loadInputStatus uses to decide the mention bar's
     * final visibility.
     */
    public void setShopAndStaffStatus(String isReceived) {
        boolean isShow = isReceived.equals("1");
        mTvAitShop.setVisibility(isShow ? VISIBLE : GONE);
        mTvAitStaff.setVisibility(isShow ? VISIBLE : GONE);

        mCvShop.setVisibility(VISIBLE);
        mCvStaff.setVisibility(isShow ? VISIBLE : GONE);
        mllAit.setVisibility(isShow ? VISIBLE : GONE);
        mStaffIsReceived = isShow;
    }

    /**
     * mResultRecFile is the last recording path. The two timestamps give its duration.
     * isCancelRecFile makes the result callback drop a cancelled recording.
     */
    private String mResultRecFile;
    private long mRecStartTime;
    private long mRecStopTime;
    private boolean isCancelRecFile = false;

    private void initRec() {
        // Sets MP3 output, a 16000 Hz sample rate, encoding config 9 and the output folder. All of
        // these go to the process-wide RecordManager, so they apply to every user of it.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3); //音频格式
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000)); //采样率
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(9)); //录制编码格式
        // recordDir is a field initializer. Initializers run after super() and before the
        // constructor body, so recordDir is already set when init reaches this call.
        RecordManager.getInstance().changeRecordDir(recordDir); // 文件地址

        /**
         * 录音状态监听
         */
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Log.d(TAG, "onStateChange: 录音状态 == " + state);
            }

            @Override
            public void onError(String error) {

            }
        });
        /**
         * 录音结果返回
         */
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            // Duration in milliseconds is stop time minus start time. For example, a start of 1000
            // and a stop of 4500 give 3500 ms, and secTime 3 is only logged. The path is kept, and
            // it is forwarded to the host only when the recording was stopped rather than
            // cancelled.
            @Override
            public void onResult(File result) {
                long time = mRecStopTime - mRecStartTime;
                long secTime = time / 1000;
                Log.d(TAG, "onResult: 返回文件 == " + result.getAbsolutePath()
                        + "  时长 == " + time + " 秒数 == " + secTime);
                mResultRecFile = result.getAbsolutePath();

                if (onContactDialogActionListener != null && !isCancelRecFile) {
                    onContactDialogActionListener.onRecFinished(mResultRecFile, time);
                }
            }
        });
        /**
         * 录音分贝回调
         */
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            // Sound level is only logged, and raw data is ignored.
            @Override
            public void onSoundSize(int soundSize) {
                Log.d(TAG, "onSoundSize: " + soundSize);
            }
        });

        /**
         * 录音数据回调
         */
        RecordManager.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {
            }
        });
    }

    /**
     * The singleton holds only one listener of each kind. Re-registering on attach restores what
     * onDetachedFromWindow cleared, and makes this page the receiver if another page registered in
     * between.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRec();
    }

    /**
     * Clears all four listeners so the singleton no longer calls into a detached page. Any
     * recording in progress is not stopped here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RecordManager.getInstance().setRecordStateListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordSoundSizeListener(null);
        RecordManager.getInstance().setRecordDataListener(null);
    }

    private boolean mStaffIsReceived;

    /**
     * 0 shows the recording state with an animated icon and the slide-up hint. 1 shows the
     * selected release-to-cancel state with a static icon. Any other value, such as the 2 and 4
     * passed elsewhere, hides the overlay and stops the icon animation.
     */
    public void showRecordingView(int statusType) {
        if (statusType == 0) {
            mllRecStatus.setVisibility(VISIBLE);
            mllRecStatus.setSelected(false);
            // The AnimationDrawable is set as the background because AnimationUtil.startAnim reads
            // the background back and casts it. The background must be set before startAnim runs.
            AnimationDrawable anim = (AnimationDrawable) mContext.getDrawable(R.drawable.voice_recording_anim);
            mIvRecStatus.setBackground(anim); //微信版语音图标
            mAnimationUtil.startAnim(mIvRecStatus);
            mTvRecStatus.setText(mContext.getString(R.string.手指上滑取消));
        } else if (statusType == 1) {
            mllRecStatus.setVisibility(VISIBLE);
            mllRecStatus.setSelected(true);
            // This replaces the animated background. A later state 0, for example through
            // readyToRecordAgain, loads a new animation drawable.
            mIvRecStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_cancel_rec));
            mTvRecStatus.setText(mContext.getString(R.string.松开手指取消发送));
        } else {
            mllRecStatus.setVisibility(GONE);
            mllRecStatus.setSelected(false);
            mAnimationUtil.clearAnim(mIvRecStatus);
            mTvRecStatus.setText(mContext.getString(R.string.手指上滑取消));
        }
    }

    /**
     * Always asks for page 1 and resets the counter, so the next pull-to-refresh asks for page 2
     * again.
     */
    private void loadNewMsg() {
        Log.d(TAG, "loadNewMsg: 静默刷新一次 == ");
        page = 1;
        if (onContactDialogActionListener != null) {
            onContactDialogActionListener.onMessageRefresh(1);
        }
    }

    private InputMethodManager mSoftInputMgr;

    /**
     * Host callbacks. onMessageRefresh always receives 1, onLoadHistory receives the incremented
     * page, and onRecFinished receives the file path and the duration in milliseconds.
     */
    public interface OnContactDialogActionListener {
        void onClickPicture(String url);

        //refresh page
        void onMessageRefresh(int page);

        void sendTextMsg(String text);

        void onLoadHistory(int page);

        void onClickReport();

        void onAddQuickClicked();

        void onClickAlBum();

        void onClickTakePhoto();

        void onClickBack();

        void onStartSound(String url, MeituanContactDialogueActivity.PlayCallBack callBack);

        void onClickCallKefu();

        void onRecFinished(String filePath, long durMilliSeconds);
    }

    /**
     * Shared by the keyboard send action and taps on quick phrases. It does nothing when no
     * listener is set.
     */
    private void requestSendMsg(String strContent) {
        if (onContactDialogActionListener != null) {
            onContactDialogActionListener.sendTextMsg(strContent);
        }
    }

    /**
     * The visible change may lag behind this state change: quick-tip and photo modes wait 200 ms
     * when the keyboard is active.
     */
    private void setCurrentInputStatus(InputStatus status) {
        curInputStatus = status;
        onInputStatusChanged();
    }

    private void onInputStatusChanged() {
        //view visible and hide.
        switch (curInputStatus) {
            case QUICK_TIP_STATUS:
                loadDefStatus();
                break;
            case INPUT_STATUS:
                loadInputStatus();
                break;
            case PHOTO_STATUS:
                loadAddPhotoStatus();
                break;
            case PRE_SPEAK:
                loadSpeakStatus();
                 break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard and swaps the text field for the hold-to-talk button. The resume button
     * is shown so the previous mode can be restored.
     */
    private void loadSpeakStatus() {
        hideSoftInput(mContext, mEtInput);
        mIvResumeInputBtn.setVisibility(VISIBLE);
        mBtnSpeakButton.setVisibility(VISIBLE);
        mEtInput.setVisibility(GONE);

        mIvRecordingBtn.setVisibility(GONE);
        //set other gone
        mllPhotoOpt.setVisibility(GONE);
        mRvQuick.setVisibility(GONE);
        mllAit.setVisibility(GONE);
        letMsgScrollToBottom();
    }

    /**
     * Scrolls to an index equal to the inner adapter's item count. Any exception from the scroll
     * is caught and printed, so a bad position never reaches the caller.
     */
    public void letMsgScrollToBottom() {
        if (mRvMsg != null) {
            try {
                mRvMsg.scrollToPosition(mRvMessageAdapter.getItemCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the keyboard is active, it is hidden and the panel is shown 200 ms later on the UI
     * thread, so the two do not change the layout at the same moment. Otherwise the panel is shown
     * at once. The cast requires mContext to be an Activity.
     */
    private void loadAddPhotoStatus() {
        boolean softStatus = getSoftInputStatus();
        if (softStatus) {
            hideSoftInput(mContext, mEtInput);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runAddPhotoStatus();
                        }
                    });
                }
            }.start();
        } else {
            runAddPhotoStatus();
        }
    }

    /**
     * Photo mode keeps the text field and shows the record button next to the photo options. Quick
     * phrases, the speak controls and the mention bar are hidden.
     */
    private void runAddPhotoStatus() {
        mllPhotoOpt.setVisibility(VISIBLE);
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(VISIBLE);

        mRvQuick.setVisibility(GONE);
        mIvResumeInputBtn.setVisibility(GONE);
        mBtnSpeakButton.setVisibility(GONE);
        mllAit.setVisibility(GONE);
        letMsgScrollToBottom();
    }

    /**
     * The mention bar is first shown unconditionally. 300 ms later, on the UI thread, it is set
     * from mStaffIsReceived and the list is scrolled again, after the keyboard has had time to
     * resize the layout.
     */
    private void loadInputStatus() {
         Log.d(TAG, "loadInputStatus: 加载了输入状态...");
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(GONE);
        //set other gone
        mllAit.setVisibility(VISIBLE);
        mRvQuick.setVisibility(GONE);
        mllPhotoOpt.setVisibility(GONE);
        mIvResumeInputBtn.setVisibility(GONE);
        mBtnSpeakButton.setVisibility(GONE);

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mllAit.setVisibility(mStaffIsReceived ? VISIBLE : GONE);
                        letMsgScrollToBottom();
                    }
                });
            }
        }.start();
    }

    /**
     * Scrolls immediately. Like photo mode, it waits 200 ms before changing views when the
     * keyboard is active.
     */
    private void loadDefStatus() {
        letMsgScrollToBottom();
        boolean softInputStatus = getSoftInputStatus();
        if (softInputStatus) {
            hideSoftInput(mContext, mEtInput);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runLoadDefStatus();
                        }
                    });
                }
            }.start();
        } else {
            runLoadDefStatus();
        }
    }

    /**
     * Writes the mode again. The page therefore ends in quick-tip mode even if another mode was
     * set while this delayed run was pending.
     */
    private void runLoadDefStatus() {
        curInputStatus = InputStatus.QUICK_TIP_STATUS;
        mIvQuickTipBtn.setVisibility(VISIBLE);
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(GONE);
        mIvAddPhoto.setVisibility(View.GONE);

        mRvQuick.setVisibility(VISIBLE);
        mBtnSpeakButton.setVisibility(GONE);
        mIvResumeInputBtn.setVisibility(GONE);
        mllPhotoOpt.setVisibility(GONE);
        mllAit.setVisibility(GONE);
        letMsgScrollToBottom();
    }

    /**
     * Replaces the list and completes the pull or load indicator with the item count, then scrolls
     * to the newest message. A null list is ignored, and the indicator is then left as it was.
     */
    public void setMessages(ArrayList<MeituanMsgRespBean.Data> list) {
        if (list != null) {
            mRvMessageAdapter.setData(list);
            mLRvAdapter.notifyDataSetChanged();
            mRvMsg.refreshComplete(list.size());
            letMsgScrollToBottom();
        }
    }

    /**
     * Older messages are prepended, and an empty page shows the no-more-history toast. Unlike
     * setMessages, it does not scroll to the bottom. A null list is ignored.
     */
    public void addMessages(ArrayList<MeituanMsgRespBean.Data> list) {
        if (list != null) {
            mRvMessageAdapter.addData(list);
            mLRvAdapter.notifyDataSetChanged();
            mRvMsg.refreshComplete(list.size());
            if (list.size() == 0) {
                ToastUtil.show(mContext, mContext.getString(R.string.没有更多历史消息了));
            }
        }

    }

    /**
     * A null list is allowed. The adapter then shows only the add-phrase row.
     */
    public void setQuickTextData(ArrayList<ContactDialoguePage.QuickTextBean> data) {
        if (mRvQuickAdapter != null) {
            mRvQuickAdapter.setData(data);
        }
    }

    //eg:@骑手
    //eg:@骑手@客户
    //eg:@客户
    public List<PointBean> getAitTextPosition(String str) {
        if (TextUtils.isEmpty(str)) return null;
        List<PointBean> mPointBeans = null;
        if (str.contains("@")) {
            if (str.contains("客户") || str.contains("骑手")) {
                mPointBeans = new ArrayList<>();
                for (int i = 0; i < str.length(); i++) {
                    String temp = String.valueOf(str.charAt(i));
                    if (!TextUtils.isEmpty(temp)) {
                        if (i <= str.length() - 2) {
                            if (temp.equals("@")) {
                                PointBean bean = null;
                                if (str.startsWith("@客户", i)) {
                                    bean = new PointBean();
                                    //"@" plus two characters.
                                    bean.x = i;
                                    bean.y = i + 3;
                                } else if (str.startsWith("@骑手", i)) {
                                    bean = new PointBean();
                                    //"@" plus two characters.
                                    bean.x = i;
                                    bean.y = i + 3;
                                }
                                if (bean != null) {
                                    mPointBeans.add(bean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return mPointBeans;
    }

    /**
     * x is the inclusive start index and y the exclusive end index, as passed to setSpan.
     */
    public class PointBean {
        public int x = 0;
        public int y = 0;
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer. At density 3.0, 48 dp gives 48 × 3
     * + 0.5 = 144.5, which becomes 144.
     */
    public int getDp(Context mContext, float value) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }

    /**
     * Holds a single listener and replaces the previous one. Passing null turns every forwarded
     * action into a no-op.
     */
    public void setOnContactDialogActionListener(OnContactDialogActionListener onContactDialogActionListener) {
        this.onContactDialogActionListener = onContactDialogActionListener;
    }

    /**
     * Path under the external storage root, then the app name, then "voice", with a trailing
     * separator. It reads MyApplication.context, which must already be set when the page is
     * constructed.
     */
    final String recordDir = Environment.getExternalStorageDirectory() + File.separator + MyApplication.context.getString(R.string.app_name) + File.separator + "voice" + File.separator;

    /**
     * On Android 11 and later without all-files access, it opens the settings screen with request
     * code 1024 and returns without recording, so the user has to press again. Without the
     * microphone permission, it hides the overlay, requests the permission with request code 1 and
     * returns. Otherwise it empties recordDir, so only the newest recording is kept, starts
     * recording and stamps the start time.
     */
    private void readyStartRec() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            //申请所有文件访问权限
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            ((Activity) mContext).startActivityForResult(intent, 1024);
            return;
        }
        Log.d(TAG, "onRecording: 开始录音");
        showRecordingView(0); //显示录音中样式
        isCancelRecFile = false;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showRecordingView(2); //隐藏录音状态
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        FileUtils.delAllFile(new File(recordDir).getAbsolutePath()); //录音开始前先清空
        RecordManager.getInstance().start(); //开始录音
        mRecStartTime = System.currentTimeMillis();
    }

    /**
     * Clearing the cancel flag before stop() makes the result callback forward the file to the
     * host.
     */
    private void readyStopRec() {
        Log.d(TAG, "onStopRec: 结束录音");
        showRecordingView(2);
        isCancelRecFile = false; //结束行为
        RecordManager.getInstance().stop(); //结束录音
        mRecStopTime = System.currentTimeMillis();
    }

    /**
     * The flag is set before stop() so that the result callback, which checks it, drops this file.
     * 4 takes the hidden branch of showRecordingView.
     */
    private void readyCancelRec() {
        Log.d(TAG, "onRecordingCancel: 取消录音");
        showRecordingView(4); //隐藏录音状态
        isCancelRecFile = true; //取消录音行为
        RecordManager.getInstance().stop();
    }

    /**
     * Called while the finger has slid into the cancel area. Recording continues until release.
     */
    private void readyShowCancel() {
        Log.d(TAG, "onRecordingCancel: 显示取消录音");
        showRecordingView(1); //显示松开取消
    }

    /**
     * Called when the finger slides back out of the cancel area. The animated recording overlay
     * returns.
     */
    private void readyToRecordAgain() {
        showRecordingView(0); //录音准备
    }

    /**
     * Forces the keyboard open for v.
     */
    public void showSoftInput(Context mContext, View v) {
        mSoftInputMgr.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    // 隐藏软键盘
    public void hideSoftInput(Context mContext, View v) {
        if (getSoftInputStatus()) {
            mSoftInputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    //软键盘是否处于激活状态
    public boolean getSoftInputStatus() {
        return mSoftInputMgr.isActive();
    }

    /**
     * Lists quick phrases and always ends with one extra "add phrase" row. Row height and list
     * height are fixed in code.
     */
    public class RvQuickAdapter extends RecyclerView.Adapter<RvQuickAdapter.RvQuickViewHolder> {
        private List<ContactDialoguePage.QuickTextBean> allQuickTexts;
        /**
         * View-type keys: the last row is TYPE_ADDBTN and every other row is TYPE_NORMAL.
         */
        private int TYPE_ADDBTN = 0x10;
        private int TYPE_NORMAL = 0x11;
        private Context mContext;
        private RecyclerView mRv;
        private LayoutInflater mInflater;
        /**
         * Set on the first bind so the list height is computed only once.
         */
        private boolean isCalculateHeight = false;

        public RvQuickAdapter(Context context, RecyclerView rv) {
            mContext = context;
            mRv = rv;
            mInflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<ContactDialoguePage.QuickTextBean> data) {
            allQuickTexts = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RvQuickViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // A bare TextView is created here. Size, colour, layout params and gravity are all
            // applied in onBindViewHolder.
            TextView view = new TextView(mContext);
            return new RvQuickViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RvQuickViewHolder rvQuickViewHolder, int position) {
            TextView itemView = (TextView) rvQuickViewHolder.itemView;
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // The 48 dp row height must be set before calculateRvHeight, which reads it back from
            // these params.
            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(mContext, 48));
            itemView.setLayoutParams(params);
            itemView.setGravity(Gravity.CENTER);
            calculateRvHeight(itemView);
            // Listeners are reassigned on every bind because holders are recycled between the add
            // row and phrase rows.
            if (getItemViewType(position) == TYPE_ADDBTN) {
                itemView.setText(mContext.getString(R.string.添加常用语));
                itemView.setTextColor(mContext.getResources().getColor(R.color.quicktext_addbtn_color));
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //do something add quick text.
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onAddQuickClicked();
                        }
                    }
                });
            } else {
                // Safe to index because only positions before the last row reach this branch.
                ContactDialoguePage.QuickTextBean quickTextBean = allQuickTexts.get(position);
                itemView.setText(quickTextBean.content);
                itemView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A phrase tap sends the phrase directly to the host instead of putting it
                        // in the text field. Empty phrases are ignored.
                        if (!TextUtils.isEmpty(quickTextBean.content)) {
                            // do something send msg.
                            requestSendMsg(quickTextBean.content);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 phrases the count is 4: positions 0 to 2 are phrases and position 3 is the
            // add row. With no data the count is 1, and position 0 is the add row.
            return position == getItemCount() - 1 ? TYPE_ADDBTN : TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return allQuickTexts != null ? allQuickTexts.size() + 1 : 1;
        }

        public class RvQuickViewHolder extends RecyclerView.ViewHolder {
            public RvQuickViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * Sets the list to exactly five rows. At density 3.0, 48 dp is 144 px, so the list becomes
         * 720 px. The cast requires the list's parent to be a LinearLayout. The flag is set before
         * the null check, so this runs at most once.
         */
        private void calculateRvHeight(TextView itemView) {
            if (!isCalculateHeight) {
                if (mRv != null) {
                    isCalculateHeight = true;
                } else {
                    return;
                }
                if (itemView != null) {
                    int height = ((LinearLayout.LayoutParams) itemView.getLayoutParams()).height;
                    //list height is always five rows
                    int totalHeight = height * 5;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRv.getLayoutParams();
                    params.height = totalHeight;
                    mRv.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Binds each message to a system line, a received bubble or a sent bubble, based on its source
     * field.
     */
    public class RvMessageAdapter extends RecyclerView.Adapter<RvMessageAdapter.RvMessageViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<MeituanMsgRespBean.Data> allMessages;
        private RecyclerView mRv;
        private boolean isCalculateHeight = false;

        public RvMessageAdapter(Context context, RecyclerView rv) {
            mContext = context;
            mRv = rv;
            mInflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<MeituanMsgRespBean.Data> list) {
            allMessages = list;
            notifyDataSetChanged();
        }

        /**
         * Prepends an older page: with allMessages [c, d] and list [a, b] the result is [a, b, c,
         * d]. Before setData has run, a new list is started here. setData keeps the
         * caller's list rather than a copy, so that same list is cleared and refilled here.
         */
        public void addData(ArrayList<MeituanMsgRespBean.Data> list) {
            ArrayList<MeituanMsgRespBean.Data> temp = null;
            if (allMessages != null) {
                if (allMessages.size() > 0) {
                    temp = new ArrayList<>();
                    temp.addAll(allMessages);
                    allMessages.clear();
                }
            }
            if (allMessages == null) {
                allMessages = new ArrayList<>();
            }
            allMessages.addAll(list);
            if (temp != null && temp.size() > 0) {
                allMessages.addAll(temp);
                temp.clear();
            }
            notifyDataSetChanged();

        }

        @NonNull
        @Override
        public RvMessageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = mInflater.inflate(R.layout.msg_item_view, viewGroup, false);
            return new RvMessageViewHolder(view);
        }

        public class RvMessageViewHolder extends RecyclerView.ViewHolder {
            TextView mTvSendTime;
            TextView mTvReceiverTime;
            TextView mTvSystemStatus; //系统状态
            TextView mTvSendText; //发送方文本内容
            TextView mTvReceiverText; //接收方文本内容
            ImageView mIvSendPic; //发送方头像
            ImageView mIvReceiverPic;
            LinearLayout mllSendSound;
            LinearLayout mllReceiverSound;

            ImageView mIvSendsoundPic; //发送方声音样式图
            ImageView mIvReceiversoundPic;

            TextView mTvSendsoundDuration;
            TextView mTvReceiversoundDuration;
            ConstraintLayout mClSend;
            ConstraintLayout mClReceived;

            ImageView mIvSendPhoto;
            ImageView mIvReceivedPhoto;

            public RvMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvSendTime = itemView.findViewById(R.id.tv_send_time);
                mTvReceiverTime = itemView.findViewById(R.id.tv_receiver_time);
                mTvSystemStatus = itemView.findViewById(R.id.tv_system_status);
                mTvSendText = itemView.findViewById(R.id.tv_send_text);
                mTvReceiverText = itemView.findViewById(R.id.tv_recever_text);

                mIvSendPic = itemView.findViewById(R.id.iv_send_pic);
                mIvReceiverPic = itemView.findViewById(R.id.iv_receiver_pic);

                mllSendSound = itemView.findViewById(R.id.ll_send_sound);
                mllReceiverSound = itemView.findViewById(R.id.ll_receiver_sound);

                mIvSendsoundPic = itemView.findViewById(R.id.iv_sendsound_pic);
                mIvReceiversoundPic = itemView.findViewById(R.id.iv_receiversound_pic);

                mTvSendsoundDuration = itemView.findViewById(R.id.tv_send_duration);
                mTvReceiversoundDuration = itemView.findViewById(R.id.tv_receiver_duration);

                mClSend = itemView.findViewById(R.id.cl_send_msg);
                mClReceived = itemView.findViewById(R.id.cl_receiver_msg);

                mIvSendPhoto = itemView.findViewById(R.id.iv_send_photo);
                mIvReceivedPhoto = itemView.findViewById(R.id.iv_receiver_photo);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RvMessageViewHolder rvMessageViewHolder, int i) {
            // A null entry returns early, so a recycled row keeps whatever it was last bound to.
            MeituanMsgRespBean.Data bean = allMessages.get(i);
            if (bean == null) return;
            toggleShow(rvMessageViewHolder, bean);
        }

        @Override
        public int getItemCount() {
            return allMessages == null ? 0 : allMessages.size();
        }

        /**
         * Only marks the flag; message rows take their height from their own layout.
         */
        private void calculateRvHeight(TextView itemView) {
            if (!isCalculateHeight) {
                if (mRv != null) {
                    isCalculateHeight = true;
                } else {
                    return;
                }
                //item height auto.
            }
        }

        /**
         * Source "2" is drawn on the received side and "0" as a centred system line. Anything
         * else, including null, is drawn on the sent side, because string literal equals tolerates
         * null.
         */
        public void toggleShow(RvMessageViewHolder rvMessageViewHolder, MeituanMsgRespBean.Data bean) {
            /* msg_source == 2 商家或骑手
             * msg_source == 0 系统
             * 其他为C端用户*/
            if ("2".equals(bean.getMsgSource())) {
                //staff or shop message
                dealShopOrStaffMsg(rvMessageViewHolder, bean);
            } else if ("0".equals(bean.getMsgSource())) {
                //系统消息
                rvMessageViewHolder.mTvSystemStatus.setVisibility(VISIBLE); //系统消息展示
                rvMessageViewHolder.mClSend.setVisibility(View.GONE);
                rvMessageViewHolder.mClReceived.setVisibility(View.GONE);
                rvMessageViewHolder.mTvSystemStatus.setText(bean.getMsgContentDe());
            } else {
                //C端用户消息
                dealUserMsg(rvMessageViewHolder, bean);
            }
        }

        private void dealShopOrStaffMsg(RvMessageViewHolder rvMessageViewHolder, MeituanMsgRespBean.Data bean) {
            rvMessageViewHolder.mClSend.setVisibility(View.GONE);
            rvMessageViewHolder.mClReceived.setVisibility(View.VISIBLE);
            rvMessageViewHolder.mTvSystemStatus.setVisibility(View.GONE); //系统消息隐藏
            rvMessageViewHolder.mTvReceiverTime.setVisibility(View.VISIBLE);
            // Timestamps are in seconds and are multiplied by 1000 before formatting. For example,
            // 1500 becomes 1500000 ms. A null or non-numeric value throws NumberFormatException
            // from parseLong. Formatting uses the default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String receiverTimeStr = sdf.format(Long.parseLong(bean.getRecieveTime()) * 1000);
            rvMessageViewHolder.mTvReceiverTime.setText(receiverTimeStr);
            /*消息类型 msg_type(2=图片,3=音频,其他为文字) */
            if ("3".equals(bean.getMsgType())) {
                //device plays sound.
                rvMessageViewHolder.mTvReceiverText.setVisibility(View.GONE);
                rvMessageViewHolder.mIvReceivedPhoto.setVisibility(View.GONE);
                rvMessageViewHolder.mllReceiverSound.setVisibility(View.VISIBLE);
                // The play callback animates this row's sound icon through the shared
                // AnimationUtil. That icon's background must be an AnimationDrawable, and starting
                // it stops any other row's icon first.
                rvMessageViewHolder.mllReceiverSound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //sound play.
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onStartSound(bean.getMsgContentDe(), new MeituanContactDialogueActivity.PlayCallBack() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(TAG, "onStartPlay: 声音开始播放...");
                                    mAnimationUtil.startAnim(rvMessageViewHolder.mIvReceiversoundPic);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(TAG, "onPlayComplete: 声音播放完成了...");
                                    mAnimationUtil.clearAnim(rvMessageViewHolder.mIvReceiversoundPic);
                                }
                            });
                        }
                    }
                });
            } else if ("2".equals(bean.getMsgType())) {
                //device show picture.
                rvMessageViewHolder.mTvReceiverText.setVisibility(View.GONE);
                rvMessageViewHolder.mllReceiverSound.setVisibility(View.GONE);
                rvMessageViewHolder.mIvReceivedPhoto.setVisibility(View.VISIBLE);

                // The image and its click listener are rebound each time, and the click forwards
                // the same URL to the host.
                Utils.LoadRoundPicture(mContext, bean.getMsgContentDe(), rvMessageViewHolder.mIvReceivedPhoto);
                rvMessageViewHolder.mIvReceivedPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onClickPicture(bean.getMsgContentDe());
                        }
                    }
                });
            } else {
                //device show text.
                rvMessageViewHolder.mTvReceiverText.setVisibility(View.VISIBLE);
                rvMessageViewHolder.mllReceiverSound.setVisibility(View.GONE);
                rvMessageViewHolder.mIvReceivedPhoto.setVisibility(View.GONE);
                rvMessageViewHolder.mTvReceiverText.setText(URLEncoding.toURLDecoder(bean.getMsgContentDe()));
            }

            // The received side always shows the same fixed logo resource instead of a per-message
            // avatar.
            rvMessageViewHolder.mIvReceiverPic.setImageResource(R.mipmap.ic_meituan_logo);
        }

        private void dealUserMsg(RvMessageViewHolder rvMessageViewHolder, MeituanMsgRespBean.Data bean) {
            rvMessageViewHolder.mClReceived.setVisibility(View.GONE);
            rvMessageViewHolder.mTvSystemStatus.setVisibility(View.GONE); //系统消息隐藏
            rvMessageViewHolder.mClSend.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The sent side formats the relay time, while the received side formats the receive
            // time. Both use the seconds-to-milliseconds conversion.
            String sendTimeStr = sdf.format(Long.parseLong(bean.getRelayTime()) * 1000);
            rvMessageViewHolder.mTvSendTime.setText(sendTimeStr);
            /*消息类型 msg_type(2=图片,3=音频,其他为文字) */
            if ("3".equals(bean.getMsgType())) {
                //device show sound.
                rvMessageViewHolder.mTvSendText.setVisibility(View.GONE);
                rvMessageViewHolder.mIvSendPhoto.setVisibility(View.GONE);
                rvMessageViewHolder.mllSendSound.setVisibility(View.VISIBLE);
                rvMessageViewHolder.mllSendSound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //sound play.
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onStartSound(bean.getMsgContentDe(), new MeituanContactDialogueActivity.PlayCallBack() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(TAG, "onStartPlay: 声音开始播放...");
                                    mAnimationUtil.startAnim(rvMessageViewHolder.mIvSendsoundPic);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(TAG, "onPlayComplete: 声音播放完成了...");
                                    mAnimationUtil.clearAnim(rvMessageViewHolder.mIvSendsoundPic);
                                }
                            });
                        }
                    }
                });
            } else if ("2".equals(bean.getMsgType())) {
                //device show picture.
                rvMessageViewHolder.mTvSendText.setVisibility(View.GONE);
                rvMessageViewHolder.mllSendSound.setVisibility(View.GONE);
                rvMessageViewHolder.mIvSendPhoto.setVisibility(View.VISIBLE);
                Utils.LoadRoundPicture(mContext, bean.getMsgContentDe(), rvMessageViewHolder.mIvSendPhoto);
                rvMessageViewHolder.mIvSendPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onClickPicture(bean.getMsgContentDe());
                        }
                    }
                });

            } else {
                //device show text.
                rvMessageViewHolder.mTvSendText.setVisibility(View.VISIBLE);
                rvMessageViewHolder.mllSendSound.setVisibility(View.GONE);
                rvMessageViewHolder.mIvSendPhoto.setVisibility(View.GONE);
                rvMessageViewHolder.mTvSendText.setText(URLEncoding.toURLDecoder(bean.getMsgContentDe()));
            }
            // Uses the avatar from the shop info request. Until that request returns, profile is
            // null.
            Utils.LoadRoundPicture(mContext, profile, rvMessageViewHolder.mIvSendPic);
        }
    }

    /**
     * Tracks one animated view and its AnimationDrawable at a time. Starting a different view
     * stops the previous drawable and resets it to frame 0, so at most one tracked icon animates.
     */
    public class AnimationUtil {
        Animation animation;
        View mTempView;
        AnimationDrawable tempAnimationDrawable;

        public AnimationUtil(Context context) {
            animation = AnimationUtils.loadAnimation(context, R.anim.scale_rec_icon);
        }

        public void startAnim(View view) {
            // This local shadows the field. The cast throws if the background is not an
            // AnimationDrawable, and a null background fails at isRunning below.
            AnimationDrawable tempAnimationDrawable = (AnimationDrawable) view.getBackground();
            // On a view change, the previous view is cleared first. The stored drawable is then
            // stopped and reset in case it is still running.
            if (mTempView != view) {
                clearAnim(mTempView);
                if (this.tempAnimationDrawable != null) {
                    if (this.tempAnimationDrawable.isRunning()) {
                        this.tempAnimationDrawable.stop();
                        this.tempAnimationDrawable.selectDrawable(0);
                    }
                }
                mTempView = view;
            }
            this.tempAnimationDrawable = tempAnimationDrawable;
            if (!tempAnimationDrawable.isRunning()) tempAnimationDrawable.start();
        }

        /**
         * Stops whichever drawable was last started, whatever view is passed, and resets it to its
         * first frame. A null view does nothing, which is the case on the first startAnim call.
         */
        public void clearAnim(View view) {
            if (view != null) {
                if (tempAnimationDrawable != null) {
                    if (tempAnimationDrawable.isRunning()) {
                        tempAnimationDrawable.stop();
                        tempAnimationDrawable.selectDrawable(0);
                    }
                }
                view.clearAnimation();
            }
        }
    }
}
