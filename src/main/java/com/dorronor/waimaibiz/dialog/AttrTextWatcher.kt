/*
 * Mirrors a free-text attribute field into the shop-type dialog's attribute map under the
 * attribute's id.
 */
package com.dorronor.waimaibiz.dialog

import android.text.Editable
import android.text.TextWatcher
import com.dorronor.waimaibiz.model.AttrModel

class AttrTextWatcher(
    private val shopTypeDialog: ShopTypeDialog,
    private val item: AttrModel
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit and stores the field's whole current text, not just the changed
        // part, so the map always matches what is shown.
        shopTypeDialog.categoryAttrMap[item.id] = s.toString()
    }


}
