/*
 * Shows the price options for sending an order to third-party delivery services and creates,
 * cancels or tips those sends. onCreate reads the Item and the isWaiMai flag from the Intent,
 * decides isNewOrder, runs initView and initData, requests saved addresses and then subscribes to
 * the two view models in initObserver. The sender address set in setAddress supplies addrr_id,
 * which every send and parameter request needs; price results arrive through getSendOrderInfo and
 * rebuild the cards in clOrder, whose Flow ids getParameter later reads back. Send, cancel and tip
 * actions build JSON strings for NewOrderViewModel, whose result observers re-request prices or
 * finish the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.dialog.AddTipThirdOrderDialog;
import com.dorronor.waimaibiz.dialog.LiveTipDialog;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.model.SendOrderInfo;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.viewmodel.AddressViewModel;
import com.dorronor.waimaibiz.viewmodel.NewOrderViewModel;
import com.leyish.mapwrapper.AddressChooseActivity;
import com.leyish.mapwrapper.model.AddressModel;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 主要就是用来展示订单价格信息的
 * 以及重新创建订单
 */
public class CreateNewOrderActivity extends AppCompatActivity {

    public static final String TAG = "CreateNewOrderActivity";
    @BindView(com.qingquwm.waimaibiz.R.id.title_back)
    ImageView titleBack;
    @BindView(com.qingquwm.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_receive_phone_num)
    TextView etReceivePhoneNum;
    @BindView(R.id.et_receive_name)
    TextView etReceiveName;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.tv_create_order)
    TextView tvCreateOrder;
    @BindView(R.id.tv_beiyongjin)
    TextView tvBeiyongjin;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.tv_staff_log)
    TextView tvStaffLog;
    @BindView(R.id.et_send_name)
    TextView etSendName;
    @BindView(R.id.et_send_phone_num)
    TextView etSendPhoneNum;
    @BindView(R.id.tv_send_address)
    TextView tvSendAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.cbDD)
    AppCompatCheckBox cbDD;
    @BindView(R.id.cbSF)
    AppCompatCheckBox cbSF;
    @BindView(R.id.cbSS)
    AppCompatCheckBox cbSS;
    @BindView(R.id.tv_phone2)
    TextView tvPhone2;
    @BindView(R.id.cl_order)
    ConstraintLayout clOrder;
    @BindView(R.id.flow_order)
    Flow flowOrder;
    @BindView(R.id.tv_tag5)
    TextView tvTag5;
    @BindView(R.id.layout_send_info_detail)
    ConstraintLayout layout_send_info_detail;
    @BindView(R.id.layout_receive_info_detail)
    ConstraintLayout layout_receive_info_detail;
    @BindView(R.id.iv_send_info_detail)
    ImageView iv_send_info_detail;
    @BindView(R.id.iv_receive_info_detail)
    ImageView iv_receive_info_detail;
    @BindView(R.id.tv_load_paotui)
    TextView tv_load_paotui;
    @BindView(R.id.iv_receive_address_choice)
    ImageView iv_receive_address_choice;
    @BindView(R.id.layout_receive_address_detail)
    ConstraintLayout layout_receive_address_detail;
    @BindView(R.id.et_receive_address_detail)
    EditText et_receive_address_detail;
    View reLoad;
    private OptionsPickerView<String> optionPickerView;

    /**
     * Passed in by buildIntent; null in new-order mode, where isNewOrder is true unless isWaiMai
     * was set.
     */
    private Item orderInfo;

    private NewOrderViewModel viewModel;
    private AddressViewModel addressViewModel;
    /**
     * Request codes 18 to 21 tell onActivityResult which of the four child screens returned.
     */
    private static final int REQUEST_CODE_MARK = 18;
    private static final int REQUEST_CODE_ADDRESS = 19;
    private static final int REQUEST_CODE_ADDRESS_LIST = 20;
    private static final int REQUEST_CODE_ADDRESS_LIST_RECEIVE = 21; //收货地址选择
    /**
     * Sender address id from setAddress; getParameter and getReceiveParams refuse to build a
     * request while it is empty.
     */
    private String addrr_id;
    /**
     * Sender coordinates, shown together in tvLocation as "lat,lng".
     */
    private String lat;
    private String lng;
    /**
     * Receiver coordinates, set by either receiver address result and sent as lng and lat by
     * getReceiveParams; they stay null until one arrives.
     */
    private String receiveLat;
    private String receiveLng;
    private boolean isNewOrder = false;
    /**
     * Recomputed on each price list: true only when every card's status is 1 or 2, and it switches
     * tvCreateOrder between adding a tip to all and sending to all.
     */
    boolean canAddAllTip = false;
    private ArrayList<String> tipList;

    /**
     * The extra keys must match what onCreate reads; a null item with isWaimai false opens
     * new-order mode.
     */
    public static Intent buildIntent(Context context, Item itemInfo, boolean isWaimai) {
        Intent intent = new Intent(context, CreateNewOrderActivity.class);
        intent.putExtra("orderInfo", itemInfo);
        intent.putExtra("isWaiMai", isWaimai);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_order);
        // Binding must come before any @BindView field is used, starting with tvStaffLog below.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(NewOrderViewModel.class);
        addressViewModel = new ViewModelProvider(this).get(AddressViewModel.class);


        Intent intent = getIntent();
        boolean isWaimai = intent.getBooleanExtra("isWaiMai", false);
        // The view model learns the mode before any request it makes.
        viewModel.setWaiMai(isWaimai);

        orderInfo = (Item) getIntent().getSerializableExtra("orderInfo");
        // Example: a null item with isWaiMai false gives isNewOrder true; any item that is passed
        // gives false.
        isNewOrder = (orderInfo == null && !isWaimai);
        // The staff log link shows only for an existing order that carries a wuliu_log_url.
        tvStaffLog.setVisibility((isNewOrder || TextUtils.isEmpty(orderInfo.wuliu_log_url)) ? View.GONE : View.VISIBLE);
        tvStaffLog.setOnClickListener(view -> {
            Intent i = new Intent(CreateNewOrderActivity.this, IdentifyWebViewActivity.class);
            i.putExtra("url", orderInfo.wuliu_log_url);
            startActivity(i);
        });
        // initView and initData read isNewOrder and orderInfo, so they must run after both are
        // set.
        initView();
        initData();
        // Requests page 1 of saved addresses; the observer registered next applies the default one
        // as sender address.
        addressViewModel.requestAddressList(1);
        initObserver();
    }

    /**
     * 处理所有的事件
     */
    private void initObserver() {
        // Each new price list replaces all cards: children referenced by flowOrder are removed
        // from clOrder first, otherwise cards would pile up on every refresh.
        viewModel.getSendOrderInfo().observe(this, list -> {
            //先删除所有订单
            int[] ids = flowOrder.getReferencedIds();
            for (int id : ids) {
                View child = clOrder.findViewById(id);
                clOrder.removeView(child);
            }
            // A null or empty list hides tvTag5 and clears the referenced ids.
            if (list == null || list.isEmpty()) {
                tvTag5.setVisibility(View.GONE);
                flowOrder.setReferencedIds(new int[0]);
                return;
            }
            // A single card is laid out as a chain, several as an aligned grid.
            int wrapMode = list.size() == 1 ? Flow.WRAP_CHAIN : Flow.WRAP_ALIGNED;
            flowOrder.setWrapMode(wrapMode);
            List<Integer> orderIds = new ArrayList<>();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            // Starting at Double.MAX_VALUE makes the first positive price win the comparison.
            double price = Double.MAX_VALUE;
            //获取最便宜一个的下标
            int bestIndex = -1;
            //先计算最便宜
            for (int i = 0; i < list.size(); i++) {
                double temp = Utils.parseDouble(list.get(i).getPrice());
                // Non-positive prices never count as cheapest. Example: prices "12", "0", "9.5"
                // give bestIndex 2; if none is above zero, bestIndex stays -1 and no card shows
                // the best badge.
                if (temp <= 0) {
                    continue;
                }
                if (temp < price) {
                    price = temp;
                    bestIndex = i;
                }
            }
            // Set before the cards are built because createOrderView clears it for any card whose
            // status is not 1 or 2; statuses 1 and 2 keep it true, while 1 and 0 leave it false.
            canAddAllTip = true;
            for (int i = 0; i < list.size(); i++) {
                SendOrderInfo orderInfo = list.get(i);
                Timber.d("orderInfo: %s", orderInfo.getPrice());
                View childView = createOrderView(orderInfo, clOrder, layoutInflater, i == bestIndex);
                orderIds.add(childView.getId());
                clOrder.addView(childView);
            }
            tvCreateOrder.setText(canAddAllTip ? "追加小费" : "一键发单");
            // Flow takes a primitive array; these ids are also how getParameter later finds each
            // card's SendOrderInfo tag.
            int[] v = new int[orderIds.size()];
            for (int i = 0; i < orderIds.size(); i++) {
                v[i] = orderIds.get(i);
            }
            flowOrder.setReferencedIds(v);
        });

        // After a successful send, a new order closes the screen, while an existing order
        // re-requests prices so the cards show their new statuses.
        viewModel.getSendResult().observe(this, success -> {
            if (success) {
                //看看是不是新订单
                if (isNewOrder) {
                    finish();
                } else {
                    viewModel.requestPrice(addrr_id, orderInfo.order_id, this);
                }
            }
        });

        // A successful cancel refreshes the cards the same way.
        viewModel.getCancelResult().observe(this, success -> {
            if (success) {
                viewModel.requestPrice(addrr_id, orderInfo.order_id, this);
            }
        });

        viewModel.getAddTipMessage().observe(this, this::showTipMessage);

        // Only the first bean whose moren is "1" is applied; a null list or no such bean leaves
        // the sender address unchanged.
        addressViewModel.getAddressPageData().observe(this, addressInfoBeanPageData -> {
            List<AddressInfoBean> result = addressInfoBeanPageData.getData();
            if (result == null) {
                return;
            }
            for (AddressInfoBean bean : result) {
                if ("1".equals(bean.getMoren())) {
                    setAddress(bean);
                    break;
                }
            }
        });

    }

    /**
     * Inflates one card without attaching it (the caller adds it), fills it from orderInfo, picks
     * the price text by status and wires the send/cancel and tip buttons; any status other than 1
     * or 2 also sets canAddAllTip to false.
     */
    private View createOrderView(SendOrderInfo orderInfo, ViewGroup viewGroup, LayoutInflater layoutInflater, boolean findBest) {
        View childView = layoutInflater.inflate(R.layout.item_send_order_layout, viewGroup, false);
        ((ImageView) childView.findViewById(R.id.iv_best)).setVisibility(findBest ? View.VISIBLE : View.GONE);
        ((ImageView) childView.findViewById(R.id.iv_best)).setAlpha(0.5f);
        ((TextView) childView.findViewById(R.id.tv_title)).setText(orderInfo.getTitle());
        TextView tvStatus = childView.findViewById(R.id.tv_status);
        tvStatus.setText(String.format("(%s)", orderInfo.getLabel()));
        tvStatus.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(orderInfo.getLink())) {
                startActivity(new Intent(CreateNewOrderActivity.this, IdentifyWebViewActivity.class).putExtra("url", orderInfo.getLink()));
            }
        });
        TextView tvForm = childView.findViewById(R.id.tv_distance);
        TextView tvYue = childView.findViewById(R.id.tv_yue);
        ImageView ivLogo = childView.findViewById(R.id.iv_logo);
        Glide.with(this).asBitmap()
                .load(orderInfo.getLogo())
                .into(ivLogo);
        tvYue.setText(orderInfo.getAmount());
        tvForm.setText(orderInfo.getDistance());
        TextView tvPrice = childView.findViewById(R.id.tv_price);
        TextView tvYouhui = childView.findViewById(R.id.tv_conpon);
        // Captured as finals so the click lambdas below act on the status the card was built with.
        final String status = orderInfo.getStatus();
        final String canUse = orderInfo.getCan_use();
        LinearLayout linePrice = childView.findViewById(R.id.ll_price_area);
        LinearLayout lineBtn = childView.findViewById(R.id.ll_action);
        TextView tvCanUse = childView.findViewById(R.id.tv_canuse);
        TextView tvBtn = childView.findViewById(R.id.tv_btn);
        TextView tvAddTip = childView.findViewById(R.id.tv_add_tip);
        linePrice.setVisibility(View.VISIBLE);
        lineBtn.setVisibility(View.VISIBLE);
        tvCanUse.setVisibility(View.GONE); //为了判断是否可用
        //订单已经发送给骑手
        if (status.equals("1") || status.equals("2") || status.equals("3")) {
            //价格显示的是第三方的价格
            tvPrice.setText(NumberFormatUtils.getInstance().format(orderInfo.getThird_price()));
            //显示可用优惠金额
            if (!TextUtils.isEmpty(orderInfo.getThird_coupon_fee()) && !orderInfo.getThird_coupon_fee().equals("0")) {
                tvYouhui.setText(String.format(getString(R.string.优惠金额s), orderInfo.getThird_coupon_fee()));
            } else {
                tvYouhui.setText("");
            }

            if (!TextUtils.isEmpty(orderInfo.getThird_tip_amount()) && !orderInfo.getThird_tip_amount().equals("0")) {
                // Appends the tip note to the already formatted price, so the format above must
                // run first.
                String price = tvPrice.getText() + String.format(getString(R.string.含小费s), orderInfo.getThird_tip_amount());
                tvPrice.setText(price);
            }


        } else {
            //订单没有发送
            if (canUse.equals("1")) {
                tvPrice.setText(NumberFormatUtils.getInstance().format(orderInfo.getPrice()));
                if (!TextUtils.isEmpty(orderInfo.getCoupon_fee()) && !orderInfo.getCoupon_fee().equals("0")) {
                    tvYouhui.setText(String.format(getString(R.string.优惠金额s), orderInfo.getCoupon_fee()));
                } else {
                    tvYouhui.setText("");
                }

            } else {
                //第三方订单不可用
                lineBtn.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the price area's space while getDesc text
                // explains why the option cannot be used.
                linePrice.setVisibility(View.INVISIBLE);
                tvCanUse.setVisibility(View.VISIBLE);
                tvCanUse.setText(orderInfo.getDesc());
            }
        }
        // Statuses 1 and 2 turn the button into a red cancel; every other status makes it a green
        // send button and rules out adding a tip to all.
        if ("1".equals(status) || "2".equals(status)) {
            tvBtn.setText("取消发单");
            tvBtn.setTextColor(Color.parseColor("#FF3300"));
        } else {
            tvBtn.setText("发送订单");
            tvBtn.setTextColor(Color.parseColor("#2ab858"));
            canAddAllTip = false;
        }
        // The per-card tip button is visible only for status 1.
        tvAddTip.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        // Status text colour: green by default, grey for status 0 and red for status 4.
        int color = Color.parseColor("#2ab858");
        if ("0".equals(status)) {
            color = Color.parseColor("#666666");
        }
        if ("4".equals(status)) {
            color = Color.parseColor("#FF3300");
        }
        tvStatus.setTextColor(color);
        tvBtn.setOnClickListener(v -> {
            // Returns early whenever Utils.isFastDoubleClick reports true, so one tap triggers at
            // most one request.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if ("1".equals(status) || "2".equals(status)) {
                cancelOrder(orderInfo);
            } else {
                createOrder(orderInfo);
            }
        });
        tvAddTip.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            if ("1".equals(status) || "2".equals(status)) {
                showTipDialog(orderInfo);
            }
        });

        // A generated id lets Flow reference the card, and the tag carries the SendOrderInfo that
        // getParameter reads back.
        childView.setId(View.generateViewId());
        childView.setTag(orderInfo);
        return childView;
    }

    private void initView() {
        // State 10002 is set first, state 10004's inflated view gets a retry button that resets to
        // 10002 and reruns initData, and initSuccess then moves straight to 10001.
        multiStateView.setViewState(10002);
        multiStateView.setOnInflateListener((viewState, view) -> {
            if (viewState == 10004) {
                view.findViewById(R.id.button).setOnClickListener(v -> {
                    multiStateView.setViewState(10002);
                    initData();
                });
            }
        });

        initSuccess();
        // The mark screen gets the current remark and, for existing orders, the order id; its
        // result returns under REQUEST_CODE_MARK.
        tvMark.setOnClickListener(v -> startActivityForResult(OrderMarkActivity.
                buildIntent(this, isNewOrder ? "" : orderInfo.order_id, tvMark.getText().toString()), REQUEST_CODE_MARK));
        // New orders start with both detail sections toggled by simulated clicks, the receiver one
        // 300 ms later, and show the price-load button and receiver-address picker.
        if (isNewOrder) {
            iv_send_info_detail.performClick();
            iv_receive_info_detail.postDelayed(() -> iv_receive_info_detail.performClick(), 300);
            tv_load_paotui.setVisibility(View.VISIBLE);
            iv_receive_address_choice.setVisibility(View.VISIBLE);
        }
    }

    private void initSuccess() {
        multiStateView.setViewState(10001);
    }

    private void initFaluire() {
        multiStateView.setViewState(10004);
    }

    private void initData() {
        // The title depends only on the mode, so it is set even when there is no order; receiver
        // fields from an existing order are then filled and locked against editing.
        titleName.setText(isNewOrder ? R.string.新建订单 : R.string.呼叫骑手);
        if (orderInfo == null) {
            return;
        }
        tvReceiveAddress.setText(orderInfo.address);
        etReceiveName.setText(orderInfo.user_name);
        etReceivePhoneNum.setText(orderInfo.user_zhu_phone);
        tvPhone2.setText(orderInfo.user_fen_phone);
        tvMark.setText(orderInfo.remark);
        etReceiveName.setEnabled(false);
        etReceivePhoneNum.setEnabled(false);
        tvPhone2.setEnabled(false);
    }


    @OnClick({com.qingquwm.waimaibiz.R.id.title_back, R.id.tv_receive_address, R.id.tv_create_order,
            R.id.tvAddressList2, R.id.tvAddressListReceive, R.id.iv_send_info_detail,
            R.id.iv_receive_info_detail, R.id.tv_load_paotui, R.id.tv_cancel_order,
            R.id.tv_send_address})
    public void onViewClicked(View view) {
        // One handler for every id in the @OnClick list; the default branch covers any other id.
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_receive_address: // 选择收货地址
                if (isNewOrder) {
                    startActivityForResult(new Intent(this, AddressChooseActivity.class), REQUEST_CODE_ADDRESS);
                }
                break;
            case R.id.tv_create_order: // 一键发单(追加小费)
                // After a price list where every card is status 1 or 2 this adds a tip to all
                // sends; otherwise createOrder(null) sends to every card.
                if (canAddAllTip) {
                    showTipDialog(null);
                } else {
                    createOrder(null);
                }
                break;

            case R.id.tvAddressList2:
            case R.id.tv_send_address:
                //选择发货地址
                startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_CODE_ADDRESS_LIST);
                break;
            case R.id.tvAddressListReceive:
                startActivityForResult(new Intent(this, AddressListActivity.class), REQUEST_CODE_ADDRESS_LIST_RECEIVE);
                break;
            case R.id.tv_cancel_order:
                cancelOrder(null);
                break;
            case R.id.iv_send_info_detail:
                // The icon is chosen from the visibility before the toggle, so a visible section
                // gets the down icon as it hides.
                iv_send_info_detail.setImageResource(layout_send_info_detail.getVisibility() == View.VISIBLE ? R.mipmap.ic_order_detail_down : R.mipmap.ic_order_detail_up);
                layout_send_info_detail.setVisibility(layout_send_info_detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_receive_info_detail:
                iv_receive_info_detail.setImageResource(layout_receive_info_detail.getVisibility() == View.VISIBLE ? R.mipmap.ic_order_detail_down : R.mipmap.ic_order_detail_up);
                layout_receive_info_detail.setVisibility(layout_receive_info_detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                // For new orders the receiver address detail input toggles along with the receiver
                // section.
                if (isNewOrder) {
                    layout_receive_address_detail.setVisibility(layout_receive_address_detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            case R.id.tv_load_paotui:
                try {
                    // getOtherPrice throws JSONException from its put calls; the toast reports the
                    // failure.
                    getOtherPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(this, "失败");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing data Intent ends handling whatever the result code.
        if (data == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MARK:
                    String mark = data.getStringExtra("order_mark");
                    tvMark.setText(mark);
                    break;
                case REQUEST_CODE_ADDRESS:
                    AddressModel addressModel = (AddressModel) data.getSerializableExtra("address");
                    tvReceiveAddress.setText(addressModel.getAddress());
                    // Coordinates become strings by concatenation, matching the String fields
                    // getReceiveParams sends.
                    receiveLat = addressModel.getLatitude() + "";
                    receiveLng = addressModel.getLongitude() + "";
                    // The simulated click goes through onViewClicked to getOtherPrice, so a new
                    // receiver address reloads prices at once.
                    tv_load_paotui.performClick();
                    break;

                case REQUEST_CODE_ADDRESS_LIST:
                    AddressInfoBean addressInfoBean = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    setAddress(addressInfoBean);
                    break;

                case REQUEST_CODE_ADDRESS_LIST_RECEIVE:
                    AddressInfoBean addressInfoBean1 = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    // Unlike the map chooser, a saved address also fills the receiver name and
                    // phone.
                    tvReceiveAddress.setText(addressInfoBean1.getAddr());
                    this.receiveLat = addressInfoBean1.getLat();
                    this.receiveLng = addressInfoBean1.getLng();
                    etReceiveName.setText(addressInfoBean1.getContact());
                    etReceivePhoneNum.setText(addressInfoBean1.getMobile());
                    tv_load_paotui.performClick();
                    break;
            }
        }
    }

    /**
     * Stores the sender details, including the addrr_id later requests need, and reloads prices
     * when an order exists; for new orders prices come from getOtherPrice instead.
     */
    private void setAddress(AddressInfoBean addressInfoBean) {
        tvSendAddress.setText(addressInfoBean.getAddr());
        lat = addressInfoBean.getLat();
        lng = addressInfoBean.getLng();
        tvLocation.setText(lat + "," + lng);
        etSendName.setText(addressInfoBean.getContact());
        etSendPhoneNum.setText(addressInfoBean.getMobile());
        addrr_id = addressInfoBean.getAddr_id();
        if (orderInfo != null) {
            viewModel.requestPrice(addressInfoBean.getAddr_id(), orderInfo.order_id, this);
        }
    }


    private OptionsPickerView<String> getOptionsPickerView() {
        // Built on first call and reused afterwards, so tipList is read only at creation.
        if (optionPickerView != null) {
            return optionPickerView;
        }
        optionPickerView = new OptionsPickerView<>(this);
        optionPickerView.setPicker(tipList);
        optionPickerView.setLabels(getString(R.string.元));
        optionPickerView.setTitle("选择小费");
        optionPickerView.setCyclic(true);
        return optionPickerView;
    }

    /**
     * 创建订单
     */
    private void createOrder(SendOrderInfo sendItem) {
        String parm = getParameter(sendItem);
        // An empty or null result means getParameter already stopped and, in most cases, toasted
        // why.
        if (TextUtils.isEmpty(parm)) {
            return;
        }
        viewModel.requestSendOrder(parm, isNewOrder, CreateNewOrderActivity.this);
    }

    /**
     * 取消发单，sendItem 为空时取消全部
     */
    private void cancelOrder(SendOrderInfo sendItem) {
        // Body example: order_id plus isAll "0" and type_list [{"type": card type, "num": card
        // order id}] for one card, or just isAll "1" when sendItem is null.
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderInfo.order_id);
            object.put("isAll", sendItem == null ? "1" : "0");
            if (sendItem != null) {
                JSONArray jsonArray = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("type", sendItem.getType());
                item.put("num", sendItem.getOrder_id());
                jsonArray.put(item);
                object.put("type_list", jsonArray);
            }
            viewModel.requestCancelOrder(object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小费补贴
     */
    private void showTipDialog(SendOrderInfo sendItem) {
        AddTipThirdOrderDialog tipThirdOrderDialog = new AddTipThirdOrderDialog(this);
        tipThirdOrderDialog.setPositiveListener((dialog, which) -> {
            // The dialog delivers the chosen amount as the second listener argument, cast here to
            // String.
            String amount = (String) which;
            addTip(sendItem, amount);
        });
        tipThirdOrderDialog.show();

    }

    private void addTip(SendOrderInfo sendItem, String amount) {
        // Body is order_id, amount and type, where type "all" stands for every send when sendItem
        // is null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_id", orderInfo.order_id);
            jsonObject.put("amount", amount);
            if (sendItem != null) {
                jsonObject.put("type", sendItem.getType());
            } else {
                jsonObject.put("type", "all");
            }
            viewModel.requestAddTip(jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取请求参数
     */
    public String getParameter(SendOrderInfo sendItem) {
        // Checks addrr_id first, then collects all cards referenced by flowOrder when sendItem is
        // null, or just sendItem; new orders add remark and receiver fields, existing ones add
        // order_id. Each failure returns null after a toast, except a failed receiver check, which
        // toasts inside getReceiveParams.
        if (TextUtils.isEmpty(addrr_id)) {
            Toast.makeText(this, "请选择地址！", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            ArrayList<SendOrderInfo> orderTypes = new ArrayList<>();
            if (sendItem == null) {
                int[] ids = flowOrder.getReferencedIds();
                if (ids.length <= 0) {
                    Toast.makeText(this, "没有订单", Toast.LENGTH_SHORT).show();
                    return null;
                }
                for (int id : ids) {
                    // Each referenced id belongs to a card the price observer added to clOrder
                    // with a SendOrderInfo tag.
                    SendOrderInfo temp = (SendOrderInfo) clOrder.findViewById(id).getTag();
                    orderTypes.add(temp);
                }
            } else {
                orderTypes.add(sendItem);
            }

            jsonObject.put("addr_id", addrr_id);

            if (isNewOrder) {
                jsonObject.put("remark", tvMark.getText().toString().trim());
                if (!getReceiveParams(jsonObject)) {
                    return null;
                }
            } else {
                jsonObject.put("order_id", orderInfo.order_id);
            }
            JSONArray jsonArray = new JSONArray();
            for (SendOrderInfo orderType : orderTypes) {
                JSONObject item = new JSONObject();
                item.put("type", orderType.getType());
                item.put("num", orderType.getOrder_id());
                jsonArray.put(item);
            }
            jsonObject.put("type_list", jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "程序出错！", Toast.LENGTH_SHORT).show();
            return null;
        }
        String parm = jsonObject.toString();
        return parm;
    }

    private void getOtherPrice() throws JSONException {
        // Builds the same sender and receiver fields as a new-order send but posts them to
        // requestOtherPrice; getReceiveParams runs before the isNewOrder check, so its validation
        // toasts appear in either mode.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("addr_id", addrr_id);
        jsonObject.put("remark", tvMark.getText().toString().trim());
        boolean isGo = getReceiveParams(jsonObject);
        if (isNewOrder && isGo) {
            viewModel.requestOtherPrice(jsonObject.toString(), this);
        }
    }

    //获取收货地址信息
    public boolean getReceiveParams(JSONObject jsonObject) {
        // Returns true only after writing the receiver fields, which needs a sender address and
        // non-empty receiver name, phone and address; the detail text is appended directly, so
        // "Road 5" and "Room 2" give "Road 5Room 2". Any exception yields false.
        try {
            String receiveName = etReceiveName.getText().toString().trim();
            String receivePhone = etReceivePhoneNum.getText().toString().trim();
            String receiveAddress = tvReceiveAddress.getText().toString().trim();
            String detailAddress = et_receive_address_detail.getText().toString().trim();
            if (TextUtils.isEmpty(addrr_id)) {
                ToastUtil.show(this, "请先选择发货信息");
                return false;
            }
            if (TextUtils.isEmpty(receiveName) || TextUtils.isEmpty(receivePhone)
                    || TextUtils.isEmpty(receiveAddress)) {
                ToastUtil.show(this, "请先完善收获信息");
                return false;
            }
            jsonObject.put("username", receiveName);
            jsonObject.put("phone", receivePhone);
            jsonObject.put("lng", receiveLng);
            jsonObject.put("lat", receiveLat);
            jsonObject.put("address", receiveAddress + detailAddress);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 显示提示信息
     *
     * @param message 消息文本
     */
    private void showTipMessage(String message) {
        // Both dialog callbacks are empty, so the dialog only shows the message delivered by
        // getAddTipMessage.
        LiveTipDialog liveTipDialog = new LiveTipDialog(this, new LiveTipDialog.setTipDialogCilck() {
            @Override
            public void setPositiveListener() {

            }

            @Override
            public void setNegativeListener() {

            }
        });
        liveTipDialog.setMessage(message);
        liveTipDialog.show();
    }


}
