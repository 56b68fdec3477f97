/*
 * Responds to a single-choice option click; the option at index which supplies both the label
 * shown in tvContent and the id stored for this attribute.
 */
package com.dorronor.waimaibiz.dialog

import android.content.DialogInterface
import android.widget.TextView
import com.dorronor.waimaibiz.model.AttrModel

class AttrSingleChoiceListener(
    private val tvContent: TextView,
    private val item: AttrModel,
    private val shopTypeDialog: ShopTypeDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        tvContent.text = item.optionList[which].value
        shopTypeDialog.categoryAttrMap[item.id] =
            item.optionList[which].id
        // Dismisses as soon as one option is picked, so no separate confirm button is needed.
        dialog.dismiss()
    }


}
