package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import com.dorronor.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: a bar of tabs at the bottom, each showing its fragment in one
 * container. A tab shows its fragment and hides the others (the fragments rely on onHiddenChanged).
 */
public class MainActivity extends BaseActivity {
    public static MainActivity instance;
    private final List<View> tabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        // The tabs in the bar's order, each one line as its fragment comes in, e.g.
        // addTab(R.id.tab_order, new OrderMangerFragment()); then tab_send SendOrderListFragment,
        // tab_shop ShopManagerFragment, tab_message MessageManagerFragment, tab_mine MineFragment.
        addTab(R.id.tab_order, new OrderMangerFragment());
        showTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        openOrderPage();
    }

    /**
     * A notification's int extra "type" (1 a new order, 2 a reminder, 3 a refund asked) opens the
     * order tab on that page (to accept, reminded, refund), once.
     */
    private void openOrderPage() {
        int type = getIntent().getIntExtra("type", 0);
        getIntent().removeExtra("type");
        OrderMangerFragment orders = orderTab();
        if (type < 1 || type > 3 || orders == null) {
            return;
        }
        showTab(fragments.indexOf(orders));
        getSupportFragmentManager().executePendingTransactions();
        orders.getViewPage().setCurrentItem(new int[]{0, 3, 4}[type - 1], false);
    }

    /** Orders changed (type 0: a new order, 1: any change): the order tab reloads its new orders or its page on screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderRefreshEvent event) {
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

    /**
     * The version check (the mine tab's "check for a new version" passes true). The code names no
     * endpoint that answers the version data (Data.apk_biz_*), so there is nothing to check yet.
     */
    public void upData(boolean manual) {
    }
}
