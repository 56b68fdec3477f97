// Stand-in for the part of the Engine library (com.drake.engine, not served) that the app calls:
// dp to pixels.
package com.drake.engine.utils

import android.content.res.Resources

/** This many dp in pixels of the screen, rounded. */
val Number.dp: Int
    get() = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
