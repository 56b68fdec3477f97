/*
 * Edits the shop's opening days and hours, and is also the base of DeliveryTimeActivity. onCreate
 * builds one Week per entry of the week_days array, shows them in a four-column grid, and wires
 * the time field to a picker that fills start and end. save checks that a time is set, asks
 * params() for the body and api() for the path, then posts it. A subclass changes what is sent by
 * overriding those two methods.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.WeekAdapter;
import com.dorronor.waimaibiz.dialog.TimePickerDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.Week;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 营业时间段: the week days picked (WeekAdapter) open from a start to an end time (TimePickerDialog);
 * saved through biz/shop/shop/update_yy_peitime, then the screen closes with RESULT_OK.
 */
public class BusinessHoursActivity extends BaseActivity {
    public static final int REQUEST_CODE = 301;
    /**
     * Its order follows the week_days array, and params() turns index i into day number i + 1.
     */
    protected final ArrayList<Week> weeks = new ArrayList<>();
    protected RecyclerView rvWeek;
    protected TextView tvTime;
    /**
     * start and end stay null until the picker confirms; save refuses to send while start is null.
     */
    protected String start;
    protected String end;

    /** Opens the editor; the caller refetches on RESULT_OK. */
    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BusinessHoursActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_hours);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.营业时间段);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        for (String day : getResources().getStringArray(R.array.week_days)) {
            weeks.add(new Week(day));
        }
        rvWeek = findViewById(R.id.rv_week);
        rvWeek.setLayoutManager(new GridLayoutManager(this, 4));
        rvWeek.setAdapter(new WeekAdapter(this, weeks));
        tvTime = findViewById(R.id.tv_time);
        tvTime.setOnClickListener(v -> {
            TimePickerDialog dialog = new TimePickerDialog(this);
            dialog.setOnConfirmListener((s, e) -> {
                start = s;
                end = e;
                // Shown as "start-end", for example 09:00-21:00 if the picker gives those strings.
                tvTime.setText(s + "-" + e);
            });
            dialog.show();
        });
        findViewById(R.id.bt_save).setOnClickListener(v -> save());
    }

    /** What is sent: the picked days (1 is Monday) and the hours; null after telling what is missing. */
    protected JSONObject params() throws JSONException {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < weeks.size(); i++) {
            if (weeks.get(i).isSelect()) {
                // The first picked day adds no comma, so with Monday, Wednesday and Friday picked,
                // days becomes "1,3,5".
                days.append(days.length() == 0 ? "" : ",").append(i + 1);
            }
        }
        if (days.length() == 0) {
            ToastUtil.show(this, getString(R.string.请选择营业日));
            return null;
        }
        return new JSONObject().put("week", days.toString()).put("stime", start).put("ltime", end);
    }

    protected String api() {
        return Api.API_UPDATE_YY_PEITIME;
    }

    private void save() {
        // Only start is checked, because the picker's confirm sets start and end together.
        if (start == null) {
            ToastUtil.show(this, R.string.请选择时间);
            return;
        }
        JSONObject params;
        try {
            params = params();
        } catch (JSONException e) {
            return;
        }
        // Null means params() has already told the user what is missing, so nothing more is shown
        // here.
        if (params == null) {
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api(), params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(BusinessHoursActivity.this, response.message);
                // Only error "0" closes the screen; otherwise the server's message is the only
                // feedback, and the user can change the values and resend.
                if ("0".equals(response.error)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request just closes the progress dialog and keeps the picked values.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
