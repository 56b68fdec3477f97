// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_order_search.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_order_search

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.waimaibiz.R

inline val Activity.iv_back: ImageView
    get() = findViewById<ImageView>(R.id.iv_back)!!

inline val Activity.et_search: EditText
    get() = findViewById<EditText>(R.id.et_search)!!

inline val Activity.tv_cancel: TextView
    get() = findViewById<TextView>(R.id.tv_cancel)!!
