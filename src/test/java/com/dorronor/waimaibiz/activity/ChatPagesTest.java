/*
 * Tests the customer chat screens of both delivery platforms against the backend server's seeded
 * chats. Each test logs in, then opens a chat the way the message tab does: it fetches the first
 * page of the chat list, fills the platform's list adapter, clicks row 0 and builds the chat
 * activity from the started Intent. Rows are checked by binding them directly through the adapter.
 * Sends are checked both on screen and by re-reading the chat from the server, including
 * downloading the uploaded photo and voice bytes.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.common.adapter.BaseRvAdapter;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.adapter.ElemeMsgAdapter;
import com.dorronor.waimaibiz.adapter.MeituanMsgAdapter;
import com.dorronor.waimaibiz.model.ElemeMessageBean;
import com.dorronor.waimaibiz.model.MeituanMessageBean;
import com.dorronor.waimaibiz.service.MyMsgLooperService;
import com.dorronor.waimaibiz.utils.Utils;
import com.google.common.io.Resources;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.Response;

/**
 * The customer chats of the two delivery platforms, opened from their lists as the message tab
 * does, against the stand-in server's seeded chats.
 */
public class ChatPagesTest extends StandInTestBase {
    /**
     * These keys, sent to the detail endpoints, select the single seeded chat of each platform.
     */
    private static final String MEITUAN_CHAT = "{\"open_user_id\":\"80001\"}";
    private static final String ELEME_CHAT = "{\"group_id\":\"g-10086\"}";
    private static final String PAGE_1 = "{\"page\":1}";
    /**
     * A plain activity that hosts the list adapters and starts the chat screens, so their
     * startActivity calls are recorded on its shadow.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() throws IOException {
        // Logging in first gives every later request the session token.
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        // Android hands a bound service's binder to the page; Robolectric needs it given.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyMsgLooperService.class),
                Robolectric.setupService(MyMsgLooperService.class).onBind(null));
        // Granting audio recording and all-files access keeps the voice button from stopping at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");   // the storage that all-files access is checked on
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void meituanChatOpensFromItsListAndShowsItsMessages() throws Exception {
        MeituanContactDialogueActivity chat = openMeituan();
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        // The three seeded messages are a system line, one from the customer and one sent by the
        // shop; each kind has its own row layout and text view id.
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        assertEquals("顾客发起了咨询", text(row(messages, 0), R.id.tv_system_status));
        assertEquals("请问多久能送到？", text(row(messages, 1), R.id.tv_recever_text));
        assertEquals("大约二十分钟送达", text(row(messages, 2), R.id.tv_send_text));
        assertEquals("美团客户(订单尾号1234)", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void elemeChatOpensFromItsListAndShowsItsMessages() throws Exception {
        ElemeContactDialogueActivity chat = openEleme();
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("可以多放一双筷子吗", text(row(messages, 0), R.id.tv_recever_text));
        assertEquals("好的，已备注", text(row(messages, 1), R.id.tv_send_text));
    }

    @Test
    public void meituanChatSendsTextPhotoAndVoice() throws Exception {
        sendsTextPhotoAndVoice(openMeituan(), 3, "biz/waimai/msg/getmsg_meituan_detail", MEITUAN_CHAT);
    }

    @Test
    public void elemeChatSendsTextPhotoAndVoice() throws Exception {
        sendsTextPhotoAndVoice(openEleme(), 2, "biz/waimai/msg/getmsg_elm_detail", ELEME_CHAT);
    }

    @Test
    public void quickPhraseIsAddedAndSent() throws Exception {
        MeituanContactDialogueActivity chat = openMeituan();
        RecyclerView quick = chat.findViewById(R.id.rv_quick);
        waitFor(() -> quick.getAdapter().getItemCount() == 3);   // the two seeded phrases and "add"
        // With two phrases, row 2 is the add tile; tapping it opens the dialog found next by its
        // tag.
        row(quick, 2).performClick();
        idle();
        DialogFragment add = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("add_quick_dialog");
        ((EditText) add.requireView().findViewById(R.id.et_content)).setText("稍等，马上出餐");
        add.requireView().findViewById(R.id.tv_add).performClick();
        // The list grows to four once the server accepts the phrase.
        waitFor(() -> quick.getAdapter().getItemCount() == 4);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // After the add, position 2 holds the new phrase, so the same tap now sends it as a
        // message.
        row(quick, 2).performClick();
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("稍等，马上出餐", text(row(messages, 3), R.id.tv_send_text));
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        ElemeContactDialogueActivity chat = openEleme();
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        EditText input = chat.findViewById(R.id.et_input);
        // Text of only whitespace counts as empty: the screen warns and sends nothing.
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
        assertEquals("请输入发送内容", ShadowToast.getTextOfLatestToast());
        // The server still holds exactly the two seeded messages, so nothing was posted.
        assertEquals(2, chatOnServer("biz/waimai/msg/getmsg_elm_detail", ELEME_CHAT).size());
    }

    @Test
    public void supportNumberComesFromTheServerAndIsDialled() throws Exception {
        MeituanContactDialogueActivity chat = openMeituan();
        // The number comes with the page's persons info; the (hidden) call button does nothing before.
        waitFor(() -> {
            chat.findViewById(R.id.ivCallKefu).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_call_kefu).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void reportWithPhotoIsSubmitted() throws Exception {
        MeituanContactDialogueActivity chat = openMeituan();
        chat.findViewById(R.id.iv_report).performClick();
        ReportServiceActivity report = Robolectric.buildActivity(ReportServiceActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        ((EditText) report.findViewById(R.id.content)).setText("骑手态度不好");
        ((EditText) report.findViewById(R.id.phone)).setText("13900000009");
        row(report.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_photo).performClick();   // the add tile
        pickPhoto(report, file("report.jpg", new byte[]{5, 6}));
        // One picked photo plus the add tile make two tiles.
        assertEquals(2, report.<RecyclerView>findViewById(R.id.rv_photo).getAdapter().getItemCount());
        report.findViewById(R.id.submit_bt).performClick();
        waitFor(report::isFinishing);
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
    }

    /** From the first row of the chat list, as the message tab lists and opens the chats. */
    private MeituanContactDialogueActivity openMeituan() throws Exception {
        // The adapter is filled from the first page of the server's list, parsed straight from the
        // answer's data array.
        MeituanMsgAdapter list = new MeituanMsgAdapter(host);
        list.addData(Arrays.asList(new Gson().fromJson(answer("biz/waimai/msg/getmsg_meituan", PAGE_1).get("data"),
                MeituanMessageBean[].class)));
        // Clicking a row calls Utils.goChatPage as the message tab does, so the started Intent and
        // its extras are the app's own.
        list.setOnItemClickListener((position, item) -> Utils.goChatPage(host, item));
        return open(list, MeituanContactDialogueActivity.class, "美团客户(订单尾号1234)");
    }

    private ElemeContactDialogueActivity openEleme() throws Exception {
        ElemeMsgAdapter list = new ElemeMsgAdapter(host);
        list.addData(Arrays.asList(new Gson().fromJson(answer("biz/waimai/msg/getmsg_elm", PAGE_1).get("data"),
                ElemeMessageBean[].class)));
        list.setOnItemClickListener((position, item) -> Utils.goChatPage(host, item));
        return open(list, ElemeContactDialogueActivity.class, "饿了么(0086)");
    }

    private <T extends Activity> T open(BaseRvAdapter<?> list, Class<T> page, String title) {
        // A detached RecyclerView with a linear layout manager is enough for row to create and
        // bind the first row; it is never attached to a window.
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(list);
        // Row 0 is bound and clicked directly; the check on tv_shop_name confirms the list put the
        // expected chat first.
        View row = row(recycler, 0);
        assertEquals(title, text(row, R.id.tv_shop_name));
        row.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /**
     * seeded is the chat's starting message count, and each send must add exactly one row. api and
     * key re-read the chat from the server to check what was uploaded.
     */
    private void sendsTextPhotoAndVoice(AppCompatActivity chat, int seeded, String api, String key) throws Exception {
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        waitFor(() -> messages.getAdapter().getItemCount() == seeded);

        EditText input = chat.findViewById(R.id.et_input);
        input.setText("马上就到 +1");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> messages.getAdapter().getItemCount() == seeded + 1);
        assertEquals("马上就到 +1", text(row(messages, seeded), R.id.tv_send_text));
        // The input is cleared after a successful send.
        assertEquals("", input.getText().toString());

        // The page hides its photo and voice buttons (see the report); they are tapped as they are.
        chat.findViewById(R.id.iv_addPhoto).performClick();
        chat.findViewById(R.id.ll_album).performClick();
        byte[] photo = {1, 2, 3, 4};
        // The photo is a four-byte file; comparing its download with these bytes shows the upload
        // reached the server unchanged.
        pickPhoto(chat, file("photo.jpg", photo));
        waitFor(() -> messages.getAdapter().getItemCount() == seeded + 2);
        View photoRow = row(messages, seeded + 1);
        assertEquals(View.VISIBLE, photoRow.findViewById(R.id.iv_send_photo).getVisibility());
        // lastContent takes msg_content of the server's last message, which for media is a URL
        // that download fetches.
        assertArrayEquals(photo, download(lastContent(api, key)));
        photoRow.findViewById(R.id.iv_send_photo).performClick();   // LookPhotoDialog shows it
        idle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("see_photo"));

        chat.findViewById(R.id.iv_recording).performClick();
        View speak = chat.findViewById(R.id.btn_speak);
        // Pressing and releasing the speak button brackets one recording, and RecordManager.feed
        // supplies its bytes in between.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        byte[] voice = {9, 8, 7};
        RecordManager.getInstance().feed(voice);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> messages.getAdapter().getItemCount() == seeded + 3);
        assertEquals(View.VISIBLE, row(messages, seeded + 2).findViewById(R.id.ll_send_sound).getVisibility());
        assertArrayEquals(voice, download(lastContent(api, key)));
    }

    /** The user picks the file in the gallery that the screen opened. */
    private static void pickPhoto(Activity screen, File photo) {
        // Takes the request the screen started for a result; if it started none, pick is null and
        // the next line throws NullPointerException.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Only create is run on the picker, and that is enough for pick to set a result.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        picker.pick(photo.getPath());
        // The result is handed back with the same request Intent, which is how Robolectric matches
        // it to the request the screen made.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Row i of the list as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(RecyclerView list, int i) {
        // Creates and binds a fresh holder outside the RecyclerView's recycling, so the view is
        // never laid out or attached and shows the adapter's data at call time.
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type at position i picks the layout, which is how system, received and sent
        // messages get different rows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if parent has no view with that id.
     */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the raw answer as a JSON tree, so tests can read its fields by name.
     */
    private static JsonObject answer(String api, String json) throws IOException {
        try (Response response = HttpRequestUtil.post(api, json).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /**
     * The data array of the detail answer holds the chat's messages as the server lists them.
     */
    private static JsonArray chatOnServer(String api, String key) throws IOException {
        return answer(api, key).getAsJsonArray("data");
    }

    private static String lastContent(String api, String key) throws IOException {
        JsonArray chat = chatOnServer(api, key);
        // The last element is taken as the newest message; an empty chat makes get(-1) throw.
        return chat.get(chat.size() - 1).getAsJsonObject().get("msg_content").getAsString();
    }

    private static byte[] download(String url) throws IOException {
        // Guava reads the whole body at the URL into memory.
        return Resources.toByteArray(new URL(url));
    }

    private static File file(String name, byte[] bytes) throws IOException {
        // The file is written in the app's cache directory; Files.write truncates any existing
        // file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }
}
