/*
 * Scan-to-verify screen: the camera scanner reads a code, posts it to "biz/quan/get", and passes
 * the returned record on to the next screen. The camera starts in onStart, stops in onStop, and
 * the scanner view is released in onDestroy. A code can also be typed in VerificationCodeActivity,
 * whose result skips the request and goes straight to WaimaiResumeActivity. Each successful path
 * finishes this activity.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核销
 */
public class ScanOrderActivity extends BaseActivity implements QRCodeView.Delegate {
    ZXingView zxingview;

    TextView titleName;

    private static final int REQUEST_CODE_GET_INPUT_CODE = 18;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scan_ticket);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("扫一扫");
        // Registers this activity to receive the scanner's results and camera errors.
        zxingview.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera, decoding and scan frame all restart on each onStart, because onStop stops the
        // camera.
        zxingview.startCamera();
        zxingview.startSpot();
        zxingview.showScanRect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxingview.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zxingview.onDestroy();
    }



    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Spotting starts again at once, so more codes can be read while the request is still
        // pending.
        zxingview.startSpot();
        requestCodeGet("biz/quan/get", result);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    /** 扫描之后的震动 **/
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }



    /**
     * Called by the ViewBinder for both bound views; the back id comes from
     * com.qingquwm.waimaibiz.R and the input id from this package's R.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.qingquwm.waimaibiz.R.id.title_back) {
            finish();
        } else if (id == R.id.tv_input) {
            Intent intent = new Intent(this, VerificationCodeActivity.class);
            startActivityForResult(intent, REQUEST_CODE_GET_INPUT_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GET_INPUT_CODE) {
            // The code screen returns its record as a Serializable under "result"; null means
            // there is nothing to show.
            Data data1 = (Data) data.getSerializableExtra("result");
            if (data1 == null) {
                return;
            }
            Intent intent = new Intent(this, WaimaiResumeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data1);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }


    /**
     * The scanned text is sent as the JSON object with key "code"; if put throws, an empty object
     * is still sent.
     */
    public void requestCodeGet(String requestMethod, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();

        // The dialog is dismissed in both callbacks, before any toast or navigation.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(requestMethod, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse data) {
                ProgressDialogUtil.dismiss();
                // Any error other than "0" shows the server message and keeps the scanner screen
                // open.
                if (!"0".equals(data.error)) {
                    ToastUtil.show(ScanOrderActivity.this, data.message);
                    return;
                }
                Data data1 = data.data;
                // A non-empty redirect_url opens that URL in IdentifyWebViewActivity with
                // FLAG_ACTIVITY_CLEAR_TOP. Otherwise the record goes to WaimaiResumeActivity under
                // "data", the same key the manual path uses.
                if (!TextUtils.isEmpty(data1.redirect_url)) {
                    Intent intent = new Intent(ScanOrderActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", data1.redirect_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", data1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ScanOrderActivity.this, msg);
            }
        });
    }

}
