// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/item_logistics_info_layout.xml: one property per view id on a View of that layout.
package kotlinx.android.synthetic.main.item_logistics_info_layout.view

import android.view.View
import android.widget.TextView
import com.dorronor.waimaibiz.R

inline val View.tv_time: TextView
    get() = findViewById<TextView>(R.id.tv_time)!!

inline val View.tv_content: TextView
    get() = findViewById<TextView>(R.id.tv_content)!!
