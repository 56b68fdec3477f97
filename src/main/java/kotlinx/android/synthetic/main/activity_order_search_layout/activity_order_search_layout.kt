// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_order_search_layout.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_order_search_layout

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.dorronor.waimaibiz.R
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * iv_back and et_search are also declared, with the same Activity receiver and ids, in the
 * activity_order_search package. Importing both packages into one file makes these names
 * ambiguous.
 */
inline val Activity.iv_back: ImageView
    get() = findViewById<ImageView>(R.id.iv_back)!!

inline val Activity.et_search: EditText
    get() = findViewById<EditText>(R.id.et_search)!!

/**
 * Like every property here, ivClean throws NullPointerException through !! when the shown layout
 * lacks its id.
 */
inline val Activity.ivClean: ImageView
    get() = findViewById<ImageView>(R.id.ivClean)!!

inline val Activity.nsvMain: NestedScrollView
    get() = findViewById<NestedScrollView>(R.id.nsvMain)!!

inline val Activity.tflHistorySearch: TagFlowLayout
    get() = findViewById<TagFlowLayout>(R.id.tflHistorySearch)!!
