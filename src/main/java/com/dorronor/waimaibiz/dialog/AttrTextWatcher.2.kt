package com.dorronor.waimaibiz.dialog

import android.text.Editable
import android.text.TextWatcher
import com.dorronor.waimaibiz.model.AttrModel

/**
 * Keeps categoryAttrMap in step with a text attribute field; the full current text replaces any
 * earlier value for item.id.
 */
class AttrTextWatcher(
    private val shopDialog: ShopTypeDialog,
    private val item: AttrModel
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        shopDialog.categoryAttrMap.put(
            item.id,
            s.toString()
        )
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
