/*
 * Drives the account screens end to end against the backend server started by the base class.
 * Sign-up and password reset type in the code the server records for a mobile. Web pages open in
 * IdentifyWebViewActivity and are driven by calling its JavaScript bridge through reflection.
 * Helpers reach screens the way a user does: they click on the login screen, capture the started
 * Intent and build the next activity from it. Tests that need a session call logIn first; the
 * others run with the empty token the base class sets.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sign-up, password reset, the web pages with their bridge, and the voucher code, against the stand-in. */
public class AccountTest extends StandInTestBase {
    /**
     * The mobile that registerNewShop signs up; the server's store is reset before each test, so
     * every test can register it again.
     */
    private static final String NEW_MOBILE = "13900001111";

    /** The answer of a request, as the app reads it. */
    private static BizResponse post(String api, String json) throws IOException {
        // The request runs synchronously on the test thread, bypassing the screens;
        // try-with-resources closes the response once its body is read.
        try (Response response = HttpRequestUtil.post(api, json).execute()) {
            return new Gson().fromJson(response.body().string(), BizResponse.class);
        }
    }

    /** The code the stand-in sent to the mobile (the phone's inbox). */
    private static String smsCode(String mobile) throws IOException {
        // standin/sms answers with the code the server issued for that mobile in data.code, so the
        // test can type it in as a user reading the message would.
        return post("standin/sms", "{\"mobile\":\"" + mobile + "\"}").data.code;
    }

    /** The screen that a tap on the view of the launcher screen opens. */
    private static <T extends Activity> T openFromLogin(int view, Class<T> screen) {
        // A fresh login screen is built for each call. The clicked view must start an activity;
        // otherwise getNextStartedActivity returns null and the getComponent call below throws.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        login.findViewById(view).performClick();
        // Draining the main looper lets a click handler that posts its startActivity run before
        // the started Intent is read.
        idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the captured Intent carries over any extras the login screen put on it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static IdentifyWebViewActivity openPage(String path) {
        Intent intent = new Intent().putExtra("url", Api.SCHEME + Api.BASE_URL_NOHTTP + path);
        return Robolectric.buildActivity(IdentifyWebViewActivity.class, intent).setup().get();
    }

    /** Calls a method of the page's JavaScript bridge, as the page does. */
    private static void callBridge(IdentifyWebViewActivity page, String method, Object... args) throws Exception {
        // JHAPP is the name the page registered its bridge under. Robolectric's WebView shadow
        // keeps the object, so it can be called without running any JavaScript.
        Object bridge = shadowOf(page.webView).getJavascriptInterface("JHAPP");
        // Every declared method with that name is invoked with the same arguments; an overload
        // whose parameters don't fit them would make invoke throw IllegalArgumentException.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                // setAccessible lets the call reach bridge methods that are not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
    }

    /** Signs NEW_MOBILE up from the launcher screen with the code sent to it; returns the verification page it opens. */
    private static Intent registerNewShop() throws Exception {
        RegisterActivity register = openFromLogin(R.id.tv_enter, RegisterActivity.class);
        register.etMobile.setText(NEW_MOBILE);
        register.btObtainCode.performClick();
        // The code is only looked up after the screen shows its wait toast, which is taken as the
        // sign that the code request went out.
        waitFor(() -> "请稍等".equals(ShadowToast.getTextOfLatestToast()));
        register.etVerifyCode.setText(smsCode(NEW_MOBILE));
        register.etPassword.setText("654321");
        register.findViewById(R.id.ll_register).performClick();
        idle();
        register.btCommit.performClick();
        // The screen finishing is taken as the sign that the sign-up answer arrived; the toast and
        // the started page are checked only after that.
        waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Intent page = shadowOf(register).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page;
    }

    @Test
    public void aNewShopRegistersWithTheSentCodeAndLogsIn() throws Exception {
        registerNewShop();
        // The base class resets the token to empty before each test, so a non-empty token here
        // shows that sign-up also logged the new shop in.
        assertNotEquals("", App.getInstance().getTOKEN());

        // The new shop logs in; not verified yet, it is led to the verification page.
        NewLoginActivity login = LoginTest.logInWith(NEW_MOBILE, "654321");
        // peek leaves the Intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(IdentifyWebViewActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onAFreshStartTheVerificationPageIsTheBackends() throws Exception {
        // Clearing IDENTIFY and running the application's onCreate again simulates a fresh start.
        // The URL checked below must therefore come from what onCreate sets up, not from a value
        // left by an earlier test.
        Api.IDENTIFY = null;
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(Api.SCHEME + Api.BASE_URL_NOHTTP + "/webview/index", registerNewShop().getStringExtra("url"));
    }

    @Test
    public void aNewShopGoesFromItsVerificationPageToTheShopTab() throws Exception {
        IdentifyWebViewActivity page = Robolectric.buildActivity(IdentifyWebViewActivity.class, registerNewShop()).setup().get();
        // go_back_all starts the main screen, and its recorded Intent is used to build
        // MainActivity.
        callBridge(page, "go_back_all");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.tab_shop).performClick();
        idle();
        // Fragments are tagged "tab" plus the tab's view id, which is how the shop tab's fragment
        // is found here.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_shop).isVisible());
    }

    @Test
    public void aResetPasswordWorksForTheNextLogin() throws Exception {
        ForgetPasswordActivity reset = openFromLogin(R.id.tv_forget_pwd, ForgetPasswordActivity.class);
        reset.etUserPhone.setText(MOBILE);
        reset.btObtainCode.performClick();
        waitFor(() -> "请稍等".equals(ShadowToast.getTextOfLatestToast()));
        reset.etVerifyCode.setText(smsCode(MOBILE));
        reset.etLoginUserPwd.setText("abcdef");
        reset.findViewById(R.id.bt_confirm).performClick();
        waitFor(reset::isFinishing);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the new password proves the reset was stored on the server, not just
        // accepted by the screen.
        NewLoginActivity login = LoginTest.logInWith(MOBILE, "abcdef");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() throws Exception {
        // The screen is built directly and no code is requested, so the confirm goes out with
        // 000000. The test expects the server's refusal text as the toast and the screen to stay
        // open.
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        reset.etUserPhone.setText(MOBILE);
        reset.etVerifyCode.setText("000000");
        reset.etLoginUserPwd.setText("abcdef");
        reset.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
    }

    @Test
    public void theLoginScreensAgreementOpensThePageOfTheStandIn() throws Exception {
        // Api.protocol is cleared and then awaited, so the click uses the link the login screen
        // loads at start and not one left by an earlier test.
        Api.protocol = null;
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        waitFor(() -> Api.protocol != null);
        login.findViewById(R.id.p_protocol).performClick();
        idle();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Api.SCHEME + Api.BASE_URL_NOHTTP + "/page/protocol", page.getStringExtra("url"));
    }

    @Test
    public void theVerificationPageLoadsFromTheStandInAndGoesBackToTheMainScreen() throws Exception {
        logIn();
        IdentifyWebViewActivity page = openPage("/webview/index");
        // The shadow records the loaded URL instead of fetching it, so this only checks the
        // address the page was given.
        assertEquals(Api.SCHEME + Api.BASE_URL_NOHTTP + "/webview/index", shadowOf(page.webView).getLastLoadedUrl());

        callBridge(page, "go_back_all");
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP brings back an existing main screen and closes the screens above it, instead
        // of stacking a new one.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aVerifiedShopsIdentityShowsReadOnly() throws Exception {
        logIn();
        String url = Api.SCHEME + Api.BASE_URL_NOHTTP + "/webview/index";
        // The identity form is posted straight to the page's address, with the session token in
        // the KT-BIZ_TOKEN cookie, doing what a user would do in the page. Each of the four photo
        // parts carries two bytes.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id_name", "张三").addFormDataPart("id_number", "340100199001011234")
                .addFormDataPart("company_name", "小河边餐饮").addFormDataPart("yz_number", "Y1")
                .addFormDataPart("cy_number", "C1");
        for (String photo : new String[]{"id_photo", "shop_photo", "yz_photo", "cy_photo"}) {
            form.addFormDataPart(photo, photo + ".jpg", RequestBody.create(MediaType.get("image/jpeg"), new byte[]{1, 2}));
        }
        new OkHttpClient().newCall(new Request.Builder().url(url).header("Cookie", "KT-BIZ_TOKEN=" + Api.TOKEN)
                .post(form.build()).build()).execute().close();

        // What the shop's settings page reads and hands on.
        Verify verify = post("biz/shop/info/info", "{}").data.verify;
        assertEquals("Y1", verify.yz_number);
        assertEquals("C1", verify.cy_number);
        Intent intent = new Intent().putExtra("verify", verify);
        IdentityVerifyActivity identity = Robolectric.buildActivity(IdentityVerifyActivity.class, intent).setup().get();
        assertEquals("张三", identity.etName.getText().toString());
        assertEquals("认证通过", identity.btKeep.getText().toString());
        // Once verified, both the name field and the keep button are disabled; this single
        // assertFalse fails if either is enabled.
        assertFalse(identity.etName.isEnabled() || identity.btKeep.isEnabled());
    }

    @Test
    public void aPagesPaymentGoesThroughAlipayUnpaidAndBackToItsReturnLink() throws Exception {
        logIn();
        IdentifyWebViewActivity page = openPage("/webview/index");
        String back = Api.SCHEME + Api.BASE_URL_NOHTTP + "/page/about.html";
        // onPayment takes one JSON string holding the pay code, the amount and the link to load
        // when the flow ends.
        callBridge(page, "onPayment", "{\"code\":\"alipay\",\"amount\":\"12.5\",\"rebackurl\":\"" + back + "\"}");
        // The page loads the return link once the payment flow ends; here the flow ends as a
        // cancel, as the toast shows.
        waitFor(() -> back.equals(shadowOf(page.webView).getLastLoadedUrl()));
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaymentResultWithoutAStatusIsAPaymentError() {
        // A result whose memo and result carry no status, and an empty result string, both map to
        // the payment-error tip.
        assertEquals(R.string.支付错误, new ImpWebPayPresenter.PayResult("memo={};result={}").tipRes);
        assertEquals(R.string.支付错误, new ImpWebPayPresenter.PayResult("").tipRes);
    }

    @Test
    public void aPhotoPickedForThePagesFileChooserIsHandedBackToIt() {
        // Permissions are granted up front so the chooser does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IdentifyWebViewActivity page = openPage("/webview/index");
        // A one-element array lets the callback lambda store the chosen URIs where the test can
        // read them.
        Uri[][] chosen = new Uri[1][];
        ShadowWebView web = shadowOf(page.webView);
        // The chooser is called on the app's own WebChromeClient; passing null for the params
        // means no accept types or capture mode are given.
        web.getWebChromeClient().onShowFileChooser(page.webView, files -> chosen[0] = files, null);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The picker built next is started from this first choice.
        choices.performItemClick(null, 0, 0);   // 相册
        Intent gallery = shadowOf(page).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        picker.pick("/sdcard/shop.jpg");
        // The picker's result is delivered to the page by hand, since the built activities are not
        // linked the way a running system would link them.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The picked path reaches the page's callback as a file URI.
        assertEquals(Uri.fromFile(new File("/sdcard/shop.jpg")), chosen[0][0]);
    }

    @Test
    public void aWrongVoucherCodeShowsTheServersMessage() throws Exception {
        logIn();
        VerificationCodeActivity entry = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        entry.etCode.setText("000000");
        entry.findViewById(R.id.bt_confirm).performClick();
        // The refusal is fetched from the server for the same code, so the message is not
        // hard-coded in the test.
        String refusal = post("biz/quan/get", "{\"code\":\"000000\"}").message;
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(entry.isFinishing());
    }
}
