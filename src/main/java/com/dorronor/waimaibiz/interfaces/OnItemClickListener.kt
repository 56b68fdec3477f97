/*
 * Callback contract reporting a click or long press on an item view and its position.
 */
package com.dorronor.waimaibiz.interfaces

import android.view.View

interface OnItemClickListener {
    fun onItemLongClick(view: View, position: Int)
    fun onItemClick(view: View, position: Int)
}
