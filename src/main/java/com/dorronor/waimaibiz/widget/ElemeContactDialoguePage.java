/*
 * Builds a chat view: a message list, a row of contact avatars and a bottom input bar with four
 * panels. The panels are quick replies, typed text with @ mentions, photo options and hold-to-talk
 * recording. Sending, paging, playback, photos and calls are not done here but handed to an
 * OnContactDialogActionListener, so nothing happens until the host sets one. The input panel
 * follows curInputStatus; setCurrentInputStatus changes it, and preInputStatus remembers where to
 * return. Recording goes through the shared RecordManager singleton, whose result callback reads
 * the start/stop times and cancel flag written by the speak-button callbacks. The context must be
 * an Activity, because permission requests and delayed UI updates cast it.
 */
package com.dorronor.waimaibiz.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.dorronor.waimaibiz.activity.ElemeContactDialogueActivity;
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean;
import com.dorronor.waimaibiz.model.ElemeMsgRespBean;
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
 * A LinearLayout that inflates its whole layout in init and handles clicks for most of its own
 * controls through onClick.
 */
public class ElemeContactDialoguePage extends LinearLayout implements View.OnClickListener {


    private static final String TAG = "jyw";
    private Context mContext;
    private ImageView mIvCallKefu;
    private ImageView mIvReport;
    private RelativeLayout mRlTitle;
    private CardView mCvShop;
    private CardView mCvStaff;
    private ImageView mIvStaffFace;
    private ImageView mIvShopFace;
    private ImageView mIvBack;
    private EditText mEtInput;
    private ImageView mIvRecordingBtn;
    private View mLine1;
    private LRecyclerViewAdapter mLRvAdapter;
    private RvMessageAdapter mRvMessageAdapter;
    private LRecyclerView mRvMsg;
    private TextView mTvAitShop;
    private TextView mTvAitStaff;
    private ImageView mIvResumeInputBtn;
    private ImageView mIvAddPhoto;
    private LinearLayout mllRecStatus;
    private ImageView mIvRecStatus;
    private TextView mTvRecStatus;
    private MySpeakButton mBtnSpeakButton;
    private ImageView mIvQuickTipBtn;
    private LinearLayout mllAit;
    private LinearLayout mllPhotoOpt;
    private LinearLayout mllAlBum;
    private LinearLayout mllTakePhoto;
    private RecyclerView mRvQuick;
    private RvQuickAdapter mRvQuickAdapter;
    private InputMethodManager mSoftInputMgr;
    private AnimationUtil mAnimationUtil;
    /**
     * Wall-clock millis taken when recording starts; onResult subtracts it from mRecStopTime to
     * get the duration passed to onRecFinished.
     */
    private long mRecStartTime;
    private long mRecStopTime;
    /**
     * Folder for recorded clips, made from external storage, the app name and "voice". It reads
     * MyApplication.context while the view is being constructed, so that must already be set.
     * onRecording deletes every file here before each new recording.
     */
    final String recordDir = Environment.getExternalStorageDirectory() + File.separator
            + MyApplication.context.getString(R.string.app_name) + File.separator + "voice" + File.separator;
    private String mResultRecFile;
    /**
     * Set by onRecordingCancel and cleared when recording starts or stops normally; onResult
     * checks it so a cancelled clip is never reported to the listener.
     */
    private boolean isCancelRecFile = false;
    /**
     * Mention tokens appended by the two mention buttons; getAitTextPosition looks for these same
     * literals, so they must stay in step.
     */
    private String aitShopText = "@客户";
    private String aitStaffText = "@骑手";
    /**
     * Set by setShopAndStaffStatus when status is "1"; loadInputStatus uses it to decide whether
     * the mention row stays visible.
     */
    private boolean mStaffIsReceived;
    private OnContactDialogActionListener onContactDialogActionListener;
    /**
     * History page counter: pull-to-refresh raises it before asking for older messages, and
     * loadNewMsg resets it to 1.
     */
    private int page = 1;
    private View mView;
    /**
     * The four layouts of the bottom input bar; each one maps to a load method in
     * onInputStatusChanged.
     */
    private enum InputStatus {
        QUICK_TIP_STATUS,
        INPUT_STATUS,
        PHOTO_STATUS,
        PRE_SPEAK
    }

    private InputStatus curInputStatus;
    /**
     * The panel to return to when leaving the speak or quick-reply panel; it is saved just before
     * switching into one of them.
     */
    private InputStatus preInputStatus;
    /**
     * Avatar address for messages this side sent, filled in when the shop info request in init
     * returns; until then it is null.
     */
    private String profile;

    public ElemeContactDialoguePage(Context context) {
        super(context);
        init(context, null);
    }

    public ElemeContactDialoguePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ElemeContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ElemeContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Routes every control registered with this listener; actions that only need the host are
        // forwarded to the listener and skipped silently if none is set.
        switch (v.getId()) {
            case com.qingquwm.waimaibiz.R.id.iv_back:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickBack();
                }
                break;
            case R.id.tv_aitshop:
                // Appends the mention token at the end of the text, not at the cursor, then
                // recolours every mention in the field.
                mEtInput.getText().append(aitShopText);
                checkIsBlueText();
                break;
            case R.id.tv_aitqishou:
                mEtInput.getText().append(aitStaffText);
                checkIsBlueText();
                break;
            case R.id.iv_recording:
                // Saves the current panel so that iv_resume_input can restore it; the guard stops
                // PRE_SPEAK from being saved as its own return point.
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
                if (curInputStatus != InputStatus.PHOTO_STATUS) {
                    setCurrentInputStatus(InputStatus.PHOTO_STATUS);
                }
                break;
            case R.id.iv_quickTip:
                // Works as a toggle: pressing it in quick-reply mode goes back to the saved panel,
                // or to text input when none is saved; otherwise it saves the current panel and
                // opens quick replies.
                if (curInputStatus == InputStatus.QUICK_TIP_STATUS) {
                    // 如果在对话试图中，当前是快捷语状态，则切换回来
                    if (preInputStatus != null) {
                        setCurrentInputStatus(preInputStatus);
                    } else {
                        setCurrentInputStatus(InputStatus.INPUT_STATUS);
                        preInputStatus = InputStatus.INPUT_STATUS;
                    }
                } else {
                    preInputStatus = curInputStatus;
                    setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);
                }
                break;
            case R.id.ll_album:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickAlBum();
                }
                break;
            case R.id.ll_takephoto:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickTakePhoto();
                }
                break;
            case R.id.ivCallKefu:
                if (onContactDialogActionListener!=null) {
                    onContactDialogActionListener.onClickCallKefu();
                }
                break;
            case R.id.iv_report:
                if (onContactDialogActionListener!=null) {
                    onContactDialogActionListener.onClickReport();
                }
                break;
            default:
        }
    }

    /**
     * Recolours mentions after the text changes. A null result (empty text, or no "@" with one of
     * the keywords) leaves the field untouched.
     */
    private void checkIsBlueText() {
        String s = mEtInput.getText().toString().trim();
        List<PointBean> aitTextPosition = getAitTextPosition(s);
        if (aitTextPosition == null) {
            return;
        }
        // The field is rewritten with the trimmed string, so leading or trailing spaces are
        // dropped even when the list of mentions is empty.
        setBlueText(mEtInput, s, aitTextPosition);
    }

    /**
     * Wraps the text in a SpannableString and colours each [x, y) range from allPoints. It then
     * moves the cursor to the end, because setText would otherwise put it at the start.
     */
    private void setBlueText(EditText textView, String text, List<PointBean> allPoints) {
        if (allPoints == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (int i = 0; i < allPoints.size(); i++) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.contact_sendtext_color)), allPoints.get(i).x, allPoints.get(i).y, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        textView.setSelection(spannableString.length());
    }

    /**
     * Clears the input and asks the host for page 1 again, so a sent message shows up in the list.
     */
    public void resetInput() {
        mEtInput.setText("");
        loadNewMsg();
    }

    /**
     * Loads avatars from a contact record. staff and member must be non-null. The staff avatar is
     * loaded only when the staff id is not "0" and a face address is present; the member avatar
     * only when its face address is present.
     */
    public void setPersonsData(ContactPersonsInfoBean.DataBean.ItemsBean itemsBean) {
        if (itemsBean == null) return;
        ContactPersonsInfoBean.DataBean.ItemsBean.StaffBean staff = itemsBean.getStaff();
        ContactPersonsInfoBean.DataBean.ItemsBean.MemberBean member = itemsBean.getMember();
        if (!"0".equals(staff.getStaff_id()) && !TextUtils.isEmpty(staff.getFace())) {
            Utils.LoadRoundPicture(mContext, staff.getFace(), mIvStaffFace);
        }
        if (!TextUtils.isEmpty(member.getFace())) {
            Utils.LoadRoundPicture(mContext, member.getFace(), mIvShopFace);
        }
    }

    /**
     * Wires up every child view and listener, then shows the quick-reply panel and sets up the
     * recorder. mAnimationUtil and mSoftInputMgr are created first because the state change at the
     * end relies on both.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Fetches shop info in the background with an empty JSON body; on success the face address
        // becomes the avatar for sent messages. Only onSuccess is overridden.
        HttpRequestUtil.httpRequest("biz/shop/shop/info", new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                profile = bizResponse.data.face;
            }
        });
        mAnimationUtil = new AnimationUtil(context);
        mSoftInputMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflates with attachToRoot false so that findViewById works on mView; addView near the
        // end of init attaches it.
        mView = LayoutInflater.from(mContext).inflate(R.layout.contact_dialogue_pageview, this, false);
        mLine1 = mView.findViewById(R.id.line1);
        mIvCallKefu = mView.findViewById(R.id.ivCallKefu);
        mIvCallKefu.setOnClickListener(this);
        // The call-support, record and add-photo buttons start hidden; panel switches later show
        // record and add-photo only in some states.
        mIvCallKefu.setVisibility(GONE);
        mIvReport = mView.findViewById(R.id.iv_report);
        mIvReport.setOnClickListener(this);

        mRlTitle = mView.findViewById(R.id.rl_title);
        mCvShop = mView.findViewById(R.id.cv_shop);
        mCvStaff = mView.findViewById(R.id.cv_staff);
        mIvStaffFace = mView.findViewById(R.id.iv_staff_face);
        mIvShopFace = mView.findViewById(R.id.iv_shop_face);
        Utils.LoadRoundPicture(mContext, "https://www.ele.me/favicon.ico", mIvShopFace);
        mIvBack = mView.findViewById(com.qingquwm.waimaibiz.R.id.iv_back);
        mIvBack.setOnClickListener(this);

        mEtInput = mView.findViewById(R.id.et_input);
        // Single-line mode with wrapping still allowed keeps the IME action button (send) instead
        // of Enter inserting a newline, while long text still wraps.
        mEtInput.setSingleLine(true);
        mEtInput.setHorizontallyScrolling(false);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4 is the value of EditorInfo.IME_ACTION_SEND. Blank input shows a toast and
                // consumes the event; otherwise the trimmed text goes to the listener.
                if (actionId == 4) {
                    // 点击了发送按钮
                    String trim = mEtInput.getText().toString().trim();
                    Log.d(TAG, "onEditorAction: 点击了发送 == " + trim);
                    if (TextUtils.isEmpty(trim)) {
                        ToastUtil.show(mContext, mContext.getString(R.string.请输入发送内容));
                        return true;
                    }
                    requestSendMsg(trim);
                }
                return false;
            }
        });
        // Gaining focus switches to the text-input panel. The click listener below covers taps on
        // a field that already has focus, which fire no focus change.
        mEtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "onFocusChange: 输入框是否获取焦点 == " + hasFocus);
                if (hasFocus) {
                    setCurrentInputStatus(InputStatus.INPUT_STATUS);
                }
            }
        });
        mEtInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentInputStatus(InputStatus.INPUT_STATUS);
            }
        });
        mRvMsg = mView.findViewById(R.id.rv_msg);
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvMessageAdapter = new RvMessageAdapter(context, mRvMsg);
        mLRvAdapter = new LRecyclerViewAdapter(mRvMessageAdapter);
        mRvMsg.setAdapter(mLRvAdapter);
        // Pull-down loads older history: page is raised first, so the host gets 2, 3 and so on.
        // Results come back through addMessages, which puts them in front.
        mRvMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page++;
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onLoadHistory(page);
                }
            }
        });
        // Load-more at the bottom is used as a silent refresh of page 1 instead of paging forward.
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
        // The custom speak button reports press, release, slide-to-cancel and slide-back; each
        // callback updates the indicator through showRecordingView and drives RecordManager.
        mBtnSpeakButton.setOnButtonOptChangedListener(new MySpeakButton.OnButtonOptChangedListener() {
            @Override
            public void onRecording() {
                Log.d(TAG, "onRecording: 开始录音");
                showRecordingView(0);
                isCancelRecFile = false;
                // Without RECORD_AUDIO the indicator is hidden and permission is asked with
                // request code 1; this press records nothing, and the user must press again after
                // granting.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    showRecordingView(2);
                    ActivityCompat.requestPermissions((Activity) mContext,
                            new String[]{Manifest.permission.RECORD_AUDIO},
                            1);
                    return;
                }
                // Clears the voice folder so that only the clip being made now remains in it.
                FileUtils.delAllFile(new File(recordDir).getAbsolutePath());
                RecordManager.getInstance().start();
                mRecStartTime = System.currentTimeMillis();
            }

            @Override
            public void onStopRec() {
                Log.d(TAG, "onStopRec: 结束录音");
                showRecordingView(2);
                isCancelRecFile = false;
                // stop() causes RecordManager to deliver the file to onResult; mRecStopTime is
                // stored right after, and onResult reads it to compute the duration.
                RecordManager.getInstance().stop();
                mRecStopTime = System.currentTimeMillis();
            }

            @Override
            public void onRecordingCancel() {
                Log.d(TAG, "onRecordingCancel: 取消录音");
                showRecordingView(4);
                // Setting the flag before stop() makes onResult drop the file it still receives.
                isCancelRecFile = true;
                RecordManager.getInstance().stop();
            }

            @Override
            public void showCancel() {
                Log.d(TAG, "onRecordingCancel: 显示取消录音");
                // type 1 shows the release-to-cancel icon and text while the finger is in the
                // cancel zone.
                showRecordingView(1);
            }

            @Override
            public void resumeRecording() {
                showRecordingView(0);
            }
        });

        mIvQuickTipBtn = mView.findViewById(R.id.iv_quickTip);
        mIvQuickTipBtn.setOnClickListener(this);

        mllAit = mView.findViewById(R.id.ll_ait);
        mllPhotoOpt = mView.findViewById(R.id.ll_photo_opt);
        mllAlBum = mView.findViewById(R.id.ll_album);
        mllTakePhoto = mView.findViewById(R.id.ll_takephoto);
        mllAlBum.setOnClickListener(this);
        mllTakePhoto.setOnClickListener(this);
        mRvQuick = mView.findViewById(R.id.rv_quick);
        mRvQuick.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvQuickAdapter = new RvQuickAdapter(context, mRvQuick);
        mRvQuick.setAdapter(mRvQuickAdapter);
        addView(mView);
        setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);
        initRec();
    }

    /**
     * status must be non-null. "1" shows the mention buttons, mention row and staff card, and
     * marks staff as present; any other value hides them. The shop card is always shown.
     */
    public void setShopAndStaffStatus(String status) {
        boolean ele=status.equals("1");

        mTvAitShop.setVisibility(ele?VISIBLE:GONE);
        mTvAitStaff.setVisibility(ele?VISIBLE:GONE);
        mCvShop.setVisibility(VISIBLE);
        mCvStaff.setVisibility(ele?VISIBLE:GONE);
        mllAit.setVisibility(ele?VISIBLE:GONE);
        mStaffIsReceived=ele;
    }

    /**
     * Sets up the shared RecordManager singleton: MP3 output at 16000 Hz, the encoding config
     * value as given, the recordDir folder and this view's listeners. Listeners set here replace
     * any set elsewhere in the app.
     */
    private void initRec() {
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        RecordManager.getInstance().changeRecordConfig(
                RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(
                RecordManager.getInstance().getRecordConfig().setEncodingConfig(9));
        RecordManager.getInstance().changeRecordDir(recordDir);
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Log.d(TAG, "onStateChange: 录音状态 == "+state);
            }

            @Override
            public void onError(String error) {

            }
        });
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Duration is in milliseconds. Example: start 1000 and stop 4500 give 3500 ms, and
                // recSec is 3. Only recDuration is passed on; recSec is just logged.
                long recDuration = mRecStopTime - mRecStartTime;
                long recSec = recDuration / 1000;
                Log.d(TAG, "onResult: 返回文件 == " + result.getAbsolutePath() + "  时长 == " + recDuration + " 秒数 == " + recSec);
                mResultRecFile = result.getAbsolutePath();
                // The file path is stored even for a cancelled recording, but the listener hears
                // only about recordings that were not cancelled.
                if (onContactDialogActionListener != null && !isCancelRecFile) {
                    onContactDialogActionListener.onRecFinished(mResultRecFile, recDuration);
                }
            }
        });
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                Log.d(TAG, "onSoundSize: " + soundSize);
            }
        });
        RecordManager.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {

            }
        });
    }

    /**
     * Runs initRec again so that the listeners removed by onDetachedFromWindow come back when the
     * view is re-attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initRec();
    }

    /**
     * Removes this view's listeners from the singleton so the recorder holds no callbacks into a
     * detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RecordManager.getInstance().setRecordStateListener(null);
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().setRecordSoundSizeListener(null);
        RecordManager.getInstance().setRecordDataListener(null);
    }

    /**
     * type 0 shows the recording indicator with a frame animation; type 1 shows the cancel prompt;
     * any other value (callers pass 2 and 4) hides the indicator and stops the animation.
     */
    public void showRecordingView(int type) {
        if (type == 0) {
            // 开始录音了
            mllRecStatus.setVisibility(VISIBLE);
            mllRecStatus.setSelected(false);
            // Each start takes a fresh AnimationDrawable as the background, because
            // AnimationUtil.startAnim casts the view's background to AnimationDrawable.
            AnimationDrawable animRec = (AnimationDrawable) mContext.getDrawable(R.drawable.voice_recording_anim);
            mIvRecStatus.setBackground(animRec);
            mAnimationUtil.startAnim(mIvRecStatus);
            mTvRecStatus.setText(mContext.getString(R.string.手指上滑取消));
        } else if (type == 1) {
            // 松手可取消录音
            mllRecStatus.setVisibility(VISIBLE);
            // The selected state lets the indicator's drawable change look for the cancel prompt.
            mllRecStatus.setSelected(true);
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
     * Resets paging to 1 and asks the host for the newest messages; the answer is expected to come
     * through setMessages.
     */
    private void loadNewMsg() {
        Log.d(TAG, "loadNewMsg: 静默刷新一次 == ");
        page = 1;
        if (onContactDialogActionListener != null) {
            onContactDialogActionListener.onMessageRefresh(1);
        }
    }

    private void requestSendMsg(String textContent) {
        if (onContactDialogActionListener != null) {
            onContactDialogActionListener.sendTextMsg(textContent);
        }
    }

    /**
     * The only entry point for panel changes: it stores the new state and then runs the matching
     * load method.
     */
    private void setCurrentInputStatus(InputStatus status) {
        curInputStatus = status;
        onInputStatusChanged();
    }

    private void onInputStatusChanged() {
        switch (curInputStatus) {
            case INPUT_STATUS:
                loadInputStatus();
                break;
            case PHOTO_STATUS:
                loadAddPhotoStatus();
                break;
            case PRE_SPEAK:
                loadSpeakStatus();
                break;
            case QUICK_TIP_STATUS:
                loadDefStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Speak mode hides the keyboard and text field and shows the hold-to-talk button and the
     * button that returns to typing.
     */
    private void loadSpeakStatus() {
        hideSoftInput(mContext, mEtInput);
        mIvResumeInputBtn.setVisibility(VISIBLE);
        mBtnSpeakButton.setVisibility(VISIBLE);
        mEtInput.setVisibility(GONE);
        mIvRecordingBtn.setVisibility(GONE);
        mllPhotoOpt.setVisibility(GONE);
        mRvQuick.setVisibility(GONE);
        mllAit.setVisibility(GONE);
        letMsgScrollToBottom();
    }

    private void loadAddPhotoStatus() {
        // If the keyboard is up, it is hidden first. The panel is shown 200 ms later on the UI
        // thread, which gives the keyboard time to close before the layout changes. Otherwise the
        // panel is shown at once.
        if (getSoftInputStatus()) {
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
     * Shows the text field and mention row at once. After 300 ms on the UI thread the mention row
     * is kept only if staff is present, and the list scrolls to the bottom.
     */
    private void loadInputStatus() {
        Log.d(TAG, "loadInputStatus: 加载了输入状态...");
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(GONE);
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
                        mllAit.setVisibility(mStaffIsReceived ? VISIBLE:GONE);
                        letMsgScrollToBottom();
                    }
                });
            }
        }.start();
    }

    /**
     * Same keyboard handling as loadAddPhotoStatus: it hides the keyboard and waits 200 ms before
     * swapping in the quick-reply list.
     */
    private void loadDefStatus() {
        letMsgScrollToBottom();
        if (getSoftInputStatus()) {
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

    private void runLoadDefStatus() {
        // The state is set again here because this may run 200 ms late; it then forces quick-reply
        // mode even if another state was picked during the delay.
        curInputStatus = InputStatus.QUICK_TIP_STATUS;
        mIvQuickTipBtn.setVisibility(VISIBLE);
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(GONE);
        mIvAddPhoto.setVisibility(GONE);
        mRvQuick.setVisibility(VISIBLE);
        mBtnSpeakButton.setVisibility(GONE);
        mIvResumeInputBtn.setVisibility(GONE);
        mllPhotoOpt.setVisibility(GONE);
        mllAit.setVisibility(GONE);
        letMsgScrollToBottom();
    }

    /**
     * Replaces the whole list, tells LRecyclerView that loading is done with the given count and
     * scrolls to the newest message. A null list is ignored.
     */
    public void setMessages(ArrayList<ElemeMsgRespBean.Data> allMessages) {
        if (allMessages == null) {
            return;
        }
        mRvMessageAdapter.setData(allMessages);
        mLRvAdapter.notifyDataSetChanged();
        mRvMsg.refreshComplete(allMessages.size());
        letMsgScrollToBottom();
    }

    /**
     * Puts older messages in front of the current list without scrolling. An empty list still ends
     * the refresh, and a toast says there is no more history.
     */
    public void addMessages(ArrayList<ElemeMsgRespBean.Data> allMessages) {
        if (allMessages == null) {
            return;
        }
        mRvMessageAdapter.addData(allMessages);
        mLRvAdapter.notifyDataSetChanged();
        mRvMsg.refreshComplete(allMessages.size());
        if (allMessages.size()==0){
            ToastUtil.show(mContext,mContext.getString(R.string.没有更多历史消息了));
        }
    }

    public void setQuickTextData(ArrayList<ContactDialoguePage.QuickTextBean> data) {
        if (mRvQuickAdapter != null) {
            mRvQuickAdapter.setData(data);
        }
    }

    /**
     * Adapter for the chat list, wrapped by LRecyclerViewAdapter so LRecyclerView can add its
     * refresh and load-more views. Each row holds sent, received and system layouts, and binding
     * shows one of them.
     */
    public class RvMessageAdapter extends RecyclerView.Adapter<RvMessageAdapter.RvMessageViewHolder> {

        private List<ElemeMsgRespBean.Data> allMessages;
        private LayoutInflater mInflater;
        private Context mContext;

        private boolean isCalculateHeight = false;
        private RecyclerView mRv;

        public RvMessageAdapter(Context context, RecyclerView rv) {
            mContext = context;
            mRv = rv;
            mInflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<ElemeMsgRespBean.Data> messages) {
            this.allMessages = messages;
            notifyDataSetChanged();
        }

        /**
         * Prepends: the new messages come first, then the old ones. Example: [c, d] plus [a, b]
         * becomes [a, b, c, d], which fits history pages arriving from the pull-down refresh.
         */
        public void addData(ArrayList<ElemeMsgRespBean.Data> messages) {
            ArrayList<ElemeMsgRespBean.Data> tempMsgs = null;
            if (allMessages != null && allMessages.size() > 0) {
                tempMsgs = new ArrayList<>();
                tempMsgs.addAll(allMessages);
                allMessages.clear();
            }
            if (allMessages == null) {
                allMessages = new ArrayList<>();
            }
            allMessages.addAll(messages);
            if (tempMsgs != null && tempMsgs.size() > 0) {
                allMessages.addAll(tempMsgs);
                tempMsgs.clear();
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RvMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = mInflater.inflate(R.layout.msg_item_view, parent, false);
            return new RvMessageViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RvMessageViewHolder holder, int position) {
            ElemeMsgRespBean.Data bean = allMessages.get(position);
            if (bean == null) {
                return;
            }
            toggleShow(holder, bean);
        }

        /**
         * Picks the layout by sender id: an empty id marks this side's sent message, "0" a system
         * line showing only its text, and anything else a received message.
         */
        public void toggleShow(RvMessageViewHolder holder, ElemeMsgRespBean.Data bean) {
            if ("".equals(bean.getSenderId())) {
                dealUserMsg(holder, bean);
            } else if ("0".equals(bean.getSenderId())) {
                holder.mTvSystemStatus.setVisibility(VISIBLE);
                holder.mClSend.setVisibility(GONE);
                holder.mClReceived.setVisibility(GONE);
                holder.mTvSystemStatus.setText(bean.getContentText());
            } else {
                dealShopOrStaffMsg(holder, bean);
            }
        }

        private void dealShopOrStaffMsg(RvMessageViewHolder holder, ElemeMsgRespBean.Data bean) {
            holder.mClSend.setVisibility(GONE);
            holder.mClReceived.setVisibility(VISIBLE);
            holder.mTvSystemStatus.setVisibility(GONE);
            holder.mTvReceiverTime.setVisibility(VISIBLE);
            // The receive time is read as epoch seconds and multiplied by 1000 for millis; a
            // non-numeric value throws NumberFormatException while binding.
            holder.mTvReceiverTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(Long.parseLong(bean.getRecieveTime()) * 1000));
            // Content type "3" is voice, "2" is a picture whose content is its address, and
            // anything else is URL-encoded text. All three views are set each time because holders
            // are recycled.
            if ("3".equals(bean.getContentType())) {
                holder.mTvReceiverText.setVisibility(GONE);
                holder.mIvReceivedPhoto.setVisibility(GONE);
                holder.mllReceiverSound.setVisibility(VISIBLE);

                holder.mllReceiverSound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            // Playback belongs to the host; the callback starts and stops the
                            // speaker-icon animation on this holder, and AnimationUtil stops any
                            // other icon already running.
                            onContactDialogActionListener.onStartSound(bean.getContentText(), new ElemeContactDialogueActivity.PlayCallBack() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(TAG, "onStartPlay: 声音开始播放...");
                                    mAnimationUtil.startAnim(holder.mIvReceiversoundPic);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(TAG, "onPlayComplete: 声音播放完成了...");
                                    mAnimationUtil.clearAnim(holder.mIvReceiversoundPic);
                                }
                            });
                        }
                    }
                });
            } else if ("2".equals(bean.getContentType())) {
                holder.mTvReceiverText.setVisibility(GONE);
                holder.mllReceiverSound.setVisibility(GONE);
                holder.mIvReceivedPhoto.setVisibility(VISIBLE);
                Utils.LoadRoundPicture(mContext, bean.getContentText(), holder.mIvReceivedPhoto);
                holder.mIvReceivedPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onClickPicture(bean.getContentText());
                        }
                    }
                });
            } else {
                holder.mTvReceiverText.setVisibility(VISIBLE);
                holder.mllReceiverSound.setVisibility(GONE);
                holder.mIvReceivedPhoto.setVisibility(GONE);
                holder.mTvReceiverText.setText(URLEncoding.toURLDecoder(bean.getContentText()));
            }
            // Received messages always show the same fixed icon as the avatar.
            Utils.LoadRoundPicture(mContext, "https://www.ele.me/favicon.ico", holder.mIvReceiverPic);

        }

        /**
         * Mirrors dealShopOrStaffMsg for the send side, but it reads the create time rather than
         * the receive time and uses the fetched shop avatar.
         */
        private void dealUserMsg(RvMessageViewHolder holder, ElemeMsgRespBean.Data bean) {
            holder.mClReceived.setVisibility(GONE);
            holder.mTvSystemStatus.setVisibility(GONE);

            holder.mClSend.setVisibility(VISIBLE);
            holder.mTvSendTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(Long.parseLong(bean.getCreateTime()) * 1000));
            if ("3".equals(bean.getContentType())) {
                holder.mTvSendText.setVisibility(GONE);
                holder.mIvSendPhoto.setVisibility(GONE);
                holder.mllSendSound.setVisibility(VISIBLE);
                holder.mllSendSound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onStartSound(bean.getContentText(), new ElemeContactDialogueActivity.PlayCallBack() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(TAG, "onStartPlay: 声音开始播放...");
                                    mAnimationUtil.startAnim(holder.mIvSendsoundPic);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(TAG, "onPlayComplete: 声音播放完成了...");
                                    mAnimationUtil.clearAnim(holder.mIvSendsoundPic);
                                }
                            });
                        }
                    }
                });
            } else if ("2".equals(bean.getContentType())) {
                holder.mTvSendText.setVisibility(GONE);
                holder.mllSendSound.setVisibility(GONE);
                holder.mIvSendPhoto.setVisibility(VISIBLE);
                Utils.LoadRoundPicture(mContext, bean.getContentText(), holder.mIvSendPhoto);
                holder.mIvSendPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onClickPicture(bean.getContentText());
                        }
                    }
                });
            } else {
                holder.mTvSendText.setVisibility(VISIBLE);
                holder.mllSendSound.setVisibility(GONE);
                holder.mIvSendPhoto.setVisibility(GONE);
                holder.mTvSendText.setText(URLEncoding.toURLDecoder(bean.getContentText()));
            }
            // profile stays null until the shop info request in init succeeds, so rows bound
            // earlier get no avatar until they are bound again.
            Utils.LoadRoundPicture(mContext, profile, holder.mIvSendPic);
        }

        @Override
        public int getItemCount() {
            return allMessages == null ? 0 : allMessages.size();
        }

        private void calculateRvHeight(TextView itemView) {
            if (isCalculateHeight || mRv == null) {
                return;
            }
            isCalculateHeight = true;
        }


        /**
         * Holds every child of msg_item_view so binding can switch sent, received and system parts
         * without repeated lookups.
         */
        public class RvMessageViewHolder extends RecyclerView.ViewHolder {

            TextView mTvSendTime;
            TextView mTvReceiverTime;
            TextView mTvSystemStatus;
            TextView mTvSendText;
            TextView mTvReceiverText;
            ImageView mIvSendPic;
            ImageView mIvReceiverPic;
            LinearLayout mllSendSound;
            LinearLayout mllReceiverSound;
            ImageView mIvSendsoundPic;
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
    }


    /**
     * A mention range inside the text: x is the start index and y the exclusive end, in the form
     * that setSpan expects.
     */
    public class PointBean {
        public int x = 0;
        public int y = 0;
    }


    /**
     * Keeps at most one frame animation running: it remembers the last view and drawable it
     * started and resets the old one when another view starts.
     */
    public class AnimationUtil {
        Animation animation;
        AnimationDrawable tempAnimationDrawable;
        View mTempView;

        public AnimationUtil(Context mContext) {
            animation = AnimationUtils.loadAnimation(mContext, R.anim.scale_rec_icon);
        }

        public void startAnim(View v) {
            // The view's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) v.getBackground();
            // When a different view starts, the previous one is cleared and its drawable is reset
            // to frame 0, so two voice icons never animate together.
            if (mTempView != v) {
                clearAnim(mTempView);
                if (tempAnimationDrawable != null && tempAnimationDrawable.isRunning()) {
                    tempAnimationDrawable.stop();
                    tempAnimationDrawable.selectDrawable(0);
                }
                mTempView = v;
            }
            tempAnimationDrawable = animationDrawable;
            if (!animationDrawable.isRunning()) {
                animationDrawable.start();
            }
        }

        /**
         * Stops whichever drawable was started last, even if v is a different view, and clears any
         * view Animation on v; a null v does nothing.
         */
        public void clearAnim(View v) {
            if (v != null) {
                if (tempAnimationDrawable != null && tempAnimationDrawable.isRunning()) {
                    tempAnimationDrawable.stop();
                    tempAnimationDrawable.selectDrawable(0);
                }
                v.clearAnimation();
            }
        }

    }

    /**
     * Adapter for the quick-reply list. Items are plain TextViews built in code, and one extra row
     * at the end opens the add-phrase action.
     */
    public class RvQuickAdapter extends RecyclerView.Adapter<RvQuickAdapter.RvQuickViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private List<ContactDialoguePage.QuickTextBean> allQuickTexts;

        private int TYPE_ADDBTN = 0x10;
        private int TYPE_NORMAL = 0x11;

        private boolean isCalculateHeight = false;
        private RecyclerView mRv;

        public RvQuickAdapter(Context context, RecyclerView recyclerView) {
            mContext = context;
            mRv = recyclerView;
            mInflater = LayoutInflater.from(context);
        }

        public void setData(ArrayList<ContactDialoguePage.QuickTextBean> data) {
            allQuickTexts = data;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RvQuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(mContext);
            return new RvQuickViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull RvQuickViewHolder holder, int position) {
            TextView itemView = (TextView) holder.itemView;
            // Style and size are set on each bind because onCreateViewHolder gives a bare
            // TextView; the rows are 48 dp high, which calculateRvHeight reads.
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(mContext, 48)));
            itemView.setGravity(Gravity.CENTER);
            calculateRvHeight(itemView);
            // Example: with 3 phrases there are 4 rows; positions 0–2 show phrases and position 3
            // is the add button. With null data only the add button shows.
            if (getItemViewType(position) == TYPE_ADDBTN) {
                itemView.setText(mContext.getString(R.string.添加常用语));
                itemView.setTextColor(mContext.getResources().getColor(R.color.quicktext_addbtn_color));
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onAddQuickClicked();
                        }
                    }
                });
            } else {
                ContactDialoguePage.QuickTextBean quickTextBean = allQuickTexts.get(position);
                itemView.setText(quickTextBean.content);
                itemView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                // Tapping a phrase sends it right away through the listener instead of putting it
                // in the input field; empty phrases are ignored.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(quickTextBean.content)) {
                            requestSendMsg(quickTextBean.content);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == getItemCount() - 1) {
                return TYPE_ADDBTN;
            }
            return TYPE_NORMAL;
        }

        /**
         * Always one more than the number of phrases, to make room for the add button.
         */
        @Override
        public int getItemCount() {
            return allQuickTexts == null ? 1 : allQuickTexts.size() + 1;
        }

        /**
         * Runs only on the first bind and sets the list height to five rows. Example: 48 dp at
         * density 3.0 is 144 px, so the list is 720 px high. The list's layout params must be
         * LinearLayout.LayoutParams.
         */
        private void calculateRvHeight(TextView itemView) {
            if (isCalculateHeight || mRv == null) {
                return;
            }
            isCalculateHeight = true;
            if (itemView != null) {
                int itemHeight = ((LinearLayout.LayoutParams) itemView.getLayoutParams()).height;
                int count = getItemCount();

                if (getItemCount() >= 5) {
                    count = 5;
                } else {
                    count = getItemCount();
                }
                int rvHeight = itemHeight * 5;
                LinearLayout.LayoutParams layoutParams = (LayoutParams) mRv.getLayoutParams();
                layoutParams.height = rvHeight;
                mRv.setLayoutParams(layoutParams);
            }
        }

        public class RvQuickViewHolder extends RecyclerView.ViewHolder {
            public RvQuickViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }


    public List<PointBean> getAitTextPosition(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        List<PointBean> allPoint = null;
        if (s.contains("@") && (s.contains("客户") || s.contains("骑手"))) {
            allPoint = new ArrayList<>();
            for (int i = 0; i < s.length(); i++) {
                String myStr = String.valueOf(s.charAt(i));
                if (TextUtils.isEmpty(myStr)) {
                    break;
                } else {
                    // An "@" in the last position is skipped, since a full token cannot start
                    // there. Example: "hi@客户" gives one range from 2 to 5.
                    if (i <= s.length() - 2) {
                        if (myStr.equals("@")) {
                            PointBean pointBean = null;
                            if (s.startsWith("@客户", i)) {
                                pointBean = new PointBean();
                                pointBean.x = i;
                                pointBean.y = i + 3;
                            } else if (s.startsWith("@骑手", i)) {
                                pointBean = new PointBean();
                                pointBean.x = i;
                                pointBean.y = i + 3;
                            }
                            if (pointBean != null) {
                                allPoint.add(pointBean);
                            }
                        }
                    }
                }
            }
        }
        return allPoint;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating.
     * Example: 10 dp at density 1.33 gives 13.3 + 0.5 = 13.8, which becomes 13.
     */
    public int getDp(Context context, float size) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (size * scale + 0.5f);
    }

    public void setOnContactDialogActionListener(OnContactDialogActionListener onContactDialogActionListener) {
        this.onContactDialogActionListener = onContactDialogActionListener;
    }

    /**
     * Host callbacks. page is 1 for a refresh and rises for history; duration is in milliseconds;
     * url and contentText carry the message's content text.
     */
    public interface OnContactDialogActionListener {
        void sendTextMsg(String inputContent);

        void onMessageRefresh(int page);

        void onRecFinished(String filePath, long duration);

        void onLoadHistory(int page);

        void onClickAlBum();

        void onClickTakePhoto();

        void onStartSound(String url, ElemeContactDialogueActivity.PlayCallBack playCallBack);

        void onAddQuickClicked();

        void onClickBack();

        void onClickPicture(String contentText);

        void onClickReport();

        void onClickCallKefu();
    }


    public void showSoftInput(Context context, View view) {
        mSoftInputMgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 收起键盘
     */
    public void hideSoftInput(Context context, View view) {
        // Hides only when the input manager reports itself active, the same check used to decide
        // whether the panel delays are needed.
        if (getSoftInputStatus()) {
            mSoftInputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Uses InputMethodManager.isActive() as the test for whether the keyboard is in use.
     */
    public boolean getSoftInputStatus() {
        return mSoftInputMgr.isActive();
    }

    /**
     * Scrolls the wrapping list to the position equal to the message count; any exception is
     * printed and ignored, so an early call before the list is ready does nothing.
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
}
