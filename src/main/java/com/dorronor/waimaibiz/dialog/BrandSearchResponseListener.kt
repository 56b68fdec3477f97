/*
 * Fills the brand suggestion list from a search reply. The data field is decoded into
 * BrandSearchModel entries, which replace the adapter's list before the RecyclerView redraws.
 */
package com.dorronor.waimaibiz.dialog

import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.model.BrandSearchModel
import org.json.JSONObject

class BrandSearchResponseListener(private val rv: RecyclerView) :
    JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        val g: Gson = Gson()
        // optString gives an empty string when data is absent, and Gson decodes that to null. In
        // that case the adapter gets an empty list.
        val list: ArrayList<BrandSearchModel>? =
            g.fromJson<ArrayList<BrandSearchModel>>(
                response.optString("data"),
                BrandSearchDataType().type
            )
        (rv.adapter as BrandSearchAdapter).data = list ?: ArrayList<BrandSearchModel>()
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    override fun onError(anError: ANError?) {
    }
}
