/*
 * Manages an order screen that pairs a row of five tab layouts, each with a count and a title
 * label, with a five-page NoSlideViewPager. Tapping a tab or selecting a page calls checked, which
 * highlights that tab's labels and marks its layout selected, while p records the selected page so
 * that showing the fragment again posts a RefreshEvent for it. Order counts arrive through
 * EventBus as a HashMap and are shown capped at "99+". Views are bound and the fragment registered
 * in onCreateView, the pager is built in onActivityCreated, and onDestroyView unregisters and
 * unbinds, after which the view fields are null.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单管理
 */
public class OrderMangerFragment extends BaseFragment {

    /**
     * These fields are filled by the view binder in onCreateView and set to null again by unbind
     * in onDestroyView.
     */
    TextView titleName;
    LinearLayout llReceiveOrder;
    LinearLayout llSendOrder;
    LinearLayout llTakeOrder;
    LinearLayout llReminderOrder;
    LinearLayout llBackOrder;
    NoSlideViewPager viewPage;
    ImageView ivScan;
    TextView rightTv;
    TextView rightSecondTv;
    TextView tvReceiveNum;
    TextView tvReceiveTitle;
    TextView tvSendOrderNum;
    TextView tvSendOrderTitle;
    TextView tvTakeOrderNum;
    TextView tvTakeOrderTitle;
    TextView tvReminderOrderNum;
    TextView tvReminderOrderTitle;
    TextView tvBackOrderNum;
    TextView tvBackOrderTitle;
    ImageView ivReadPoint;

    private OrderFragmentAdapter mFragmentAdapter;
    /**
     * The list outlives the view, and initData fills it only while empty, so recreating the view
     * reuses the same page fragments; list index equals tab index.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Holds the binding from onCreateView until onDestroyView releases it.
     */
    private Unbinder bind;

    /**
     * Returns the live list itself, so callers that modify it change the pages the adapter is
     * given.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, view);
        // Registration here pairs with unregister in onDestroyView; EventBus throws if the same
        // subscriber is registered twice without unregistering.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Receives any HashMap<String, String> posted on the default bus, using the default posting
     * thread mode, so it touches views on whichever thread posts the map.
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String, String> result) {
        // A missing key yields null, which validateOrderCount shows as "0".
        tvReceiveNum.setText(validateOrderCount(result.get("wait_jiedan")));
        tvSendOrderNum.setText(validateOrderCount(result.get("wait_pei")));
        tvTakeOrderNum.setText(validateOrderCount(result.get("wait_ziti")));
        tvReminderOrderNum.setText(validateOrderCount(result.get("cui")));
        tvBackOrderNum.setText(validateOrderCount(result.get("refund")));
        //小红点
        Integer integer = Utils.parseInt(result.get("yuding"));
        // Any value above zero shows the dot; otherwise the dot is set to GONE and takes no space
        // in the layout.
        ivReadPoint.setVisibility(integer > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns a raw count into label text, e.g. null or "" gives "0", "7" stays "7", "99" stays "99"
     * and "120" gives "99+"; a non-numeric string makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String validateOrderCount(String count) {
        if (TextUtils.isEmpty(count)) {
            count = "0";
        } else if (Integer.parseInt(count) > 99) {
            count = "99+";
        }
        return count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound view fields are non-null when initData uses them.
        initData();
    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        // The empty check keeps the five pages from being added again when the view is recreated.
        if (mFragmentList.isEmpty()) {
            // Page order must match the tab indexes 0 to 4 used by checked and onClick.
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(18, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(19, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(20, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(21, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(22, null, null));
        }
        // A fresh adapter is built on each view creation, using the child fragment manager so the
        // pages are nested in this fragment.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // A limit of 4 on each side of the current page keeps all five pages alive at once.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // p is updated here, so it always holds the last page the pager reported as
                // selected.
                p = i;
                checked(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPage.setCurrentItem(0, false);
        // checked(0) is called directly so the first tab is styled even if the pager reports no
        // selection change.
        checked(0);
    }

    /**
     * Index of the current page, 0 to 4; onHiddenChanged sends it in the RefreshEvent.
     */
    int p = 0;

    /**
     * Highlights the tab at position and resets the other four to the default color, e.g.
     * checked(2) colors only the take-order count and title and selects only llTakeOrder; a
     * position outside 0 to 4 leaves colors unchanged and deselects every layout.
     */
    public void checked(int position) {
        switch (position) {
            case 0:
                tvReceiveNum.setTextColor(Color.parseColor("#FFB615"));
                tvReceiveTitle.setTextColor(Color.parseColor("#FFB615"));
                tvSendOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderTitle.setTextColor(Color.parseColor("#27303E"));
                break;
            case 1:
                tvReceiveNum.setTextColor(Color.parseColor("#27303E"));
                tvReceiveTitle.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderNum.setTextColor(Color.parseColor("#FFB615"));
                tvSendOrderTitle.setTextColor(Color.parseColor("#FFB615"));
                tvTakeOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderTitle.setTextColor(Color.parseColor("#27303E"));
                break;
            case 2:  //待自提
                tvReceiveNum.setTextColor(Color.parseColor("#27303E"));
                tvReceiveTitle.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderNum.setTextColor(Color.parseColor("#FFB615"));
                tvTakeOrderTitle.setTextColor(Color.parseColor("#FFB615"));
                tvReminderOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderTitle.setTextColor(Color.parseColor("#27303E"));
                break;
            case 3:
                tvReceiveNum.setTextColor(Color.parseColor("#27303E"));
                tvReceiveTitle.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderNum.setTextColor(Color.parseColor("#FFB615"));
                tvReminderOrderTitle.setTextColor(Color.parseColor("#FFB615"));
                tvBackOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderTitle.setTextColor(Color.parseColor("#27303E"));
                break;
            case 4:// 退款单
                tvReceiveNum.setTextColor(Color.parseColor("#27303E"));
                tvReceiveTitle.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvSendOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvTakeOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderNum.setTextColor(Color.parseColor("#27303E"));
                tvReminderOrderTitle.setTextColor(Color.parseColor("#27303E"));
                tvBackOrderNum.setTextColor(Color.parseColor("#FFB615"));
                tvBackOrderTitle.setTextColor(Color.parseColor("#FFB615"));
                break;
        }

        // Exactly one layout gets the selected state for positions 0 to 4, so any state-dependent
        // drawable follows the current tab.
        llReceiveOrder.setSelected(position == 0 ? true : false);
        llSendOrder.setSelected(position == 1 ? true : false);
        llTakeOrder.setSelected(position == 2 ? true : false);
        llReminderOrder.setSelected(position == 3 ? true : false);
        llBackOrder.setSelected(position == 4 ? true : false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only when the fragment becomes visible again is a refresh posted, carrying p as text,
        // e.g. p = 3 posts "3".
        if (!hidden) {
            EventBus.getDefault().post(new RefreshEvent(p + ""));
        }
    }

    /**
     * Single click handler shared by every view the binder wires; it dispatches on view id, and
     * ids not listed here do nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // title_back is the scan icon bound as ivScan, so it opens the scan screen rather than
            // going back.
            case com.qingquwm.waimaibiz.R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_order:
                // Each tab jumps to its page without animation and restyles the tabs at once.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops count events before unbind nulls the label fields that
        // onOrderCountChange writes to.
        EventBus.getDefault().unregister(this);
        // Unbinding a second time throws, so this must run once per onCreateView.
        bind.unbind();
    }

    /**
     * Forwards a new-order refresh only to the first page; before initData has filled the list,
     * get(0) throws IndexOutOfBoundsException.
     */
    public void refreshNewOrder() {
        Fragment fragment = mFragmentList.get(0);
        if (fragment != null && fragment instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) fragment).refreshNewOrder();
        }
    }
}
