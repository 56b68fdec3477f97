// Stand-in for the part of the Tooltip library (com.drake.tooltip, not served) that the app calls:
// toasts from anywhere. Its InitContentProvider (vendored in src) sets ToastConfig.application.
package com.drake.tooltip

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object ToastConfig {
    private var app: Application? = null

    /** Set by InitContentProvider; where no provider ran (a test host), the running application. */
    var application: Application
        get() = app ?: Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        set(value) {
            app = value
        }
}

/** A short toast; from another thread it is posted to the main thread. */
fun toast(message: CharSequence?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(ToastConfig.application, message, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { toast(message) }
    }
}
