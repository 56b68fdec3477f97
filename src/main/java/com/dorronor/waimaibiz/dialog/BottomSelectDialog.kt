/*
 * Shows a full-width dialog pinned to the bottom of the screen, adds one logistics row to its
 * llLogistics container, and lets a tap on the row's type label open an XPopup bottom list whose
 * picked entry becomes the label's text.
 */
package com.dorronor.waimaibiz.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.dorronor.waimaibiz.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

class BottomSelectDialog(context: Context) : Dialog(context, R.style.custom_dialog2) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dilaog_bottom_select_layout)
        val lp = window?.attributes

        // Full-width dialog anchored to the bottom of the screen
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Writing the attributes back to the window is what applies the changed width.
        window?.attributes = lp
        window?.setGravity(Gravity.BOTTOM)

        // Inflating against the container without attaching it gives the row the container's
        // layout params, so the row is added by hand on the next line.
        val view = LayoutInflater.from(getContext())
                .inflate(R.layout.item_logistics_layout, findViewById<LinearLayoutCompat>(R.id.llLogistics), false)
        findViewById<LinearLayoutCompat>(R.id.llLogistics).addView(view)
        val tv_type: TextView = view.findViewById(com.qingquwm.waimaibiz.R.id.tv_type)
        tv_type.setOnClickListener {
            // The select callback ignores the position and copies only the chosen text into
            // tv_type.
            XPopup.Builder(getContext())
                    .asBottomList("", arrayOf("条件1", "条件2"), OnSelectListener { position, text -> tv_type.text = text }).show()
        }
    }
}
