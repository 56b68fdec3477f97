package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import com.dorronor.waimaibiz.service.ReportLocationService;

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
        addTab(R.id.tab_mine, new com.dorronor.waimaibiz.fragment.MineFragment());
        showTab(0);
        EventBus.getDefault().register(this);
        reportLocation();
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
     * The version check (the mine tab's "check for a new version" passes true). The code names no
     * endpoint that answers the version data (Data.apk_biz_*), so there is nothing to check yet.
     */
    public void upData(boolean manual) {
    }
}
