/*
 * Tests login through NewLoginActivity and LoginActivity: logInWith fills the phone and password,
 * ticks cbCheck, taps login and idles the main looper. Each test then asserts on toasts, on the
 * screen started next, and on what Hawk stores under "token", "accountList" and each saved mobile.
 * MOBILE and PASSWD come from the base class, which the seeded-account tests reuse.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login from the launcher screen against the stand-in server. */
public class LoginTest extends StandInTestBase {

    public static NewLoginActivity logInWith(String mobile, String passwd) {
        // A fresh login screen is built on every call, so earlier fields or dialogs do not carry
        // over.
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        activity.cetPhone.setText(mobile);
        activity.cetPasswd.setText(passwd);
        // cbCheck is ticked before the tap in every call, so no test here covers an unticked box.
        activity.cbCheck.setChecked(true);
        activity.btnLogin.performClick();
        // Idling runs the click's posted work, so a toast shown right away can be read with no
        // wait.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSeedAccountReachesTheMainScreen() throws Exception {
        NewLoginActivity activity = logInWith(MOBILE, PASSWD);
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The token the app holds in memory is the same value saved to Hawk.
        assertEquals(App.getInstance().getTOKEN(), Hawk.get("token"));
        // Saved accounts form one string in which each mobile is followed by a comma.
        assertEquals(MOBILE + ",", Hawk.get("accountList"));
        // Setting up the main screen makes it the static MainActivity.instance.
        assertSame(Robolectric.buildActivity(MainActivity.class, next).setup().get(), MainActivity.instance);
    }

    @Test
    public void anAccountWithinASavedAccountsNumberIsSavedToo() throws Exception {
        // The saved list already holds a number that begins with MOBILE; the login must still
        // append MOBILE as an entry of its own.
        Hawk.put("accountList", MOBILE + "8,");
        NewLoginActivity activity = logInWith(MOBILE, PASSWD);
        waitFor(activity::isFinishing);
        assertEquals(MOBILE + "8," + MOBILE + ",", Hawk.get("accountList"));
    }

    @Test
    public void anEmptyPasswordShowsTheMessageAndStays() {
        NewLoginActivity activity = logInWith(MOBILE, "");
        // An empty password is refused on the device, so the toast is there at once with no wait,
        // and no screen starts.
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        NewLoginActivity activity = logInWith(MOBILE, "654321");
        // The wrong-password message comes back with the server's answer, so it is waited for.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSavedAccountIsPickedFromTheList() {
        Hawk.put("accountList", MOBILE + ",");
        // A saved password is stored under the mobile as its key; picking that account fills both
        // fields.
        Hawk.put(MOBILE, PASSWD);
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        activity.vArrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The first row of the dialog's account list is the only saved account.
        accounts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MOBILE, activity.cetPhone.getText().toString());
        assertEquals(PASSWD, activity.cetPasswd.getText().toString());
    }

    @Test
    public void anAnswerNotLoggedInOpensTheLoginScreen() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // No logIn happens in this test, so the request has no session; the empty callback ignores
        // the answer, and the app itself reacts by starting the login screen.
        HttpRequestUtil.httpRequest("biz/shop/shop/index", "{}", new HttpRequestCallback() { });
        // peekNextStartedActivity leaves the intent in the queue, so the assertion below can still
        // take it.
        waitFor(() -> app.peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePlainLoginScreenReachesTheMainScreenToo() throws Exception {
        // The older LoginActivity is driven through its own fields and button.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.etLoginUserName.setText(MOBILE);
        activity.etLoginUserPwd.setText(PASSWD);
        activity.btLogin.performClick();
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
