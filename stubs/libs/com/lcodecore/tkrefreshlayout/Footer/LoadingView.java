// Replacement for TwinklingRefreshLayout's footer: a spinner shown while loading more.
package com.lcodecore.tkrefreshlayout.Footer;

import android.content.Context;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context) {
        super(context);
    }
}
