/*
 * Builds the tab view under Robolectric, gives it a title and a count, and checks that its last
 * child is a visible TextView showing that count.
 */
package com.dorronor.waimaibiz.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The order pages' tab (OrderIndicator) shows its count as a badge beside the title. */
@RunWith(RobolectricTestRunner.class)
public class CustomPagerTitleViewTest {

    @Test
    public void theCountShowsAsABadge() {
        CustomPagerTitleView tab = new CustomPagerTitleView(RuntimeEnvironment.getApplication());
        tab.setTitle("待接单");
        tab.setCount(3);
        // Relies on the badge being the last child the view adds, after the title.
        TextView badge = (TextView) tab.getChildAt(tab.getChildCount() - 1);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }
}
