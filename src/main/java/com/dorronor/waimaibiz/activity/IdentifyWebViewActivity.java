/*
 * Hosts a web page in a ProgressWebView and connects it to native features: image picking or
 * camera capture, a map address picker, phone dialing, payment and navigation to other screens.
 * initData configures the WebView, sets the token cookie and a Referer header, and loads the url
 * extra; the WebViewClient then reloads every navigated link itself with those headers. The page
 * calls the JHAPP bridge, whose calls are turned into Messages for mHandler, which opens the
 * picker, the map screen or the payment presenter. onActivityResult hands a chosen file to a
 * pending WebView file-chooser callback or else uploads it, and the upload result reaches the
 * page's named JavaScript callback. Alipay runs on the toPay HandlerThread and reports back
 * through mHandler.
 */
package com.dorronor.waimaibiz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.interfaces.WebPayContact;
import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.utils.MyWebChomeClient;
import com.dorronor.waimaibiz.utils.PermissionUtil;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.viewmodel.GoodsInfoViewModel;
import com.dorronor.waimaibiz.widget.ProgressWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IdentifyWebViewActivity extends BaseActivity implements
        MyWebChomeClient.OpenFileChooserCallBack, WebPayContact.WebPayView {
    public static final String TAG = IdentifyWebViewActivity.class.getSimpleName();

    /**
     * Request code for the runtime permission request; onRequestPermissionsResult handles only
     * results carrying this code itself.
     */
    private static final int P_CODE_PERMISSIONS = 101;
    /**
     * Message.what value for bridge payment requests; it must differ from 0, GET_LOCATION and
     * UPLOAD_IMAGE so the switch in mHandler can tell them apart.
     */
    private static final int PAYMENT = 291;
    /**
     * Runs work on handlerThread's looper, off the main thread, so the blocking payment call in
     * doAlipay does not stall the UI.
     */
    private Handler payHandler;
    private HandlerThread handlerThread;
    ImageView leftIv;
    ProgressWebView webView;
    TextView titleName;
    JavaScriptInterface myJavaScriptInterface;
    /**
     * Intent extra; the value splash makes leaving the page open NewLoginActivity instead of only
     * finishing.
     */
    private String type;
    private Intent mSourceIntent;
    // 系统版本小于5.0时
    private ValueCallback<Uri> mUploadMsg;

    //sdk版本高于5.0时候
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Last URL seen by shouldOverrideUrlLoading or by back navigation; doBack checks it to decide
     * whether to close the screen.
     */
    private String currentUrl;
    private String newUrl;
    private WebPayContact.WebPayPresenter webPayPresenter;
    //cookie
    private String cookieStr;
    /**
     * Headers sent with every loadUrl this activity makes, holding only the Referer entry.
     */
    private Map<String, String> extraHeaders;
    /**
     * Name of the page's JavaScript function supplied through onUploadImg; upload results are
     * passed to it, and a cancelled activity result clears it.
     */
    private String callbackName;
    /**
     * GET_LOCATION and UPLOAD_IMAGE are Message.what codes that the bridge posts to mHandler.
     */
    private final int GET_LOCATION = 17;
    private final int UPLOAD_IMAGE = 18;

    private GoodsInfoViewModel goodsInfoViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_webview);
        // Must come before initData, which uses leftIv and webView right away.
        ButterKnife.bind(this);
        goodsInfoViewModel = ViewModelProviders.of(this).get(GoodsInfoViewModel.class);
        initData();
        webPayPresenter = new ImpWebPayPresenter(this, this);
        // The thread must be started before getLooper, which waits for the looper to exist.
        handlerThread = new HandlerThread("toPay");
        handlerThread.start();
        payHandler = new Handler(handlerThread.getLooper());
        // Each upload result is passed to the page's callback; for example, callbackName onImg and
        // photo a.jpg evaluate javascript:onImg("a.jpg").
        goodsInfoViewModel.getUploadResult().observe(this, photoInfo -> {
            Log.e(TAG, "onCreate: " + photoInfo);
            // With no callback name from the bridge, the result is only logged.
            if (!TextUtils.isEmpty(callbackName)) {
                String format = String.format("javascript:%s(\"%s\")", callbackName, photoInfo.photo);
                webView.evaluateJavascript(format, null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webPayPresenter.detache();
        // Quitting the looper drops any payment work still queued on payHandler.
        handlerThread.quit();
    }

    private void initData() {
        // Both URLs start at the url extra; newUrl stays as the first page, and currentUrl follows
        // navigation.
        currentUrl = newUrl = getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");
        // leftIv is the close button: its click leaves the page entirely, while title_back steps
        // back through history.
        leftIv.setImageResource(R.mipmap.icon_close);
        /* 设置支持js交互 */
        myJavaScriptInterface = new JavaScriptInterface();
        WebSettings webSettings = webView.getSettings();
        String userAgent = webSettings.getUserAgentString();
        extraHeaders = new HashMap<>();
        // The Referer goes with the first load and with every link reloaded in
        // shouldOverrideUrlLoading.
        extraHeaders.put("Referer", String.format("https://%s", "waimai.example"));
        // The suffix is appended to the device's own user agent so pages can detect this app.
        webSettings.setUserAgentString(userAgent + "com.dorronor.android");
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Storage and camera permissions are requested up front; the results arrive in
        // onRequestPermissionsResult, which also cancels any pending file choice.
        requestPermissionsAndroidM();
        // Exposed to page scripts as JHAPP; its methods run on a WebView background thread, which
        // is why most of them post to mHandler.
        webView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((ProgressWebView) view).setProgressVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Recorded before any branch, so dial and payment links also become the current
                // URL.
                currentUrl = url;
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                // Any URL containing tel: opens the dialer with that number instead of being
                // loaded.
                if (url.contains("tel:")) {
                    Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(it);
                    return true;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieStr = cookieManager.getCookie(url);
                // A cookie that starts with KT-GUID is swapped for the token cookie when
                // Utils.isEmpty reports the app's cookie store as not empty.
                if (!TextUtils.isEmpty(cookieStr) && cookieStr.startsWith("KT-GUID") && !Utils.isEmpty(MyApplication.cookieStore)) {
                    cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
                }
                // Payment links with this scheme go to the system as ACTION_VIEW so the app that
                // handles the scheme opens them.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    if (extraHeaders.containsKey("Referer")) {
                        extraHeaders.put("Referer", String.format("https://%s", "waimai.example"));
                    }
                    // Every other link is loaded here, and true is returned so the WebView does
                    // not load it a second time without the headers.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ((ProgressWebView) view).setProgressVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new MyWebChomeClient(this));
        // The token cookie is synced for the first URL before loading, so the very first request
        // carries it.
        cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
        Utils.synCookies(this, newUrl, cookieStr);
        webView.loadUrl(newUrl, extraHeaders);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed; doBack chooses between going back in history,
        // finishing, or opening login.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        // A page whose URL contains qiang/order/index closes the screen directly instead of going
        // back.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("qiang/order/index")) {
            finish();
        } else {
            if (webView.canGoBack()) {
                // The snapshot is taken before goBack so its current index still points at the
                // page being left. For history [A, B, C] at index 2, currentUrl becomes B.
                WebBackForwardList historyList = webView.copyBackForwardList();
                webView.goBack();
                if (historyList.getSize() > 1) {
                    WebHistoryItem lastHistory = historyList.getItemAtIndex(historyList.getCurrentIndex() - 1);
                    currentUrl = lastHistory.getUrl();
                }

            } else {
                // At the bottom of history, a screen opened from splash goes to the login screen
                // before finishing.
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    Intent intent = new Intent(IdentifyWebViewActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        }
    }

    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUEST_ADDR = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result answers pending chooser callbacks with null so the page's file request
        // ends, and drops the bridge callback name.
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsgForAndroid5 != null) {
                mUploadMsgForAndroid5.onReceiveValue(null);
                mUploadMsgForAndroid5 = null;
            }
            callbackName = null;
            return;
        }
        switch (requestCode) {
            case REQUEST_ADDR: {
                Bundle b = data.getExtras();
                if (b != null) {
                    // Title and Snippet are joined with no separator between them.
                    String address = b.getString("Title") + b.getString("Snippet");
                    double shoplat = Utils.gaode_bd_encrypt(b.getDouble("lat"), b.getDouble("lng")).latitude;
                    double shoplng = Utils.gaode_bd_encrypt(b.getDouble("lat"), b.getDouble("lng")).longitude;
                    Log.e("REQUEST_ADDR", "onActivityResult: " + address);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplat: " + shoplat);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplng: " + shoplng);
                    // Backslashes and single quotes are escaped because the string sits inside a
                    // single-quoted JS literal. For example, lat 30.5, lng 114.3 and address A'B
                    // give setLocation('lng:114.3,lat:30.5,addr:A\'B').
                    final String parameter = "lng:" + shoplng + "," + "lat:" + shoplat + "," + "addr:" + address.replace("\\", "\\\\").replace("'", "\\'");

                    // evaluateJavascript exists only from KITKAT on; below that, the location is
                    // not sent.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("setLocation('" + parameter + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                //此处为 js 返回的结果
                            }
                        });
                    }
                }
                break;
            }
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE: {
                try {
                    // Only the first returned path is used.
                    List<String> path = PhotoUtilsKt.parseResult(data, resultCode);
                    if (path != null && !path.isEmpty()) {
                        String filePath = path.get(0);
                        // A page's file chooser gets the file; the bridge's onUploadImg, the upload.
                        Uri file = Uri.fromFile(new File(filePath));
                        // The Android 5 callback is tried before the older one, and each is nulled
                        // after use. The view model upload is used only when neither is pending.
                        if (mUploadMsgForAndroid5 != null) {
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{file});
                            mUploadMsgForAndroid5 = null;
                        } else if (mUploadMsg != null) {
                            mUploadMsg.onReceiveValue(file);
                            mUploadMsg = null;
                        } else {
                            goodsInfoViewModel.uploadPhoto(this, filePath);
                        }
                    }
                } catch (Exception ignored) {

                }
                break;
            }
        }
    }

    /**
     * Cancelling the options dialog answers the pending chooser callback with null.
     */
    private final class DialogOnCancelListener
            implements
            DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // left_iv ignores history, while title_back walks it the same way as the back key.
            case R.id.left_iv:
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    Intent intent = new Intent(IdentifyWebViewActivity.this, NewLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case com.qingquwm.waimaibiz.R.id.title_back:
                doBack();
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * Item 0 opens the gallery and item 1 the camera. If a permission is missing, the pending
     * callback is answered with null and permissions are requested again.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(IdentifyWebViewActivity.this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (i == 0) {
                            // The gallery needs only read-storage permission, checked on M and
                            // above.
                            if (PermissionUtil.isOverMarshmallow() && !PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                                requestPermissionsAndroidM();
                                return;
                            }
                            try {
                                PhotoUtilsKt.selectPhoto(IdentifyWebViewActivity.this, 1, 1, 60);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                            }

                        } else {
                            // The camera needs write-storage and camera permission, checked in
                            // that order, so only the first one missing is reported.
                            if (PermissionUtil.isOverMarshmallow()) {
                                if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                    restoreUploadMsg();
                                    requestPermissionsAndroidM();
                                    return;
                                }
                                if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.CAMERA)) {
                                    Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                                    restoreUploadMsg();
                                    requestPermissionsAndroidM();
                                    return;
                                }
                            }
                            try {
                                PhotoUtilsKt.openCamera(IdentifyWebViewActivity.this, 1, 60);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                            }

                        }
                    }
                });
        builder.show();
    }

    /**
     * If both callbacks were set, only mUploadMsg is answered on this call.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }

    }

    /**
     * if the SDK version >= M ,request permissions runtime
     */
    private void requestPermissionsAndroidM() {
        // Below M, permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(this, P_CODE_PERMISSIONS, permissionList);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case P_CODE_PERMISSIONS:
                requestResult(permissions, grantResults);
                // Any pending file choice is cancelled after every permission result, granted or
                // not, so the page must ask again.
                restoreUploadMsg();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Denied permissions are collected, but only WRITE_EXTERNAL_STORAGE adds a label; a denied
     * read-storage or camera permission alone shows no toast. substring(1) strips the leading
     * comma.
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        ArrayList<String> notGranted = new ArrayList<>();
        for (int i = 0; i < grantResults.length; ++i) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isOverMarshmallow()) {
                    notGranted.add(permissions[i]);
                }
            }
        }
        if (notGranted.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < notGranted.size(); ++i) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(notGranted.get(i))) {
                    sb.append(",文件");
                }
            }
            if (sb.length() > 0) {
                Toast toast = Toast.makeText(this, "请允许使用\"" + sb.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles that start with http are ignored, leaving the earlier title on screen.
        if (title != null && !title.startsWith("http")) {
            leftIv.setVisibility(View.VISIBLE);
            titleName.setText(title);
        }
    }

    /**
     * Built during activity construction on the main thread, so messages from the bridge and from
     * payHandler are handled on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Messages from app_return_link are only logged.
                case 0: {
                    Log.e("1111111111", "mHandler0000");
                }
                break;

                case GET_LOCATION: {
                    Intent intent = new Intent();
                    intent.setClass(IdentifyWebViewActivity.this, SearchMapActivity.class);
                    startActivityForResult(intent, REQUEST_ADDR);
                }
                break;
                case PAYMENT: {
                    String jsonData = (String) msg.obj;
                    // The JSON is parsed with Gson into WebPaymentJson and passed to the
                    // presenter's goToPay along with this activity.
                    WebPaymentJson paymentJson = new Gson().fromJson(jsonData, WebPaymentJson.class);
                    webPayPresenter.goToPay(paymentJson, IdentifyWebViewActivity.this);
                }
                break;
                case UPLOAD_IMAGE:
                    String jsonData = (String) msg.obj;
                    // An empty payload is ignored. getString throws if the callback key is
                    // missing; the exception is caught and printed, so no dialog opens. For
                    // example, {"callback":"onImg"} sets callbackName to onImg and shows the
                    // options.
                    if (TextUtils.isEmpty(jsonData)) {
                        return;
                    }
                    try {
                        JSONObject jsonobject = new JSONObject(jsonData);
                        callbackName = jsonobject.getString("callback");
                        if (TextUtils.isEmpty(callbackName)) {
                        } else {
                            showOptions();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that this activity will answer filePathCallback later.
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        return true;
    }

    @Override
    public void onPayError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReback(String returnLink) {
        // An empty link is ignored; otherwise it is loaded with the Referer headers.
        if (TextUtils.isEmpty(returnLink)) {
            return;
        }
        this.webView.loadUrl(returnLink, extraHeaders);
    }

    // JS bridge exposed to the page as "JHAPP"
    private class JavaScriptInterface {
        @JavascriptInterface
        public void onUploadImg(String jsonData) {
            Log.e(TAG, "onUploadImg: " + jsonData);
            // Posting moves the request onto the UI thread, where showOptions can display its
            // dialog.
            Message msg = Message.obtain();
            msg.obj = jsonData;
            msg.what = UPLOAD_IMAGE;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void app_return_link(String url) {
            Log.e("+++++++++++", "return_link222=" + url);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = url;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void getLocation() {
            Message msg = new Message();
            msg.what = GET_LOCATION;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void go_back_all() {
            // CLEAR_TOP closes the activities above an existing MainActivity in the task, this one
            // included.
            Intent intent = new Intent(IdentifyWebViewActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void go_scan() {

            Intent intent = new Intent(IdentifyWebViewActivity.this, ScanOrderActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onPayment(String jsonData) {
            Message msg = Message.obtain();
            msg.obj = jsonData;
            msg.what = PAYMENT;
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void showProgress(boolean isshow) {

    }

    @Override
    public void doAlipay(String jsondata) {
        //支付宝支付
        payHandler.post(() -> {
            PayTask alipay = new PayTask(this);
            String result = alipay.pay(jsondata, true);
            final ImpWebPayPresenter.PayResult payResult = new ImpWebPayPresenter.PayResult(result);
            mHandler.post(() -> webPayPresenter.onFinish(payResult));
            Log.e(TAG, result);
        });
    }
}
