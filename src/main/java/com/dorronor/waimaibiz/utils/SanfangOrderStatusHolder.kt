package com.dorronor.waimaibiz.utils

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.biz.httputils.mode.Item

/**
 * The state of one own-courier order for its row in CommonOrderAdapter: the order's status code
 * (its status field) and what the row is told once an operation on it has succeeded.
 */
class SanfangOrderStatusHolder(context: Context) {
    private var item: Item? = null
    private var onOperationSuccess: (() -> Unit)? = null

    fun setOnOperationSuccessListener(listener: () -> Unit) {
        onOperationSuccess = listener
    }

    fun updateData(item: Item) {
        this.item = item
    }

    fun getCurrentStatus(): Int = item?.status.toIntValue()

    /** One operation button: its text, text colour, background and click. */
    class OrderOperation(
        @StringRes val operationTextRes: Int,
        @ColorInt val textColor: Int,
        @DrawableRes val backgroundRes: Int,
        val listener: View.OnClickListener
    )
}
