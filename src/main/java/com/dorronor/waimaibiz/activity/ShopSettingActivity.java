/*
 * Drives the shop settings screen: every onResume, and every RefreshEvent whose message is
 * "shop_set", posts an empty JSON body to the shop info API and caches the returned data, its
 * verify record and its info text, then shows whether push is on. onClick routes each row to a
 * sub-screen and passes along the cached values; the rows that need verify do nothing until a
 * response has arrived. The bulletin screen is started for result, so the info it returns replaces
 * the cached one. EventBus registration in onCreate is undone in onDestroy.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and nulled again when its
     * unbinder runs.
     */
    TextView titleName;
    TextView tvIdentityStatus;
    TextView tvBusinessStatus;
    TextView tvCateringStatus;
    TextView tvBankStatus;
    TextView tvAlbum;
    TextView tvPush;

    /**
     * All three are null until the first successful response and are overwritten together on each
     * later one.
     */
    private Data data;
    private Verify verify;
    private String info;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Must follow setContentView, because the binder looks views up in the inflated layout,
        // and must precede initData, which writes to titleName.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_verify_identity:
                // Before any response, verify is null and the tap is ignored.
                if (verify == null) return;
                intent.setClass(this, IdentityVerifyActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_business_license:
                if (verify == null) return;
                intent.setClass(this, BusinessLicenseActivity.class);
                // A licence not yet submitted opens the form to submit it (no "verify").
                if (!TextUtils.isEmpty(verify.yz_number)) bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_catering_license:
                if (verify == null) return;
                intent.setClass(this, CateringLicenseActivity.class);
                // Same rule as the business licence row, keyed on cy_number.
                if (!TextUtils.isEmpty(verify.cy_number)) bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting:
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_album:
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.ll_bulletin:
                intent.setClass(this, BulletinManagerActivity.class);
                // info may still be null here; request code 101 is the one onActivityResult
                // checks.
                intent.putExtra("info", info);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_push: {
                // Nothing opens when no response has arrived or when the response carries an empty
                // url.
                if (data == null) break;
                if (!TextUtils.isEmpty(data.url)) {
                    Intent it = new Intent(this, IdentifyWebViewActivity.class);
                    it.putExtra("url", data.url);
                    startActivity(it);
                }
                break;
            }
            case R.id.ll_address:
                intent = new Intent(this, SetAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, since onResume follows onCreate, and again whenever a
        // sub-screen closes, so changes made there show up on return.
        requestData("biz/shop/info/info");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps the previous info.
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Here data is the result Intent, which hides the data field.
            info = data.getStringExtra("info");
        }
    }

    public void requestData(String api) {
        // The body is always an empty JSON object, "{}", so no parameters are sent from this
        // screen.
        JSONObject postData = new JSONObject();
        String body = postData.toString();
        ProgressDialogUtil.showProgressDialog(ShopSettingActivity.this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                data = bizResponse.data;
                verify = data.verify;
                info = data.info;
                // "1".equals also copes with a null is_push: any value other than "1" shows the
                // not-enabled text.
                tvPush.setText("1".equals(data.is_push)?R.string.已开启:R.string.未开启);

            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the cached values and labels keep what the last success set.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Events with any other message are ignored.
        if (event.getmMsg().equals("shop_set")) {
            requestData("biz/shop/info/info");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
