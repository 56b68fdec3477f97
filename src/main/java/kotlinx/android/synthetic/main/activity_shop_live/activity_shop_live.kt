// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_shop_live.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_shop_live

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

inline val Activity.title_back: ImageView
    get() = findViewById<ImageView>(R.id.title_back)!!

inline val Activity.title_name: TextView
    get() = findViewById<TextView>(R.id.title_name)!!

/**
 * rvList is also declared for activities in activity_set_address_layout and for Fragments in
 * fragment_third_order. Only the Activity one clashes with this name when both are imported.
 */
inline val Activity.rvList: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvList)!!

inline val Activity.tv_applyLive: TextView
    get() = findViewById<TextView>(R.id.tv_applyLive)!!

/**
 * The refresh layout comes from the SmartRefreshLayout library. Each read repeats findViewById and
 * !! rather than keeping the view.
 */
inline val Activity.srlRefresh: SmartRefreshLayout
    get() = findViewById<SmartRefreshLayout>(R.id.srlRefresh)!!
