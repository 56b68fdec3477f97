// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_address_list.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_address_list

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * Being inline, each getter keeps nothing, so every read repeats findViewById. The !! throws
 * NullPointerException if the layout now shown has no such id, as before setContentView.
 */
inline val Activity.title_back: ImageView
    get() = findViewById<ImageView>(R.id.title_back)!!

inline val Activity.title_name: TextView
    get() = findViewById<TextView>(R.id.title_name)!!

inline val Activity.right_tv: TextView
    get() = findViewById<TextView>(R.id.right_tv)!!

/**
 * The RecyclerView type is checked at the call site, so a view of another class under this id
 * throws ClassCastException.
 */
inline val Activity.rvAddress: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvAddress)!!

inline val Activity.srlRefresh: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.srlRefresh)!!
