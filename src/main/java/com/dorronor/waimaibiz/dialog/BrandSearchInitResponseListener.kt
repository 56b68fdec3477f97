/*
 * Fills the brand-suggestion list from a network reply: the reply's "data" string is parsed by
 * Gson into BrandSearchModel items and given to the RecyclerView's adapter, which must be a
 * BrandSearchAdapter or the cast throws.
 */
package com.dorronor.waimaibiz.dialog

import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.model.BrandSearchModel
import org.json.JSONObject

class BrandSearchInitResponseListener(private val rv: RecyclerView) : JSONObjectRequestListener {
    override fun onResponse(response: JSONObject) {
        val data: String? = response.optString("data")
        // optString yields an empty string when "data" is absent, and Gson returns null for empty
        // input, so the elvis fallback shows an empty list instead.
        val list: ArrayList<BrandSearchModel> = Gson().fromJson<ArrayList<BrandSearchModel>?>(
            data, BrandSearchInitTypeToken().type
        ) ?: ArrayList()
        (rv.adapter as BrandSearchAdapter).data = list
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    /**
     * Request errors are ignored, and whatever list was shown before stays.
     */
    override fun onError(anError: ANError?) {
    }

}
