// Replacement for XPopup's attached popup: a popup shown below the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }
}
