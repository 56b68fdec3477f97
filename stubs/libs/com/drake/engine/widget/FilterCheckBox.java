// Stand-in for the part of the Engine library (com.drake.engine, not served) that the app names:
// a check box that can be made not checkable.
package com.drake.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class FilterCheckBox extends AppCompatCheckBox {
    private boolean checkable = true;

    public FilterCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void toggle() {
        if (checkable) {
            super.toggle();
        }
    }
}
