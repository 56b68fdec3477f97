/*
 * Runs the shop's account screen: it mirrors stored switch settings into toggle buttons, loads
 * shop details from the server, and sends taps on menu rows to other activities or to server
 * calls. onCreateView binds the views and starts watching the protocol links, copying them into
 * static Api fields. Each onResume while the fragment is visible runs initData, which attaches
 * toggle listeners that write to ValueStoreUtil, restores the toggle states and requests the shop
 * info. onHiddenChanged refreshes the printer label and the order and location toggles when
 * sibling fragments swap visibility. The HttpRequestUtil callbacks check for a context before they
 * touch any views.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.activity.PrintSettingActivity;
import com.common.bleutils.ValueStoreUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BaseActivity;
import com.dorronor.waimaibiz.activity.FadaMoneyLogActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.JoinActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.activity.MessageSetActivity;
import com.dorronor.waimaibiz.activity.ReportServiceActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.dialog.ExitTipDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {


    /**
     * Assigned by the view binder during onCreateView and used by the methods below only after
     * that.
     */
    TextView tvConnect;
    ToggleButton tbSet;
    RoundImageView ivHead;
    TextView tvShopName;
    ImageView ivMessageShow;
    TextView tvStatus;
    ToggleButton tbAutoReceive;
    ToggleButton tbAutoReceiveThird;
    ToggleButton tbReportLocation;
    ToggleButton tbScreenLongLight;
    TextView tvVersion;
    LinearLayout lProtocol;
    LinearLayout lYinsi;
    LinearLayout llLive;
    LinearLayout llService;

    private MyApplication application;

    /**
     * Held weakly so the logout callback can test whether the attached context still exists
     * without keeping it alive.
     */
    private WeakReference<Context> contextWeakReference;

    private static final String TAG = "jyw";
    /**
     * Starts true so the first onResume loads data; onHiddenChanged keeps it in step with the
     * hidden state.
     */
    boolean isVisible = true;
    /**
     * Read once in onCreateView and sent with the logout request.
     */
    private String registrationID;
    /**
     * 蓝牙按钮按下。
     */
    private boolean bluSelected = false;
    /**
     * 云打印按钮按下。
     */
    private boolean cloudSelected = false;

    private String mVersion;
    private String mDownUrl;
    private String mBizInfo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_mine, null);

        // Must run before any use of the view fields, such as the tbScreenLongLight call below.
        ButterKnife.bind(this, view);
        registrationID = JPushInterface.getRegistrationID(getContext());
        application = ((MyApplication) getContext().getApplicationContext());
        // The binder has already attached the checked listener, so if this changes the button's
        // state, onCheckChanged runs and writes the same value back to MyApplication.
        tbScreenLongLight.setChecked(MyApplication.keepScreenLongLight);
        //获取viewmodel
        MyProtocolViewModel myProtocolViewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        //监听数据变化
        myProtocolViewModel.getContent().observe(getViewLifecycleOwner(), protocol -> {
            //数据发生变化的时候，回调该方法:
            Log.d(TAG, "initData: 数据发生变化了... " + protocol.getPrivacy_protocol());
            // Stored in static Api fields so onClick can open the protocol, privacy and support
            // pages with the latest values.
            Api.privacy_protocol = protocol.getPrivacy_protocol();
            Api.privacy_policy = protocol.getPrivacy_policy();
            Api.protocol = protocol.getProtocol();
            Api.kefu = protocol.getKefu();

        });




        return view;
    }

    /**
     * Reached through the binder's checked listener. It sets the app-wide flag and then asks the
     * host activity to apply it, but only when that host is a BaseActivity.
     */
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        MyApplication.keepScreenLongLight = isChecked;
        Context context = getContext();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).keepScreenLongLight();
        }
        // Switching it off also shows a toast asking the user to turn screen-on back on.
        if (!isChecked) {
            Toast.makeText(application, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Refreshed on each attach, so it always points at the current host.
        contextWeakReference = new WeakReference<Context>(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Runs when the fragment manager shows or hides this fragment, which does not trigger
     * onResume, so state that other screens may have changed is refreshed here. When hidden is
     * true, initTb leaves every toggle alone.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        printerStatus();
        initTb(hidden);
    }

    /**
     * Any non-null stored "connectedBluetooth" value counts as connected; only its presence is
     * checked, not its contents.
     */
    private void printerStatus() {
        String val = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");

        if (val == null) {
            tvConnect.setText("未连接");
        } else {
            tvConnect.setText("已连接");
        }
    }


    /**
     * The printer label refreshes on every resume, but the listener setup and the data reload run
     * only while the fragment is not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        printerStatus();
        if (isVisible) {
            initData();
        }

    }

    /**
     * The listeners are attached before the states are restored, so each setChecked below that
     * changes a button fires its listener and rewrites the same stored value.
     */
    private void initData() {

        tbSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes both stores so that either read in initData sees the same value.
                ValueStoreUtil.getInstance().putValue("autoPrint", isChecked);
                if (isChecked) {
                    Hawk.put("auto", true);
                } else {
                    Hawk.put("auto", false);
                }

            }
        });

        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ValueStoreUtil.getInstance().putValue("autoReceiveOrder", isChecked);
            }
        });

        tbAutoReceiveThird.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ValueStoreUtil.getInstance().putValue("autoReceiveOrderThird", isChecked);
            }
        });

        tbReportLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ValueStoreUtil.getInstance().putValue("reportLocation", isChecked);
                // Also notifies EventBus subscribers, through an OrderRefreshEvent, after the flag
                // is stored.
                EventBus.getDefault().post(new OrderRefreshEvent("", 100010, ""));
            }
        });

        // A missing "autoPrint" entry counts as off.
        Boolean val = (Boolean) ValueStoreUtil.getInstance().getValue("autoPrint");
        if (val == null) {
            val = false;
        }
        // If this changes the button, its listener copies the value into Hawk "auto" as well. For
        // example, autoPrint true with an unchecked button sets Hawk "auto" to true.
        tbSet.setChecked(val);


        try {
            // Hawk "auto" decides the final state only when the previous setChecked left the
            // button as it was. Example: button unchecked, autoPrint missing and Hawk "auto" true;
            // the first call changes nothing, this one checks the button, and the listener then
            // stores true in autoPrint.
            if (Hawk.get("auto", false)) {
                tbSet.setChecked(true);
            } else {
                tbSet.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Passed false because initData runs only while the fragment is visible.
        initTb(false);
        tvVersion.setText(Utils.getVersion());
        // Loads the shop name, logo, message dot and business status into the views.
        request("biz/shop/shop/info");
    }

    /**
     * Each toggle is restored only when the fragment is shown and that view is already bound, and
     * a missing value counts as off. Once initData has attached the listeners, a state change here
     * fires them; for tbReportLocation that also posts the refresh event.
     */
    private void initTb(boolean hidden) {
        if (!hidden&&tbAutoReceive!=null){
            Boolean val;
            val = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrder");
            if (val == null){
                val = false;
            }
            tbAutoReceive.setChecked(val);
        }
        if (!hidden&&tbAutoReceiveThird!=null){
            Boolean val;
            val = (Boolean) ValueStoreUtil.getInstance().getValue("autoReceiveOrderThird");
            if (val == null){
                val = false;
            }
            tbAutoReceiveThird.setChecked(val);
        }
        if (!hidden && tbReportLocation != null) {
            Boolean value = (Boolean) ValueStoreUtil.getInstance().getValue("reportLocation");
            if (value == null) {
                value = false;
            }
            tbReportLocation.setChecked(value);
        }

    }

    /**
     * Handles every row and the logout button by view id. Each branch fills the same empty Intent,
     * and an id with no case does nothing.
     */
    public void onClick(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_join:
                intent.setClass(getActivity(), JoinActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fada: // 法大大
                intent.setClass(getActivity(), FadaMoneyLogActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_report: //举报记录
                intent.setClass(getActivity(), ReportServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_back: // 登出
                // Logout is sent only from the dialog's positive button; the negative button does
                // nothing.
                new ExitTipDialog(getContext(), new ExitTipDialog.setTipDialogCilck() {
                    @Override
                    public void setPositiveListener() {
                        requestData();
                    }

                    @Override
                    public void setNegativeListener() {

                    }
                }).show();
                break;
            case R.id.ll_work_status: // 营业状态
                showWorkStatusDialog();
                break;
            case R.id.ll_version: // 检查新版本
                // Passes the version check to the MainActivity held in its static instance field,
                // with true as the argument.
                MainActivity mainActivity = MainActivity.instance;
                mainActivity.upData(true);
                break;
            case R.id.ll_use_desc: // 使用说明
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // Builds the help page address by putting an http scheme in front of
                // Api.BASE_URL_NOHTTP.
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(intent);
                break;
            case R.id.ll_message_set: // 消息设置
                intent.setClass(getActivity(), MessageSetActivity.class);
                startActivity(intent);
                break;
            case R.id.l_protocol: // 商户服务协议
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                // Api.protocol and Api.privacy_policy are filled by the view-model observer set up
                // in onCreateView.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.l_yinsi: // 商户隐私协议
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
            case R.id.ll_my_message: // 我的消息
                intent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_base_info: // 基本信息
                intent.setClass(getActivity(), ShopBasicInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_print_set:// 打印设置
                intent.setClass(getActivity(), PrintSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_live:// 直播功能
                intent.setClass(getActivity(), ShopLiveActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.ll_service:// 联系客服
                // The support page opens only once the observer has delivered a non-empty
                // Api.kefu; until then the tap is ignored.
                if (!TextUtils.isEmpty(Api.kefu)) {
                    intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                    intent.putExtra("url", Api.kefu);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the JPush registration id read in onCreateView to the logout endpoint.
     */
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequest("biz/account/logout", jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Push is stopped and the login screen opened only while the attached context is
                // still reachable. On failure nothing happens and the user stays on this screen.
                if (contextWeakReference.get() != null) {
                    //----------------------停止接收推送消息--------------------
                    JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                    Utils.goLogin(getActivity());
                }
            }

            @Override
            public void onFailure(int failureCode, String message) {

            }

            @Override
            public void goLogin() {
                // Returns without navigating once the fragment has no context.
                if (getContext() == null) {
                    return;
                }
                Utils.goLogin(getActivity());
            }
        });
    }

    //获取网络数据
    public void request(String url_key) {
        // The request body is an empty JSON object, so only the endpoint key selects what the
        // server returns.
        JSONObject object = new JSONObject();
        String jsonStr = object.toString();

        // Every callback below dismisses this dialog before anything else, so it closes on
        // success, failure or a login redirect.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url_key, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();

                // Stops once the fragment has lost its context, so no views are touched after it
                // detaches.
                if (getContext() == null) {
                    return;
                }

                // Any exception while filling the views, such as a null data object, becomes one
                // generic toast.
                try {
                    Data data = bizResponse.data;

                    // Stores the support phone as the row's tag; onClick does not read it and uses
                    // Api.kefu instead.
                    llService.setTag(data.kefu_phone);
                    tvShopName.setText(data.shop_title);
                    // Appending an empty string turns a null face into the text "null" instead of
                    // throwing, and that text is what gets stored as shopLogo.
                    Utils.setImg(getActivity(), ivHead, data.face + "");
                    ValueStoreUtil.getInstance().putValue("shopLogo", data.face + "");
                    ValueStoreUtil.getInstance().putValue("shopName", data.shop_title);

                    // The message dot is hidden only for the exact string "0"; null or any other
                    // value shows it.
                    if ("0".equals(data.msg)) {
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }



                    // Only "1" shows the open label; every other value, including null, shows the
                    // closed one.
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setText(getString(R.string.营业中));
                    } else {
                        tvStatus.setText(getString(R.string.打烊中));
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int failureCode, String message) {
                ProgressDialogUtil.dismiss();
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "加载失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                if (getContext() == null) {
                    return;
                }
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Position 0 is the title row, position 1 sets the shop open and position 2 closed, and both
     * call the same endpoint.
     */
    public void showWorkStatusDialog() {
        final List<TieBean> lists = new ArrayList<>();
        lists.add(new TieBean(getString(R.string.修改营业状态)));
        lists.add(new TieBean(getString(R.string.营业中)));
        lists.add(new TieBean(getString(R.string.已打烊)));

        DialogUIUtils.showSheet(getActivity(), lists, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // The title row at position 0 and any other position fall through with no request.
                switch (position) {
                    case 1: {
                        requestWork("biz/shop/shop/close_shop", "1");
                        break;
                    }
                    case 2: {
                        requestWork("biz/shop/shop/close_shop", "0");
                        break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    /**
     * The label and the Hawk "work" flag change only after the server reports success, and they
     * use the requested status rather than anything in the response.
     */
    public void requestWork(String url_key, final String yy_status) {
        JSONObject object = new JSONObject();
        try {
            object.put("yy_status", yy_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonStr = object.toString();

        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(url_key, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();

                if (getContext() == null) {
                    return;
                }

                // Any status other than "0" counts as open, so the "1" sent from the dialog shows
                // the open label and stores true.
                if ("0".equals(yy_status)) {
                    tvStatus.setText(getString(R.string.打烊中));
                    Hawk.put("work", false);
                } else {
                    tvStatus.setText(getString(R.string.营业中));
                    Hawk.put("work", true);
                }
            }

            @Override
            public void onFailure(int failureCode, String message) {
                // A failure closes the dialog without a message and leaves the label and the
                // stored flag as they were.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                ProgressDialogUtil.dismiss();
                if (getContext() == null) {
                    return;
                }
                Utils.goLogin(getActivity());
            }
        });
    }
}
