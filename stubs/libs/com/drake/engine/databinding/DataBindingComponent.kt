// Stand-in for the part of the Engine library (com.drake.engine, not served) that the app calls:
// its binding helpers for click throttling and enabling views.
package com.drake.engine.databinding

import android.os.SystemClock
import android.view.View

object DataBindingComponent {
    private const val THROTTLE_MILLIS = 500L

    /** Clicks reach the listener at most once per 500 ms; quicker repeats are dropped. */
    @JvmStatic
    fun setThrottleClickListener(v: View, listener: View.OnClickListener?) {
        if (listener == null) {
            v.setOnClickListener(null)
            return
        }
        var last = 0L
        v.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= THROTTLE_MILLIS) {
                last = now
                listener.onClick(it)
            }
        }
    }

    @JvmName("throttleClick")
    fun View.setThrottleClickListener(listener: View.OnClickListener?) = setThrottleClickListener(this, listener)

    @JvmStatic
    fun setEnableBind(v: View, enable: Boolean) {
        v.isEnabled = enable
    }
}
