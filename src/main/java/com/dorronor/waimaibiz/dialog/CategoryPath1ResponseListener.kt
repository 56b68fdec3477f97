/*
 * Turns a reply listing top-level categories into a picker dialog; confirming a pick sets the
 * first category level on the shop-type dialog and resets every level below it.
 */
package com.dorronor.waimaibiz.dialog

import android.view.View
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.dorronor.waimaibiz.model.CategoryPath1Bean
import org.json.JSONObject
import timber.log.Timber

class CategoryPath1ResponseListener(
    private val view: View,
    private val shopTypeDialog: ShopTypeDialog
) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        Timber.d(response.toString())
        val data = response.optString("data")
        // The "data" string is parsed into CategoryPath1Bean entries, which become the picker's
        // options.
        val list: ArrayList<CategoryPath1Bean> = Gson().fromJson(data, CategoryPath1TypeToken().type)
        Timber.d(list.toString())
        // The picker is built on the context of the view this listener was given.
        val unitSelectDialog = UnitSelectDialog<CategoryPath1Bean>(view.context)
        unitSelectDialog.setTitle("选择商品类型")
        unitSelectDialog.setOptions(list)
        // Lower levels depend on the first, so a new pick clears and shows the second-level field,
        // clears and hides the third, and drops the chosen category id, the stored attributes and
        // their views.
        unitSelectDialog.setOnConfirmListener {
            shopTypeDialog.binding.tvType1.text = it.path_1
            shopTypeDialog.binding.tvType2.text = ""
            shopTypeDialog.binding.tvType3.text = ""
            shopTypeDialog.binding.tvType2.visibility = View.VISIBLE
            shopTypeDialog.binding.tvType3.visibility = View.GONE
            shopTypeDialog.categoryID = ""
            shopTypeDialog.categoryAttrMap.clear()
            shopTypeDialog.binding.llContainer.removeAllViews()
        }
        unitSelectDialog.show()
    }

    /**
     * Errors are ignored, so no picker appears.
     */
    override fun onError(anError: ANError?) {
    }

}
