/*
 * Collects the ticked options of a multi-choice attribute when the dialog button is pressed,
 * joining labels with commas for the text view and ids with commas for the shop-type dialog's
 * attribute map.
 */
package com.dorronor.waimaibiz.dialog

import android.content.DialogInterface
import android.widget.TextView
import com.dorronor.waimaibiz.model.AttrModel
import timber.log.Timber

class MultiAttrChoiceListener(
    private val item: AttrModel,
    private val checkedItems: BooleanArray,
    private val tvContent: TextView,
    private val shopTypeDialog: ShopTypeDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        var text = ""
        var value = ""
        if (item.optionList.size > 0) {
            // checkedItems is read at the same indices as optionList, so it must be at least as
            // long as that list.
            for (i in item.optionList.indices) {
                Timber.d(i.toString())
                if (checkedItems[i]) {
                    text += item.optionList[i].value + ","
                    value += item.optionList[i].id + ","
                }
            }
        }
        // With nothing ticked the prompt text is shown, and an empty string is stored for the
        // attribute.
        text = if (text == "") {
            "请选择多个选项"
        } else {
            // Removes the trailing comma; ticked options "Red" (id 3) and "Blue" (id 7) give the
            // label "Red,Blue" and the stored value "3,7".
            text.subSequence(0, text.length - 1) as String
        }
        value = if (value != "") {
            value.subSequence(0, value.length - 1) as String
        } else {
            ""
        }
        tvContent.text = text
        shopTypeDialog.categoryAttrMap[item.id] =
            value
        dialog.dismiss()
    }

}
