/*
 * The layout is set in onCreate on the first show. Confirm reads and trims et_stock. If that is
 * empty, it shows a tip and stays open; otherwise it passes the text to the listener and then
 * dismisses. The listener is read at click time, so it may be set before or after show.
 */
package com.dorronor.waimaibiz.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.utils.tipMessage

/** Asks for the stock to set on the chosen goods; confirm hands the number on and closes. */
class SetStockDialog(context: Context) : Dialog(context, R.style.DialogTheme) {
    private var onConfirm: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_set_stock)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val stock = findViewById<EditText>(R.id.et_stock).text.toString().trim()
            // Only emptiness is checked: " 12 " passes as "12", and text that is not a number also
            // passes.
            if (stock.isEmpty()) {
                context.tipMessage(R.string.请输入库存)
                return@setOnClickListener
            }
            onConfirm?.invoke(stock)
            dismiss()
        }
    }

    fun setOnConfirmListenr(listener: (String) -> Unit) {
        onConfirm = listener
    }
}
