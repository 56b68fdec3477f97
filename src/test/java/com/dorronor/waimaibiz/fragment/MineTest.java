package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.biz.httputils.HttpRequestUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Response;

/** The mine tab of the main screen: its switches and log out, against the stand-in. */
public class MineTest extends StandInTestBase {
    private MainActivity main;

    @After
    public void keepTheScreenOnAgain() {
        MyApplication.keepScreenLongLight = true;
    }

    /** Logs in, opens the main screen and its mine tab, and waits for the shop's header. */
    private MineFragment openMineTab() throws Exception {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_mine);
        waitFor(() -> "小河边外卖店".equals(mine.tvShopName.getText().toString()));
        return mine;
    }

    @Test
    public void eachSwitchIsSavedAndReadBack() throws Exception {
        MineFragment mine = openMineTab();
        mine.tbSet.performClick();
        mine.tbAutoReceive.performClick();
        mine.tbAutoReceiveThird.performClick();
        mine.tbReportLocation.performClick();
        mine.tbScreenLongLight.performClick();
        ValueStoreUtil store = ValueStoreUtil.getInstance();
        assertEquals(true, store.getValue("autoPrint"));
        assertEquals(true, Hawk.get("auto"));
        assertEquals(true, store.getValue("autoReceiveOrder"));
        assertEquals(true, store.getValue("autoReceiveOrderThird"));
        assertEquals(true, store.getValue("reportLocation"));
        assertFalse(MyApplication.keepScreenLongLight);
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("请开启屏幕常亮", ShadowToast.getTextOfLatestToast());

        MineFragment again = openMineTab();
        assertTrue(again.tbSet.isChecked() && again.tbAutoReceive.isChecked() && again.tbAutoReceiveThird.isChecked()
                && again.tbReportLocation.isChecked());
        assertFalse(again.tbScreenLongLight.isChecked());
    }

    @Test
    public void logOutReturnsToTheLoginAndTheOldTokenIsRefused() throws Exception {
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.bt_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        try (Response answer = HttpRequestUtil.post("biz/shop/shop/info", "{}").execute()) {
            assertTrue(answer.body().string().contains("\"error\":\"101\""));
        }
    }
}
