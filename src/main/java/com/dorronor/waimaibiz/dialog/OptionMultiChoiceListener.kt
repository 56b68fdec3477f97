/*
 * Runs when the multi-choice option dialog's button is pressed. The values of the checked options
 * become the shown text, and their ids are joined by commas and stored in categoryAttrMap under
 * the attribute id. The dialog then closes.
 */
package com.dorronor.waimaibiz.dialog

import android.content.DialogInterface
import android.widget.TextView
import com.dorronor.waimaibiz.model.AttrModel
import timber.log.Timber

class OptionMultiChoiceListener(
    private val item: AttrModel,
    private val checkedItems: BooleanArray,
    private val tvContent: TextView,
    private val shopDialog: ShopTypeDialog
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        var optionSelectedText = ""
        var optionSelectedValue = ""


        // Join the checked options' values and ids with commas
        val size = item.optionList.size
        if (size > 0) {
            for (i in 0 until size) {
                Timber.d(i.toString())
                // checkedItems is read with the same index as optionList, so it must hold at least
                // as many entries.
                if (checkedItems[i]) {
                    optionSelectedText =
                        optionSelectedText + item.optionList[i].value + ","
                    optionSelectedValue =
                        optionSelectedValue + item.optionList[i].id + ","
                }
            }
        }
        // Drops the trailing comma. For example, checked values A and C with ids 1 and 3 give text
        // A,C and stored value 1,3. With none checked, the prompt is shown and an empty value is
        // stored.
        optionSelectedText =
            if (optionSelectedText == "") "请选择多个选项" else optionSelectedText.subSequence(
                0,
                optionSelectedText.length - 1
            )
                .toString()
        optionSelectedValue = if (optionSelectedValue != "") optionSelectedValue.subSequence(
            0,
            optionSelectedValue.length - 1
        ).toString() else ""
        tvContent.text = optionSelectedText
        shopDialog.categoryAttrMap.put(
            item.id,
            optionSelectedValue
        )
        dialog.dismiss()
    }
}
