/*
 * Checks that the title-bar widget inflates its layout under Robolectric and applies the
 * attributes it is built with. Three attributes go in through a Robolectric attribute set, and the
 * test reads back the back icon, the title text, the right-hand second title and that title's
 * visibility.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;



import com.dorronor.waimaibiz.widget.MyTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource side of the build: a layout inflates and its styleable attributes arrive in order. */
@RunWith(RobolectricTestRunner.class)
public class ResourceBuildTest {

    @Test
    public void titleBarInflatesWithItsViewsAndAttributes() {
        Context context = RuntimeEnvironment.getApplication();
        // The attribute set is built in code instead of from a layout file, so these are exactly
        // the values MyTitle's constructor reads. The visibility check at the end depends on
        // showSecondTitle being given as "true".
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "订单管理")
                .addAttribute(R.attr.rightSecondTitle, "新增")
                .addAttribute(R.attr.showSecondTitle, "true")
                .build();
        MyTitle title = new MyTitle(context, attrs);

        assertTrue(title.findViewById(R.id.ivBack) instanceof ImageView);
        TextView tvTitle = title.findViewById(R.id.tvTitle);
        TextView right = title.findViewById(R.id.tvRightSecondTitle);
        assertEquals("订单管理", tvTitle.getText().toString());
        assertEquals("新增", right.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
