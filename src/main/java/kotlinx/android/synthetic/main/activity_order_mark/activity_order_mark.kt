// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_order_mark.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_order_mark

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dorronor.waimaibiz.R
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * As in each of these files, the getter is inlined into the caller, so the lookup and the !! check
 * run wherever the property is read.
 */
inline val Activity.title_back: ImageView
    get() = findViewById<ImageView>(R.id.title_back)!!

inline val Activity.title_name: TextView
    get() = findViewById<TextView>(R.id.title_name)!!

inline val Activity.right_tv: TextView
    get() = findViewById<TextView>(R.id.right_tv)!!

inline val Activity.etMark: EditText
    get() = findViewById<EditText>(R.id.etMark)!!

inline val Activity.tvCountIndex: TextView
    get() = findViewById<TextView>(R.id.tvCountIndex)!!

/**
 * tflTag's type comes from the flow-layout library. A view of another class under R.id.tflTag
 * fails with ClassCastException on first read.
 */
inline val Activity.tflTag: TagFlowLayout
    get() = findViewById<TagFlowLayout>(R.id.tflTag)!!
