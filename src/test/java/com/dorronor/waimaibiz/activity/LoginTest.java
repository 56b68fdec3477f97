package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.StandInTestBase;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The login from the launcher screen against the stand-in server. */
public class LoginTest extends StandInTestBase {

    private static NewLoginActivity logInWith(String mobile, String passwd) {
        NewLoginActivity activity = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        activity.cetPhone.setText(mobile);
        activity.cetPasswd.setText(passwd);
        activity.cbCheck.setChecked(true);
        activity.btnLogin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theSeedAccountReachesTheMainScreen() throws Exception {
        NewLoginActivity activity = logInWith(MOBILE, PASSWD);
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(App.getInstance().getTOKEN(), Hawk.get("token"));
        assertEquals(MOBILE + ",", Hawk.get("accountList"));
        assertSame(Robolectric.buildActivity(MainActivity.class, next).setup().get(), MainActivity.instance);
    }

    @Test
    public void anEmptyPasswordShowsTheMessageAndStays() {
        NewLoginActivity activity = logInWith(MOBILE, "");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        NewLoginActivity activity = logInWith(MOBILE, "654321");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
