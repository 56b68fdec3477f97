package com.dorronor.waimaibiz.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.TangShiOrderPrint;
import com.common.service.BleService;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.MessageManagerFragment;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.SendOrderListFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.service.ReportLocationService;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.viewmodel.TangShiOrderViewModel;
import com.dorronor.waimaibiz.viewmodel.ThirdOrderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The main screen after login: a bar of tabs at the bottom, each showing its fragment in one
 * container. A tab shows its fragment and hides the others (the fragments rely on onHiddenChanged).
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    private final List<View> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /** Loads the new dine-in orders that the mine tab's auto print prints. */
    private TangShiOrderViewModel printOrders;
    /** Accepts the new own-courier orders while the mine tab's auto accept of them is on. */
    private ThirdOrderViewModel ownOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // The tabs in the bar's order: orders, send orders, shop, messages, mine.
        addTab(R.id.tab_order, new OrderMangerFragment());
        addTab(R.id.tab_send, new SendOrderListFragment());
        addTab(R.id.tab_shop, new ShopManagerFragment());
        addTab(R.id.tab_message, new MessageManagerFragment());
        addTab(R.id.tab_mine, new com.dorronor.waimaibiz.fragment.MineFragment());
        showTab(0);
        upData(false);
        // The printer saved in the print settings is connected for the tickets to come.
        BleService.startActionConnect(this);
        printOrders = CommonUtilsKt.obtainViewModel(this, TangShiOrderViewModel.class);
        printOrders.getOrderDetail().observe(this, order -> new TangShiOrderPrint(order).print(this));
        ownOrders = CommonUtilsKt.obtainViewModel(this, ThirdOrderViewModel.class);
        ownOrders.getOperationResult().observe(this, accepted -> refreshSendTab());
        EventBus.getDefault().register(this);
        reportLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openOrderPage();
    }

    /**
     * A notification's int extra "type" (1 a new order, 2 a reminder, 3 a refund asked), or an opened
     * push's type (newOrder, cuiOrder, tuiOrder), opens the order tab on that page (to accept,
     * reminded, refund), once.
     */
    private void openOrderPage() {
        int type = getIntent().getIntExtra("type", pushType(getIntent().getStringExtra("cn.jpush.android.EXTRA")));
        getIntent().removeExtra("type");
        getIntent().removeExtra("cn.jpush.android.EXTRA");
        OrderMangerFragment orders = orderTab();
        if (type < 1 || type > 3 || orders == null) {
            return;
        }
        showTab(fragments.indexOf(orders));
        getSupportFragmentManager().executePendingTransactions();
        orders.getViewPage().setCurrentItem(new int[]{0, 3, 4}[type - 1], false);
    }

    private static int pushType(String extras) {
        try {
            return TextUtils.isEmpty(extras) ? 0
                    : 1 + Arrays.asList("newOrder", "cuiOrder", "tuiOrder").indexOf(new JSONObject(extras).optString("type"));
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Orders changed (type 0: a new order, 1: any change): the order tab reloads its new orders or its
     * page on screen; a new order is accepted while the mine tab's auto accept is on, and a new dine-in
     * order (the one ticket the code has) printed while its auto print is on. Type 10, a new own-courier
     * order: the send tab reloads its page on screen, and the order is accepted while its auto accept is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderRefreshEvent event) {
        if (event.getType() == 10) {
            if (Boolean.TRUE.equals(ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_AUTO_RECEIVE_ORDER_THIRD))) {
                acceptOwnOrder(event.getOrderId());
            }
            refreshSendTab();
            return;
        }
        if (event.getType() == 0 && Boolean.TRUE.equals(ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_AUTO_RECEIVE_ORDER))) {
            acceptOrder(event.getOrderId());
        }
        if (event.getType() == 0 && "dinein".equals(event.getFrom())
                && Boolean.TRUE.equals(ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_AUTO_PRINT))) {
            printOrders.requestOrderDetail(event.getOrderId(), null);
        }
        OrderMangerFragment orders = orderTab();
        if (orders == null || orders.getmFragmentList().isEmpty()) {
            return;
        }
        if (event.getType() == 0) {
            orders.refreshNewOrder();
        } else if (event.getType() == 1) {
            EventBus.getDefault().post(new RefreshEvent("" + orders.getViewPage().getCurrentItem()));
        }
    }

    /** Accepts the order as the order tab's button does; the page on screen then reloads. */
    private void acceptOrder(String orderId) {
        HttpRequestUtil.httpRequestWithGenericity(Api.API_WAI_MAI_ORDER_RECEIVE, "{\"order_id\":\"" + orderId + "\"}",
                new HttpRequestCallbackWithGenericity<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if ("0".equals(response.error)) {
                            EventBus.getDefault().post(new OrderRefreshEvent(orderId, 1, "waimai"));
                        }
                    }
                });
    }

    /** Accepts the own-courier order as its row's button does, with the row's order as the server gives it. */
    private void acceptOwnOrder(String orderId) {
        HttpRequestUtil.httpRequestWithGenericity(Api.API_SANFANG_ORDER_DETAIL, "{\"order_id\":\"" + orderId + "\"}",
                new HttpRequestCallbackWithGenericity<BaseResponse<Item>>() {
                    @Override
                    public void onSuccess(BaseResponse<Item> response) {
                        if (response.data != null) {
                            ownOrders.takeOrder(response.data, null);
                        }
                    }
                });
    }

    /** The send tab reloads its page on screen. */
    private void refreshSendTab() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof SendOrderListFragment && fragment.getView() != null) {
                ((SendOrderListFragment) fragment).refresh();
            }
        }
    }

    private OrderMangerFragment orderTab() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderMangerFragment) {
                return (OrderMangerFragment) fragment;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (instance == this) {
            instance = null;
        }
    }

    /** Shows the tab's button and has it show the fragment (the one restored with the screen, if any). */
    private void addTab(@IdRes int button, Fragment fragment) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + button);
        View tab = findViewById(button);
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(v -> showTab(tabs.indexOf(v)));
        tabs.add(tab);
        fragments.add(restored != null ? restored : fragment);
    }

    /** Shows the fragment of the tab at the index and hides the others. */
    public void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index && !fragment.isAdded()) {
                transaction.add(R.id.fl_content, fragment, "tab" + tabs.get(i).getId());
            } else if (i == index) {
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            tabs.get(i).setSelected(i == index);
        }
        transaction.commitAllowingStateLoss();
    }

    /** The mine tab's location-report switch (OrderRefreshEvent type 100010). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReportLocationSwitched(OrderRefreshEvent event) {
        if (event.getType() == ReportLocationService.MESSAGE_TYPE) {
            reportLocation();
        }
    }

    /** Starts ReportLocationService while the saved setting reportLocation is on, else stops it. */
    private void reportLocation() {
        Intent intent = new Intent(this, ReportLocationService.class);
        if (Boolean.TRUE.equals(ValueStoreUtil.getInstance().getValue(ValueStoreUtil.KEY_REPORT_LOCATION))) {
            ContextCompat.startForegroundService(this, intent);
        } else {
            stopService(intent);
        }
    }

    /**
     * The version check (at start, and from the mine tab's "check for a new version" with true):
     * the shop's info (biz/shop/shop/info) gives the web addresses (Api.appInfo) and the latest
     * version; a newer one than this app's asks to update (a forced one can't be put off); a
     * manual check also says when the app is up to date.
     */
    public void upData(boolean manual) {
        HttpRequestUtil.httpRequest(Api.API_SHOP_INFO, "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                if (data == null || isFinishing() || isDestroyed()) {
                    return;
                }
                Api.appInfo(data.siteurl, data.wmbizurl, data.attachurl);
                if (compareVersion(data.apk_biz_version, Utils.getVersion()) > 0) {
                    showUpdate(data);
                } else if (manual) {
                    ToastUtil.show(MainActivity.this, R.string.已是最新版本);
                }
            }
        });
    }

    private void showUpdate(Data data) {
        boolean force = "1".equals(data.apk_biz_force_update);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.发现新版本format, data.apk_biz_version))
                .setMessage(data.apk_biz_intro)
                .setCancelable(!force)
                .setPositiveButton(R.string.立即更新, (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.apk_biz_download))));
        if (!force) {
            builder.setNegativeButton(R.string.以后再说, null);
        }
        builder.show();
    }

    /** Compares dotted versions part by part as numbers (a missing or non-numeric part counts 0). */
    static int compareVersion(String a, String b) {
        String[] as = String.valueOf(a).split("\\."), bs = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int diff = Integer.compare(i < as.length ? Utils.parseInt(as[i]) : 0, i < bs.length ? Utils.parseInt(bs[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
