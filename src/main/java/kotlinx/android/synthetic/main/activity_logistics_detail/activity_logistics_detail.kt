// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_logistics_detail.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_logistics_detail

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.dorronor.waimaibiz.R

/**
 * title_back and title_name read the same ids as the like-named properties in other layouts'
 * packages. The package only decides which of them a file can import without ambiguity, and each
 * read throws through !! if the shown layout lacks the id.
 */
inline val Activity.title_back: ImageView
    get() = findViewById<ImageView>(R.id.title_back)!!

inline val Activity.title_name: TextView
    get() = findViewById<TextView>(R.id.title_name)!!

inline val Activity.fmDialog: FrameLayout
    get() = findViewById<FrameLayout>(R.id.fmDialog)!!

inline val Activity.iv_close: ImageView
    get() = findViewById<ImageView>(R.id.iv_close)!!

/**
 * llInfo is typed as AppCompat's LinearLayoutCompat, unlike the framework LinearLayout that
 * llLogistics uses. Reading it as the other class throws ClassCastException.
 */
inline val Activity.llInfo: LinearLayoutCompat
    get() = findViewById<LinearLayoutCompat>(R.id.llInfo)!!

inline val Activity.llLogistics: LinearLayout
    get() = findViewById<LinearLayout>(R.id.llLogistics)!!

inline val Activity.tvCancel: TextView
    get() = findViewById<TextView>(R.id.tvCancel)!!

inline val Activity.tvConfirm: TextView
    get() = findViewById<TextView>(R.id.tvConfirm)!!

inline val Activity.tvConfirm2: TextView
    get() = findViewById<TextView>(R.id.tvConfirm2)!!

inline val Activity.tvModify: TextView
    get() = findViewById<TextView>(R.id.tvModify)!!
