/*
 * Decodes the data field of a brand search reply into BrandSearchModel entries. It installs them
 * as the adapter's list and redraws the RecyclerView.
 */
package com.dorronor.waimaibiz.dialog

import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.model.BrandSearchModel
import org.json.JSONObject

class BrandSearchResponseListenerAlt(private val rv: RecyclerView) :
    JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        val g: Gson = Gson()
        // The decoded list must be non-null. An absent data field makes Gson return null, and the
        // !! below then throws.
        val list: ArrayList<BrandSearchModel>? =
            g.fromJson<ArrayList<BrandSearchModel>>(
                response.optString("data"),
                BrandSearchDataTypeAlt().type
            )
        (rv.adapter as BrandSearchAdapter).data = list!!
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    override fun onError(anError: ANError?) {
    }
}
