// Replacement for XPopup's popup base: shows itself in a dialog, next to the view it is attached to.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created;
    private View atView;
    private int gravity = Gravity.CENTER;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout put into the popup before onCreate; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    public void setAtView(View atView) {
        this.atView = atView;
    }

    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0];
            lp.y = location[1] + atView.getHeight();
        } else {
            lp.gravity = gravity;
        }
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * This runs afterDismiss at once, whereas XPopup runs it only after the dismiss animation
     * ends.
     */
    public void dismissWith(Runnable afterDismiss) {
        dismiss();
        if (afterDismiss != null) {
            afterDismiss.run();
        }
    }
}
