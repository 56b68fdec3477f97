package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送时间段: the hours orders are delivered, from a start to an end time; saved through
 * biz/shop/shop/update_ps_time, then the screen closes with RESULT_OK.
 */
public class DeliveryTimeActivity extends BusinessHoursActivity {

    /** Opens the editor; the caller refetches on RESULT_OK. */
    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, DeliveryTimeActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.配送时间段);
        rvWeek.setVisibility(View.GONE);
    }

    @Override
    protected JSONObject params() throws JSONException {
        return new JSONObject().put("ps_time", start + "-" + end);
    }

    @Override
    protected String api() {
        return Api.API_UPDATE_PS_TIME;
    }
}
