/*
 * Drives the main screen's shop tab and the screens it leads to under Robolectric. Each edit goes
 * out through the app's own HTTP calls, and the test then reads the server's stored data back with
 * answer() to check that it was saved. openShopTab logs in, builds MainActivity and taps the shop
 * tab; openSettings and openTimes build on it and wait for their page's first load before
 * returning. tap() runs the main looper after each click, and open() then checks the class of the
 * next started intent and builds that intent into a live screen. insert() adds rows on the server
 * before a screen reads them, and the dialog helpers act on whichever dialog ShadowDialog recorded
 * last, so they must follow the tap that showed it.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.lib.WheelView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.Bank;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.BulletinManagerActivity;
import com.dorronor.waimaibiz.activity.MessageSetActivity;
import com.dorronor.waimaibiz.activity.SetBankActivity;
import com.dorronor.waimaibiz.activity.ShopBasicInfoActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.activity.ShopMapActivity;
import com.dorronor.waimaibiz.activity.ShopingActivity;
import com.dorronor.waimaibiz.activity.BusinessHoursActivity;
import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.BusinessLicenseActivity;
import com.dorronor.waimaibiz.activity.DeliveryTimeActivity;
import com.dorronor.waimaibiz.activity.EviAlbumActivity;
import com.dorronor.waimaibiz.activity.LookImageActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelectorActivity;
import com.orhanobut.hawk.Hawk;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/** The shop tab of the main screen and the pages it opens, against the stand-in server. */
public class ShopTabTest extends StandInTestBase {
    /**
     * Set only by openShopTab; tests that build a screen directly leave it null.
     */
    private MainActivity main;
    /**
     * Root view of the shop fragment, found by the tag "tab" plus the tab's id, so it depends on
     * MainActivity tagging its tab fragments that way.
     */
    private View dashboard;

    /** Logs in as the login screens do and shows the shop tab. */
    private void openShopTab() throws Exception {
        logIn();
        // setup() takes the screen through create, start and resume and makes it visible, so
        // findViewById and clicks work on a real view tree.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_shop));
        // Looked up after the tap and its looper idle, so the tab switch has already run when the
        // tag is searched.
        dashboard = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_shop).getView();
    }

    /** The data of the server's answer. */
    private static Data answer(String api, String json) throws Exception {
        // The response is closed by try-with-resources after the body is read. The body must be
        // JSON with a "data" field; if that field is missing, the result is null and callers fail
        // when they dereference it.
        try (Response response = HttpRequestUtil.post(api, json).execute()) {
            return new Gson().fromJson(response.body().string(), BizResponse.class).data;
        }
    }

    private static void insert(String table, String row) throws Exception {
        // The row is pasted in as raw text, so callers must pass a complete JSON object. execute()
        // is synchronous, so the row exists before the next line runs, and the response is closed
        // at once because only the server-side insert matters.
        HttpRequestUtil.post("standin/insert", "{\"table\":\"" + table + "\",\"row\":" + row + "}").execute().close();
    }

    /** A tap; the looper then runs what it posted (ButterKnife takes further taps only after that). */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now; tasks posted with a later time stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not in the screen's layout or does not name a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, View tapped, Class<T> type) {
        tap(tapped);
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start. If the tap started nothing, it returns null and the assertion line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The started intent is passed on so the new screen receives its extras.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private ShopSettingActivity openSettings() throws Exception {
        openShopTab();
        ShopSettingActivity settings = open(main, dashboard.findViewById(R.id.iv_shop_setting), ShopSettingActivity.class);
        // Empty push text means the settings data has not arrived yet.
        waitFor(() -> !text(settings, R.id.tv_push).isEmpty());
        return settings;
    }

    private BusinessHoursSettingActivity openTimes() throws Exception {
        openShopTab();
        BusinessHoursSettingActivity times = open(main, dashboard.findViewById(R.id.iv_time), BusinessHoursSettingActivity.class);
        // The booking-days text stays empty until the page's first answer has been shown.
        waitFor(() -> !text(times, R.id.tv_order_time).isEmpty());
        return times;
    }

    @Test
    public void theBusinessHoursLoadingClosesWhenTheAnswerHasNoData() throws Exception {
        // No login comes first here, and the loading dialog is taken right after setup, before any
        // answer is handled; the test passes only once that dialog is hidden.
        Robolectric.buildActivity(BusinessHoursSettingActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    /** Taps the row of the open sheet (or dialog) that shows the text. */
    private static void tapInDialog(String text) {
        // findViewsWithText matches any view whose text contains the string, ignoring case, and
        // the first match is tapped. If nothing matches, get(0) throws IndexOutOfBoundsException.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        dialog.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        tap(found.get(0));
    }

    /** In the open TimePickerDialog: turns the wheels to the times and confirms. */
    private static void pickTimes(int hour1, int minute1, int hour2, int minute2) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Wheels are selected by item index; the tests read index 10 on the hour wheel and 30 on
        // the minute wheel back as "10:00-14:30".
        dialog.<WheelView>findViewById(R.id.wv_hour1).select(hour1);
        dialog.<WheelView>findViewById(R.id.wv_minute1).select(minute1);
        dialog.<WheelView>findViewById(R.id.wv_hour2).select(hour2);
        dialog.<WheelView>findViewById(R.id.wv_minute2).select(minute2);
        tap(dialog.findViewById(R.id.tv_confirm));
        idle();
    }

    /** Saves an editor of the times page and hands its RESULT_OK back to the page. */
    private static void saveAndReturn(BusinessHoursActivity editor, Activity times) throws Exception {
        tap(editor.findViewById(R.id.bt_save));
        // Saving waits on the server's answer, so the editor finishes only after that answer has
        // been handled.
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not pass results between screens by itself, so the result is handed
        // over by hand with the intent the page started for result. That call removes the intent
        // from the queue, which is why callers that build the editor first use peek rather than
        // get.
        shadowOf(times).receiveResult(shadowOf(times).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
    }

    /** In the gallery stand-in that the screen opened: picks a new image file. */
    private static void pickPhoto(Activity screen, String name) throws Exception {
        // A fresh temp file is made on each call, so two picks never share a path; its three bytes
        // are not an image.
        File file = File.createTempFile(name, ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is only created, never resumed.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).create().get();
        picker.pick(file.getPath());
        // The picker's result intent goes back as RESULT_OK with the same intent the screen had
        // started.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void theDashboardShowsTodaysFiguresAndOpensTheWebPagesOnTheServer() throws Exception {
        // Seconds since the epoch (milliseconds / 1000) put the order on today, so it counts
        // toward the figures: 1 order and 31.50 turnover.
        insert("order", "{\"order_id\":\"90\",\"shop_id\":\"1\",\"from\":\"waimai\",\"order_status\":\"0\",\"amount\":\"31.50\","
                + "\"dateline\":\"" + System.currentTimeMillis() / 1000 + "\"}");
        openShopTab();
        waitFor(() -> "1".equals(((TextView) dashboard.findViewById(R.id.tv_order_count)).getText().toString()));
        assertEquals("31.50", ((TextView) dashboard.findViewById(R.id.tv_turnover)).getText().toString());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.group_tang_shi).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.group_machine).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.iv_live).getVisibility());
        // The activity-center address arrives with a later answer; the tap waits for it so that
        // the started intent carries the URL checked below.
        waitFor(() -> Api.ACTIVITYCENTER != null);
        tap(dashboard.findViewById(R.id.iv_activity));
        assertEquals(Api.SCHEME + Api.BASE_URL_NOHTTP + "/webview/huodong/index",
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void theVersionCheckSaysUpToDateOrAsksToUpdate() throws Exception {
        openShopTab();
        // No app row has been inserted yet, so this check ends in the up-to-date toast.
        main.upData(true);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Version 1.10 with force update "1": the dialog below must show the intro text and must
        // not be cancelable.
        insert("app", "{\"apk_biz_version\":\"1.10\",\"apk_biz_download\":\"/download/2.apk\",\"apk_biz_force_update\":\"1\","
                + "\"apk_biz_intro\":\"修复问题\"}");
        main.upData(false);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The relative download path from the row is joined to the scheme and base address in the
        // view intent's data.
        assertEquals(Api.SCHEME + Api.BASE_URL_NOHTTP + "/download/2.apk",
                shadowOf(main).getNextStartedActivity().getDataString());

        // A screen destroyed without finishing, as on a rotation, asks nothing when the answer arrives.
        ActivityController<MainActivity> rotated = Robolectric.buildActivity(MainActivity.class).setup();
        letAnswersArrive();
        // The last dialog is recorded so that assertSame can prove the destroyed screen showed no
        // new one.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // destroy() without finish() leaves isFinishing() false, as after a rotation.
        rotated.pause().stop().destroy();
        rotated.get().upData(false);
        letAnswersArrive();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void businessHoursForTwoDaysAreSavedAndShown() throws Exception {
        BusinessHoursSettingActivity times = openTimes();
        // Monday's hours of 09:00-21:00 come from the server's existing data.
        waitFor(() -> text(times, R.id.tv_time_set).startsWith("周一 09:00-21:00"));
        tap(times.findViewById(R.id.ll_time_set));
        BusinessHoursActivity editor = Robolectric.buildActivity(BusinessHoursActivity.class,
                shadowOf(times).peekNextStartedActivityForResult().intent).setup().get();
        RecyclerView week = editor.findViewById(R.id.rv_week);
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. A 1000x1000 box gives room for positions
        // up to 6.
        week.measure(0, 0);
        week.layout(0, 0, 1000, 1000);
        // Positions 5 and 6 are the last two days, as the text checked at the end shows.
        tap(week.findViewHolderForAdapterPosition(5).itemView);
        tap(week.findViewHolderForAdapterPosition(6).itemView);
        tap(editor.findViewById(R.id.tv_time));
        pickTimes(10, 0, 14, 30);
        assertEquals("10:00-14:30", text(editor, R.id.tv_time));
        saveAndReturn(editor, times);
        // endsWith is used because the days not picked keep their earlier hours ahead of these
        // two.
        waitFor(() -> text(times, R.id.tv_time_set).endsWith("周六 10:00-14:30,周日 10:00-14:30"));
    }

    @Test
    public void anEndBeforeTheStartIsRefused() throws Exception {
        BusinessHoursSettingActivity times = openTimes();
        tap(times.findViewById(R.id.ll_time_set));
        BusinessHoursActivity editor = Robolectric.buildActivity(BusinessHoursActivity.class,
                shadowOf(times).getNextStartedActivityForResult().intent).setup().get();
        tap(editor.findViewById(R.id.tv_time));
        // An end time of 9:00 before a start of 18:00 is refused: a toast appears, the time field
        // stays empty, and a save then fails with a second toast and leaves the editor open.
        pickTimes(18, 0, 9, 0);
        assertEquals("时间选择有误", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(editor, R.id.tv_time));
        tap(editor.findViewById(R.id.bt_save));
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aDeliveryTimeAndBookingDaysAreSavedAndShown() throws Exception {
        BusinessHoursSettingActivity times = openTimes();
        // The delivery hours shown before any edit come from the server's existing data.
        assertEquals("10:00-21:00", text(times, R.id.tv_delivery_time));
        tap(times.findViewById(R.id.ll_delivery_time));
        DeliveryTimeActivity editor = Robolectric.buildActivity(DeliveryTimeActivity.class,
                shadowOf(times).peekNextStartedActivityForResult().intent).setup().get();
        tap(editor.findViewById(R.id.tv_time));
        pickTimes(11, 0, 20, 30);
        saveAndReturn(editor, times);
        waitFor(() -> "11:00-20:30".equals(text(times, R.id.tv_delivery_time)));
        // Each fetch builds the booking choices afresh: still 1 to 7 days.
        assertEquals(7, ReflectionHelpers.<List<?>>getField(times, "optionsOrderTime").size());
        // The list is read by field name, so renaming optionsOrderTime breaks this check.
        tap(times.findViewById(R.id.ll_order_time));
        ((OptionsPickerView<?>) ShadowDialog.getLatestDialog()).select(4);
        waitFor(() -> "5天".equals(text(times, R.id.tv_order_time)));
        assertEquals("5", answer("biz/shop/shop/get_business", "{}").yuyue_day);
    }

    @Test
    public void anAlbumPhotoIsUploadedAndDeleted() throws Exception {
        ShopSettingActivity settings = openSettings();
        EviAlbumActivity album = open(settings, settings.findViewById(R.id.ll_album), EviAlbumActivity.class);
        GridView grid = album.findViewById(R.id.grid_view);
        // The adapter is set only after the album loads; it has one cell more than the server's
        // items, so 0 items give 1 cell and 1 item gives 2.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(1, grid.getAdapter().getCount());
        // The click goes to position 0 with no view, which opens the choice sheet.
        grid.performItemClick(null, 0, 0);
        tapInDialog("从相册选择");
        pickPhoto(album, "album");
        waitFor(() -> grid.getAdapter().getCount() == 2);
        assertEquals(1, answer("biz/shop/album/items", "{\"type\":\"1\"}").items.size());
        // 预览 shows it in the picture viewer.
        grid.performItemClick(null, 0, 0);
        tapInDialog("预览");
        assertEquals("1/1", text(Robolectric.buildActivity(LookImageActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get(), R.id.tv_page));
        // title_right switches the grid into a mode where clicking a cell and tapping tv_bottom
        // deletes it, bringing the count back to 1 cell and 0 items.
        tap(album.findViewById(R.id.title_right));
        grid.performItemClick(null, 0, 0);
        tap(album.findViewById(R.id.tv_bottom));
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(answer("biz/shop/album/items", "{\"type\":\"1\"}").items.isEmpty());
    }

    @Test
    public void aBusinessLicenceIsSubmittedThenShownLocked() throws Exception {
        ShopSettingActivity settings = openSettings();
        BusinessLicenseActivity licence = open(settings, settings.findViewById(R.id.ll_business_license), BusinessLicenseActivity.class);
        // Before any licence is on file, the keep button is enabled; after the submit, a reopened
        // screen shows the number with the button disabled.
        assertTrue(licence.findViewById(R.id.bt_keep).isEnabled());
        ((TextView) licence.findViewById(R.id.et_business_num)).setText("91340100MA2X");
        ((TextView) licence.findViewById(R.id.et_id_company)).setText("小河边餐饮有限公司");
        tap(licence.findViewById(R.id.fL_add_my_photo));
        tapInDialog("从相册选择");
        pickPhoto(licence, "licence");
        tap(licence.findViewById(R.id.bt_keep));
        waitFor(licence::isFinishing);
        assertEquals("91340100MA2X", answer("biz/shop/info/info", "{}").verify.yz_number);
        // The settings screen refreshes its private verify field on return; the test reads it by
        // name before reopening so the new screen gets the saved value.
        waitFor(() -> "91340100MA2X".equals(ReflectionHelpers.<Verify>getField(settings, "verify").yz_number));
        BusinessLicenseActivity again = open(settings, settings.findViewById(R.id.ll_business_license), BusinessLicenseActivity.class);
        assertEquals("91340100MA2X", text(again, R.id.et_business_num));
        assertFalse(again.findViewById(R.id.bt_keep).isEnabled());
    }

    @Test
    public void bulletinAndBankAccountAreSaved() throws Exception {
        ShopSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.ll_bulletin));
        BulletinManagerActivity bulletin = Robolectric.buildActivity(BulletinManagerActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) bulletin.findViewById(R.id.et_info)).setText("周一店休");
        tap(bulletin.findViewById(R.id.bt_save));
        waitFor(bulletin::isFinishing);
        // The bulletin screen returns the text in the "info" extra as well as saving it on the
        // server.
        assertEquals("周一店休", shadowOf(bulletin).getResultIntent().getStringExtra("info"));
        assertEquals("周一店休", answer("biz/shop/info/info", "{}").info);

        SetBankActivity bank = open(settings, settings.findViewById(R.id.ll_bank_setting), SetBankActivity.class);
        // Each check taps again, so a tap made before the picker could open is followed by another
        // until the latest dialog is the options picker.
        waitFor(() -> {
            tap(bank.findViewById(R.id.tv_bank));
            return ShadowDialog.getLatestDialog() instanceof OptionsPickerView;
        });
        ((OptionsPickerView<?>) ShadowDialog.getLatestDialog()).select(1);
        ((TextView) bank.findViewById(R.id.et_bank_user)).setText("王小河");
        ((TextView) bank.findViewById(R.id.et_bank_num)).setText("6222020200001234567");
        // Index 1 of the server's bank list is the bank name checked below.
        tap(bank.findViewById(R.id.bt_save));
        waitFor(bank::isFinishing);
        Bank saved = answer("biz/shop/info/info", "{}").my_bank;
        assertEquals("中国建设银行", saved.bank_name);
        assertEquals("6222020200001234567", saved.bank_num);
    }

    @Test
    public void theShopIsClosedAndReopened() throws Exception {
        logIn();
        ShopBasicInfoActivity info = Robolectric.buildActivity(ShopBasicInfoActivity.class).setup().get();
        // The shop starts open; each dialog choice sets yy_status on the server: "0" for closed
        // and "1" for open.
        waitFor(() -> "营业中".equals(text(info, R.id.tv_status)));
        tap(info.findViewById(R.id.ll_status));
        tapInDialog("已打烊");
        waitFor(() -> "打烊中".equals(text(info, R.id.tv_status)));
        assertEquals("0", answer(Api.API_BASIC_SHOP_INFO, "{}").yy_status);
        tap(info.findViewById(R.id.ll_status));
        tapInDialog("营业中");
        waitFor(() -> "营业中".equals(text(info, R.id.tv_status)));
        assertEquals("1", answer(Api.API_BASIC_SHOP_INFO, "{}").yy_status);
        ShopMapActivity map = open(info, info.findViewById(R.id.ll_addr), ShopMapActivity.class);
        // The map screen shows the shop's stored position with six decimals.
        assertEquals("纬度 31.820000，经度 117.230000", text(map, R.id.tv_location));
    }

    @Test
    public void theLivePageListsTheSessionsAndTellsHowToApply() throws Exception {
        logIn();
        ShopLiveActivity live = Robolectric.buildActivity(ShopLiveActivity.class).setup().get();
        RecyclerView list = live.findViewById(R.id.rvList);
        // The server holds two sessions; the count is checked after the list's adapter fills.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(live.findViewById(R.id.tv_applyLive));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("申请开播请联系客服：4000000000", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theNotificationVolumeIsSavedAndSetOnTheMusicStream() {
        MessageSetActivity set = Robolectric.buildActivity(MessageSetActivity.class).setup().get();
        BubbleSeekBar bar = set.findViewById(R.id.bubble_seek_bar);
        // 70 is the volume shown before anything is saved; moving the bar writes "voice" to Hawk
        // and sets the music stream at once.
        assertEquals(70, bar.getProgress());
        bar.setProgress(50);
        AudioManager audio = (AudioManager) set.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(50, (int) Hawk.get("voice"));
        // The stream volume is the percentage of the stream's maximum, rounded down by integer
        // division: a maximum of 15 gives 50 * 15 / 100 = 7.
        assertEquals(50 * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void openingAShopLogsInAndOpensTheMainScreen() throws Exception {
        // The phone number comes in the "mobile" extra and is shown without typing.
        ShopingActivity shoping = Robolectric.buildActivity(ShopingActivity.class,
                new Intent().putExtra("mobile", MOBILE)).setup().get();
        assertEquals(MOBILE, text(shoping, R.id.tv_login_phone));
        ((TextView) shoping.findViewById(R.id.et_login_user_pwd)).setText(PASSWD);
        tap(shoping.findViewById(R.id.bt_login));
        waitFor(shoping::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(shoping).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the same token in Hawk that Api.TOKEN holds.
        assertEquals(Api.TOKEN, Hawk.get("token"));
    }
}
