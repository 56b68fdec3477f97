/*
 * Tests the evaluation reply screen by building EvaluationReplyActivity with a comment_id extra,
 * waiting for the evaluation text, then typing and submitting. The reply the server stores, read
 * back through the comment detail API, confirms what was saved. A viewComment extra opens the same
 * screen read-only, with the reply field and submit button hidden. open, comment and send are
 * package-level so other tests can reuse them.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Response;

/** Replying to an evaluation, and viewing one, as the evaluation list and the history open the screen. */
public class EvaluationReplyTest extends StandInTestBase {

    static EvaluationReplyActivity open(Intent intent) {
        // setup runs the lifecycle through resume before the activity is returned.
        return Robolectric.buildActivity(EvaluationReplyActivity.class, intent).setup().get();
    }

    private static Intent replyTo(String commentId) {
        // Without viewComment the screen opens in reply mode.
        return new Intent(RuntimeEnvironment.getApplication(), EvaluationReplyActivity.class).putExtra("comment_id", commentId);
    }

    /** The evaluation as the server keeps it. */
    static Data comment(String commentId) throws Exception {
        // The body is parsed with Gson into BizResponse and only its data is returned;
        // try-with-resources closes the response.
        try (Response response = HttpRequestUtil.post("biz/waimai/comment/detail", "{\"comment_id\":\"" + commentId + "\"}").execute()) {
            return new Gson().fromJson(response.body().string(), BizResponse.class).data;
        }
    }

    /** Types the reply once the evaluation shows and sends it. */
    static void send(EvaluationReplyActivity activity, String reply) throws Exception {
        TextView content = activity.findViewById(R.id.tv_eva_content);
        // Waits for the evaluation text so the reply is typed into a loaded page.
        waitFor(() -> content.length() > 0);
        ((EditText) activity.findViewById(R.id.et_reply)).setText(reply);
        activity.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void aReplyIsSentAndTheScreenCloses() throws Exception {
        logIn();
        EvaluationReplyActivity activity = open(replyTo("1"));
        send(activity, "谢谢惠顾");
        // The screen closes after the send, asynchronously, so the stored reply is read only after
        // it finishes.
        waitFor(activity::isFinishing);
        assertEquals("谢谢惠顾", comment("1").reply);
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        logIn();
        EvaluationReplyActivity activity = open(replyTo("1"));
        // A reply of only spaces counts as empty: the toast shows, the screen stays open and the
        // server keeps an empty reply.
        send(activity, "  ");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("", comment("1").reply);
    }

    @Test
    public void viewingShowsTheReplyAndNoForm() throws Exception {
        logIn();
        // Comment 2 already has a reply on the server, which the view must show.
        EvaluationReplyActivity activity = open(replyTo("2").putExtra("viewComment", true));
        TextView reply = activity.findViewById(R.id.tv_reply_content);
        // contentEquals compares the CharSequence directly, without converting it to a String.
        waitFor(() -> "抱歉，我们会改进".contentEquals(reply.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.et_reply).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_submit).getVisibility());
    }
}
