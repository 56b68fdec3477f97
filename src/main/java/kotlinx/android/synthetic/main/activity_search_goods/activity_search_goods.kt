// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/activity_search_goods.xml: one property per view id.
package kotlinx.android.synthetic.main.activity_search_goods

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.R

inline val Activity.etSearch: EditText
    get() = findViewById<EditText>(R.id.etSearch)!!

inline val Activity.tvCancel: TextView
    get() = findViewById<TextView>(R.id.tvCancel)!!

inline val Activity.rvGoods: RecyclerView
    get() = findViewById<RecyclerView>(R.id.rvGoods)!!

inline val Activity.emptyView: TextView
    get() = findViewById<TextView>(R.id.emptyView)!!
