/*
 * Searches goods by title and keeps the results of one page of up to 100 items. It reuses the
 * batch goods actions of GoodsManagerViewModel. It overrides requestGoodsList, so the reload
 * doOperation makes after a successful action repeats the last search instead of loading the full
 * category list.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.net.ResponseCheck
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Searches the goods by name (waimai or dine-in); the goods actions of GoodsManagerViewModel
 * search again afterwards.
 */
class SearchGoodsViewModel(application: Application) : GoodsManagerViewModel(application) {
    private val searchGoodsList = MutableLiveData<List<GoodsInfoBean>>()
    /**
     * The last keyword searched, empty until the first search; the override below reuses it.
     */
    private var keyword = ""

    fun getSearchGoodsList(): LiveData<List<GoodsInfoBean>> = searchGoodsList

    fun requestSearchGoodsList(context: Context, keyword: String) {
        this.keyword = keyword
        // Always asks for page 1 with limit 100, so matches past the first 100 are never
        // requested.
        val data = JSONObject().put("title", keyword).put("page", 1).put("limit", 100).toString()
        (if (dineIn) apiService.requestGoodsList(data, Api.API_TANG_SHI_PRODUCT_SEARCH) else apiService.requestGoodsList(data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<GoodsInfoBean>>(true) {
                override fun onSuccess(t: BaseItems<GoodsInfoBean>?) {
                    // Unlike the parent's list, a response without items posts null here.
                    searchGoodsList.value = t?.items
                }

                override fun onFailure(e: Throwable?) {
                }
            }).register(this)
    }

    /**
     * Makes every successful goods action re-run the stored search with the same keyword.
     */
    override fun requestGoodsList(context: Context) = requestSearchGoodsList(context, keyword)
}
