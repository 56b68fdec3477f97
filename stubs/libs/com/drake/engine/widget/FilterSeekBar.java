// Stand-in for the part of the Engine library (com.drake.engine, not served) that the app names:
// a seek bar with a stroke flag.
package com.drake.engine.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class FilterSeekBar extends AppCompatSeekBar {
    private boolean stroke;

    public FilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getStroke() {
        return stroke;
    }

    public void setStroke(boolean stroke) {
        this.stroke = stroke;
    }
}
