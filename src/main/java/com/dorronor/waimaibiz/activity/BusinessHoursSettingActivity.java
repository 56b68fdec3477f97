/*
 * Shows a shop's hours settings and lets the user change how many days ahead orders may be booked.
 * On create the layout is bound and a TimePresenter, given this activity as its IBussTimeView,
 * fetches the current settings; showBussTime rebuilds the 1–7 day picker choices and fills the
 * three text rows. Tapping the booking row opens the picker preset to the shown value, and a
 * choice is posted to the server, with the row updated only on success. The other two rows open
 * separate screens, and an OK result delivered to this activity triggers a refetch.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.presenter.TimePresenter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessHoursSettingActivity extends BaseActivity implements IBussTimeView {

    /**
     * These view fields are filled by the view binder inside ButterKnife.bind and nulled again
     * when it unbinds.
     */
    TextView titleName;
    TextView tvTimeSet;
    TextView tvDeliveryTime;
    TextView tvOrderTime;
    SimpleMultiStateView multiStateView;
    /**
     * Created in initData, but its options and listener are set only in initOrderTime, so it has
     * no choices until the first showBussTime.
     */
    private OptionsPickerView pvOrderTime;
    // 预约时间
    private ArrayList<String> optionsOrderTime = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    private TimePresenter timePresenter;
    /**
     * Last picked day count, taken from days.
     */
    private String yuyue_day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_time_management);
        // Binding must come before initData, which writes to titleName.
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleName.setText(R.string.营业时间设置);
        // The picker must exist before fetch, because showBussTime configures it through
        // initOrderTime.
        pvOrderTime = new OptionsPickerView(this);
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("预订单时间范围");
        timePresenter = new TimePresenter(this);
        // Called last so every field the result touches is already set up.
        timePresenter.fetch();
    }


    private void initOrderTime() {
        // Builds values "1" to "7": index 0 is 1 day and index 6 is 7 days (afresh on each fetch).
        days.clear();
        optionsOrderTime.clear();
        for (int i = 1; i <= 7; i++) {
            days.add(i + "");
            optionsOrderTime.add(i + getString(R.string.天));
        }
        //选项选择器
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only options1 matters because setPicker was given a single list; it indexes both
                // parallel lists.
                yuyue_day = days.get(options1);
                // E.g. picking index 4 sends "5" and, on success, shows the label at index 4.
                updateYyTime(yuyue_day, optionsOrderTime.get(options1));
            }
        });
        pvOrderTime.setPicker(optionsOrderTime);
        pvOrderTime.setCyclic(false, false, false);
    }

    /**
     * 修改预订单时间范围
     *
     * @param yuyueDay  预订天数
     * @param selectDay 成功后显示的文本
     */
    private void updateYyTime(String yuyueDay, final String selectDay) {
        // The dialog is dismissed in both callbacks below.
        ProgressDialogUtil.showProgressDialog(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("yuyue_day", yuyueDay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is a JSON object holding only yuyue_day.
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_day", jsonObject.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {
            @Override
            public void onSuccess(BaseResponse<BizResponse> bizResponseBaseResponse) {
                super.onSuccess(bizResponseBaseResponse);
                ProgressDialogUtil.dismiss();
                // Error "0" means success; only then does the row change, while the server message
                // is toasted either way.
                if ("0".equals(bizResponseBaseResponse.getError())) {
                    tvOrderTime.setText(selectDay);
                }
                ToastUtil.show(BusinessHoursSettingActivity.this, bizResponseBaseResponse.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ProgressDialogUtil.dismiss();
                // A failure only logs, so the row keeps its old text.
                Log.e("onFailure", "msg" + msg);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_time_set:
                // 营业时间段设置
                BusinessHoursActivity.startActivity(this);
                break;
            case R.id.ll_delivery_time:
                // 配送时间段
                DeliveryTimeActivity.startActivity(this);
                break;
            case R.id.ll_order_time:
                //预订单时间
                int index = 0;
                // 选中之前数据
                if (optionsOrderTime != null && !optionsOrderTime.isEmpty()) {
                    if (!TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                        index = optionsOrderTime.indexOf(tvOrderTime.getText().toString());
                        if (index == -1) {
                            index = 0;
                        }
                    }
                }
                pvOrderTime.setSelectOptions(index);
                pvOrderTime.show();
                break;
        }
    }

    @Override
    public void showLoading() {
        ProgressDialogUtil.showProgressDialog(this);
    }

    @Override
    public void showBussTime(BussTimeMode timeMode) {
        // Rebuilt before the null check so the picker has choices even when no data arrived.
        initOrderTime();
        // A failed request or an answer without data leaves the stored values unshown.
        if (timeMode == null) {
            ProgressDialogUtil.dismiss();
            return;
        }
        // The row text is built the same way as the picker labels, which lets onViewClicked find
        // the matching index.
        tvOrderTime.setText(timeMode.getYuyue_day() + getString(R.string.天));
        String weekStr = timeMode.getWeek_str();
        // A trailing comma is stripped, e.g. "a,b," becomes "a,b"; a string not ending in a comma
        // is not shown at all and the row keeps its previous text.
        if (!TextUtils.isEmpty(weekStr) && weekStr.endsWith(",")) {
            weekStr = weekStr.substring(0, weekStr.length() - 1);
            tvTimeSet.setText(weekStr);
        }

        String psStr = timeMode.getPs_str();
        if (!TextUtils.isEmpty(psStr) && psStr.endsWith(",")) {
            psStr = psStr.substring(0, psStr.length() - 1);
            tvDeliveryTime.setText(psStr);
        }

        // Closes the dialog opened by showLoading.
        ProgressDialogUtil.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result triggers a refetch.
        if (RESULT_OK == resultCode) {
            if (timePresenter != null) {
                timePresenter.fetch();
            }
        }
    }
}
