// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/fragment_third_order.xml: one property per view id.
package kotlinx.android.synthetic.main.fragment_third_order

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Like the plugin, null while the fragment has no view.
@Suppress("UNCHECKED_CAST")
private fun <T : View?> Fragment.find(id: Int): T = view?.findViewById<View>(id) as T

val Fragment.rvList: RecyclerView
    get() = find<RecyclerView>(R.id.rvList)

val Fragment.srlRefresh: SmartRefreshLayout
    get() = find<SmartRefreshLayout>(R.id.srlRefresh)
