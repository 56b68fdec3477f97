/*
 * Replaces the brand-suggestion list with search results for typed text, parsing the reply's
 * "data" field into BrandSearchModel items for the RecyclerView's BrandSearchAdapter.
 */
package com.dorronor.waimaibiz.dialog

import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.google.gson.Gson
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.model.BrandSearchModel
import org.json.JSONObject

class BrandSearchTextResponseListener(private val rv: RecyclerView) : JSONObjectRequestListener {

    override fun onResponse(response: JSONObject) {
        val data: String? = response.optString("data")
        val list: ArrayList<BrandSearchModel> = Gson().fromJson(
            data, BrandSearchTextTypeToken().type
        )
        (rv.adapter as BrandSearchAdapter).data = list
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    /**
     * Failed searches are ignored, and the previous suggestions stay on screen.
     */
    override fun onError(anError: ANError?) {
    }
}
