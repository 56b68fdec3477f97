/*
 * Shows a shop dashboard: today's order count and turnover, two income figures, and a grid of
 * icons that open either native screens or a web view. Views are bound in onCreateView.
 * onActivityCreated sets the first icon visibility from static Api fields and the stored user,
 * then loads shop info through request and the income figures through a separate order-items post.
 * request stores the reply, copies several URLs and flags into static Api fields and updates the
 * icons from them. onViewClicked reads those same fields to build its targets, and onHiddenChanged
 * reloads shop info each time the fragment is shown again.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.bleutils.ValueStoreUtil;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.GoodsManagerActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.ShopManagerTotalModel;
import com.dorronor.waimaibiz.utils.HttpUtils;
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-visible and carry no annotations, because the ViewBinder in this
 * package assigns and clears them directly; renaming one needs the matching change there.
 */
public class ShopManagerFragment extends BaseFragment {

    TextView tvTurnover;
    TextView tvOrderCount;
    TextView tvMeituanMoney;
    TextView tvElemeMoney;
    ImageView ivWaimai;
    ImageView ivTangshi;
    ImageView ivTime;
    ImageView ivActivity;
    ImageView ivEvaluation;
    ImageView ivDelivery;
    ImageView ivDuizhang;
    ImageView ivHistory;
    ImageView ivShopSetting;
    SmartRefreshLayout srlRefresh;
    Group groupTangShi;
    View bg1;
    Guideline guideline1;
    TextView tag1;
    TextView tag2;
    TextView tag3;
    Guideline guideline2;
    Guideline guideline3;
    TextView tag4;
    TextView tag12;
    TextView tag5;
    TextView tag6;
    TextView tag7;
    TextView tag8;
    TextView tag9;
    TextView tag10;
    ImageView ivYOrder;
    TextView tvYOrder;
    ImageView ivYBills;
    TextView tvYBills;
    ImageView ivYGoods;
    ImageView ivLive;
    TextView tvYGoods;
    TextView tvLive;
    Group groupMachine;
    /**
     * Last shop info reply; it stays null until the first request succeeds and is only read inside
     * that success callback.
     */
    private Data data;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root. ButterKnife.bind must run before srlRefresh is touched, since binding is what
        // assigns that field.
        View view = inflater.inflate(R.layout.fragment_new_shop_manager_layout, null);
        ButterKnife.bind(this, view);
        srlRefresh.setRefreshHeader(new ClassicsHeader(getContext()));

        // Both pull gestures are switched off, so the refresh listener below does not fire from a
        // user swipe; request's callbacks still call finishRefresh either way.
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnRefreshListener(refreshLayout -> {
            request("biz/shop/shop/info");
        });


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These URLs are static fields written by request, so this only hides each icon and label
        // pair whose URL is empty right now; a later reply carrying a URL shows them again.
        if (TextUtils.isEmpty(Api.yxOrderUrl)) {
            ivYOrder.setVisibility(View.GONE);
            tvYOrder.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Api.yxBillsUrl)) {
            ivYBills.setVisibility(View.GONE);
            tvYBills.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(Api.yxGoodsUrl)) {
            ivYGoods.setVisibility(View.GONE);
            tvYGoods.setVisibility(View.GONE);
        }
        // The live pair starts hidden whatever Api.haveLive holds; only a reply to request can
        // make it visible.
        ivLive.setVisibility(View.GONE);
        tvLive.setVisibility(View.GONE);
        // Hawk.get reads the user stored under "user". Only the exact string "1" in has_machine
        // shows the machine group; any other value, including null, hides it.
        if (TextUtils.equals("1", Hawk.<Data>get("user").has_machine)) {//是否有设备管理
            groupMachine.setVisibility(View.VISIBLE);
        } else {
            groupMachine.setVisibility(View.GONE);
        }

        // The shop info request and the income query below are sent independently, so their
        // replies can arrive in either order; each updates different views.
        request("biz/shop/shop/info");

        try {
            JSONObject jsonObject = new JSONObject();
            // Only the first page is requested, and the reply is read for its income totals, not
            // its order items.
            jsonObject.put("status", 4);
            jsonObject.put("page", 1);

            HttpUtils.postUrl(requireContext(), "biz/waimai/order/items", jsonObject.toString(), false, new OnRequestSuccessCallback() {

                @Override
                public void onErrorAnimate() {
                }

                @Override
                public void onSuccess(String url, String Json) {
                    // The chain assumes a reply with both data and incomeObj; a refusal (error not
                    // "0", data null) leaves the incomes as they are.
                    ShopManagerTotalModel shopManagerTotalModel = new Gson().fromJson(Json, ShopManagerTotalModel.class);
                    if (!"0".equals(shopManagerTotalModel.getError())) return;
                    tvMeituanMoney.setText(shopManagerTotalModel.getData().getIncomeObj().getMeituanIncome());
                    tvElemeMoney.setText(shopManagerTotalModel.getData().getIncomeObj().getElmIncome());
                }

                @Override
                public void onBeforeAnimate() {

                }

            });
        } catch (JSONException e) {
            // JSONObject.put throws only for a null name or a non-finite number, neither of which
            // occurs above; if it did, the income request would not be sent.
            e.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // srlRefresh is null until onCreateView has bound the views, so a visibility change before
        // that skips the reload; after that, each time the fragment is shown sends a new shop info
        // request.
        if (!hidden && srlRefresh != null) {
            request("biz/shop/shop/info");
        }
    }

    /**
     * The body is always the empty JSON object "{}", and api is the path handed to
     * HttpRequestUtil. Both callbacks use views directly, so they assume the views are still bound
     * when the reply arrives.
     */
    public void request(String api) {
        JSONObject jsonObject = new JSONObject();
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                // Stored on the fragment; data and this.data below refer to this same field.
                ShopManagerFragment.this.data = response.data;

                srlRefresh.finishRefresh();
                tvOrderCount.setText(data.today_order);
                tvTurnover.setText(data.today_amount);

                // The same "1" rule as has_machine: any other value of have_dinein, including
                // null, hides groupTangShi.
                boolean isTang = "1".equals(data.have_dinein);
                groupTangShi.setVisibility(isTang ? View.VISIBLE : View.GONE);

                // Kept in memory under "tangShiInstructionLink" for other screens; the value is
                // replaced on every successful reply.
                ValueStoreUtil.getInstance().putValueInMemory("tangShiInstructionLink", data.dine_intro_link);

                // Written to static Api fields so that onActivityCreated and onViewClicked see the
                // latest values. For example, an empty qiang_order_url hides iv_yOrder and
                // tvYOrder, while a non-empty one shows them and becomes the url that iv_yOrder
                // opens.
                Api.yxOrderUrl = ShopManagerFragment.this.data.qiang_order_url;
                Api.yxBillsUrl = ShopManagerFragment.this.data.qiang_bills_url;
                Api.yxGoodsUrl = ShopManagerFragment.this.data.qiang_product_url;
                Api.wxAppId = ShopManagerFragment.this.data.wxapp_appid;
                Api.haveLive = ShopManagerFragment.this.data.have_live;
                ivYOrder.setVisibility(TextUtils.isEmpty(Api.yxOrderUrl) ? View.GONE : View.VISIBLE);
                tvYOrder.setVisibility(TextUtils.isEmpty(Api.yxOrderUrl) ? View.GONE : View.VISIBLE);
                ivYBills.setVisibility(TextUtils.isEmpty(Api.yxBillsUrl) ? View.GONE : View.VISIBLE);
                tvYBills.setVisibility(TextUtils.isEmpty(Api.yxBillsUrl) ? View.GONE : View.VISIBLE);
                ivYGoods.setVisibility(TextUtils.isEmpty(Api.yxGoodsUrl) ? View.GONE : View.VISIBLE);
                tvYGoods.setVisibility(TextUtils.isEmpty(Api.yxGoodsUrl) ? View.GONE : View.VISIBLE);
                // Live is shown only when have_live equals "1", which overrides the hiding done in
                // onActivityCreated.
                if ("1".equals(Api.haveLive)) {
                    ivLive.setVisibility(View.VISIBLE);
                    tvLive.setVisibility(View.VISIBLE);
                } else {
                    ivLive.setVisibility(View.GONE);
                    tvLive.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure, data and the Api fields keep their previous values; only the refresh
                // animation is stopped.
                srlRefresh.finishRefresh();
            }


        });
    }


    /**
     * Prepares a web view intent before the switch. Cases that open a native screen start it at
     * once and leave that intent without a "url" extra, while web cases only add the extra and are
     * launched by the check at the end; ids not listed fall to default and do nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), IdentifyWebViewActivity.class);

        switch (view.getId()) {
            case R.id.iv_waimai:
                // Api.isTangshi is set as well as passed to buildIntent, so anything reading the
                // static flag sees the same mode as the screen being started.
                Api.isTangshi = false;
                startActivity(GoodsManagerActivity.buildIntent(getContext(), false));
                break;
            case R.id.iv_tangshi:
                Api.isTangshi = true;
                startActivity(GoodsManagerActivity.buildIntent(getContext(), true));
                break;
            case R.id.iv_time:
                //添加营业设置
                startActivity(new Intent(getContext(), BusinessHoursSettingActivity.class));
                break;
            case R.id.iv_activity:
                //跳转活动中心
                intent.putExtra("url", Api.ACTIVITYCENTER);
                break;
            case R.id.iv_evaluation:
                startActivity(new Intent(getContext(), EvalueManagerActivity.class));
                break;
            case R.id.iv_delivery:
                intent.putExtra("url", Api.DISTRIBUTIONCOOPERATION);
                break;
            case R.id.iv_duizhang:
                //对账单
                intent.putExtra("url", Api.RECONCILIATION);
                break;
            case R.id.iv_history:
                //历史订单
                startActivity(new Intent(getContext(), HistoryOrderActivity.class));
                break;
            case R.id.iv_shop_setting:
                //添加门店信息设置
                startActivity(new Intent(getContext(), ShopSettingActivity.class));

                break;
            case R.id.iv_yOrder:
                intent.putExtra("url", Api.yxOrderUrl);
                break;
            case R.id.iv_yBills:
                intent.putExtra("url", Api.yxBillsUrl);
                break;
            case R.id.iv_yGoods:
                intent.putExtra("url", Api.yxGoodsUrl);
                break;
            case R.id.iv_buhuo:
                // Each machine page follows one pattern: the scheme and host from Api plus a fixed
                // path. For example, iv_kaimen yields SCHEME + BASE_URL_NOHTTP +
                // "/wmbiz/?webview/machine/door.html".
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/buhuo.html");
                break;
            case R.id.iv_wangluo:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/network.html");
                break;
            case R.id.iv_kaimen:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/door.html");
                break;
            case R.id.iv_chuhuo:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/chuhuo.html");
                break;
            case R.id.iv_shebei:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/jiankong.html");
                break;
            case R.id.iv_baojin:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/baojing.html");
                break;
            case R.id.iv_sanfang:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/faset.html");
                break;
            case R.id.iv_command:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/command.html");
                break;
            case R.id.iv_bind_shop:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/bind.html");
                break;
            case R.id.iv_bind_shop2:
                intent.putExtra("url", Api.SCHEME+Api.BASE_URL_NOHTTP+"/wmbiz/?webview/machine/contact.html");
                break;
            case R.id.iv_live:
                // Started through getActivity() with an explicit class; intent is left without a
                // url, so the final check does not launch the web view as well.
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(),ShopLiveActivity.class);
                getActivity().startActivity(intent1);
                break;
            default:
                break;
        }
        // hasExtra only checks that the key was put, so a case that stored a null "url" still
        // launches the web view.
        if (intent.hasExtra("url")) {
            startActivity(intent);
        }

    }
}
