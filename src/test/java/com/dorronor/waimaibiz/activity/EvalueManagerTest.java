/*
 * Drives the shop's evaluation list from the main page through to a reply. It logs in, opens the
 * shop tab, taps its evaluation button and builds the list page from the intent that tap started.
 * Row 1 starts with its reply block hidden, and its reply button opens the reply page, where
 * EvaluationReplyTest's helpers send a text. Once that page finishes, the list page is paused and
 * resumed, and the test waits until row 1's item carries the sent reply and its reply block shows.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shop's evaluations, as the shop tab's evaluation button opens them: a reply from a row. */
public class EvalueManagerTest extends StandInTestBase {

    @Test
    public void anEvaluationIsRepliedToFromTheList() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_shop).performClick();
        // Runs the tab switch's pending main-looper work, so that the shop fragment, found by the
        // tag "tab" plus the tab's id, has a view to search.
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_shop).requireView()
                .findViewById(R.id.iv_evaluation).performClick();
        ActivityController<EvalueManagerActivity> controller = Robolectric.buildActivity(EvalueManagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ListView list = controller.get().findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);   // newest first: evaluation 1 is not replied yet
        assertEquals(View.GONE, row.findViewById(R.id.ll_reply).getVisibility());
        row.findViewById(R.id.tv_reply).performClick();
        EvaluationReplyActivity reply = EvaluationReplyTest.open(shadowOf(controller.get()).getNextStartedActivity());
        EvaluationReplyTest.send(reply, "谢谢惠顾");
        waitFor(reply::isFinishing);
        controller.pause().resume();
        waitFor(() -> "谢谢惠顾".equals(((Item) list.getAdapter().getItem(1)).reply));
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ll_reply).getVisibility());
    }
}
