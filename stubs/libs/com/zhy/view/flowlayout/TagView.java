// Replacement for hongyang's TagView: the frame around one tag's view (child 0).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.widget.FrameLayout;

public class TagView extends FrameLayout {
    public TagView(Context context) {
        super(context);
    }
}
