// Hand-written stand-in for what the kotlin-android-extensions plugin synthesized for
// res/layout/item_logistics_layout.xml: one property per view id on a View of that layout.
package kotlinx.android.synthetic.main.item_logistics_layout.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dorronor.waimaibiz.R

inline val View.tv_title: TextView
    get() = findViewById<TextView>(R.id.tv_title)!!

inline val View.tv_title2: TextView
    get() = findViewById<TextView>(R.id.tv_title2)!!

inline val View.tv_type: TextView
    get() = findViewById<TextView>(R.id.tv_type)!!

inline val View.et_num: EditText
    get() = findViewById<EditText>(R.id.et_num)!!
