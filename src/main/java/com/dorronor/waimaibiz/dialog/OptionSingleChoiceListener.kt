/*
 * Applies a single-choice pick. The option at index which supplies both the shown text and,
 * through its id, the attribute's categoryAttrMap entry, and then the dialog closes.
 */
package com.dorronor.waimaibiz.dialog

import android.content.DialogInterface
import android.widget.TextView
import com.dorronor.waimaibiz.model.AttrModel

class OptionSingleChoiceListener(
    private val tvContent: TextView,
    private val item: AttrModel,
    private val shopDialog: ShopTypeDialog
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        tvContent.text = item.optionList[which].value
        //分类属性
        shopDialog.categoryAttrMap.put(
            item.id,
            item.optionList[which].id
        )
        dialog.dismiss()
    }
}
