/*
 * Holds the goods list of the management screen and sends batch actions on goods: on or off sale,
 * stock, sold out and sort. The dineIn flag aims each action at the dine-in or the waimai
 * endpoint. Every action goes through doOperation, which shows the server's message. When error is
 * "0", doOperation runs an optional follow-up and then calls requestGoodsList. requestGoodsList is
 * open, so a subclass can change what is reloaded after an action. Set the flag with setTangShi
 * before making any request.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/**
 * Goods management: the categories with their goods (waimai or, with setTangShi(true), dine-in) and
 * the batch actions on goods; after each action the list is loaded again, and a saved sort returns
 * the screen to its normal mode (showType 18).
 */
open class GoodsManagerViewModel(application: Application) : BaseViewModel(application) {
    val goodsList = MutableLiveData<List<GoodsManagerItemsBean>>()
    /**
     * Written only by requestSortGoods, and only with 18, after a sort the server accepted.
     */
    val showType = MutableLiveData<Int>()
    /**
     * Protected so that subclasses build their requests against the same dine-in or waimai
     * endpoint family.
     */
    protected var dineIn = false
    protected val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    fun setTangShi(tangShi: Boolean) {
        dineIn = tangShi
    }

    /**
     * Open so that the reload doOperation triggers after an action can be redirected; the dine-in
     * path passes a different address to the same service method.
     */
    open fun requestGoodsList(context: Context) {
        apiService.requestGoodsManagerList(if (dineIn) Api.API_TANG_SHI_CATE_LIST else Api.API_GOODS_MANAGER_LIST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<GoodsManagerItemsBean>>(true) {
                override fun onSuccess(t: BaseItems<GoodsManagerItemsBean>?) {
                    // A missing items list becomes an empty list, so a success never posts null.
                    goodsList.value = t?.items ?: listOf()
                }

                override fun onFailure(e: Throwable?) {
                }
            }).register(this)
    }

    /** 上架 ("1") or 下架 ("0") the goods. */
    fun requestChangeGoodsStatus(context: Context, ids: List<String>, status: String) {
        // For ids ["7"] and status "1" the body is {"product_ids":["7"],"is_onsale":"1"}.
        val data = goodsIds(ids).put("is_onsale", status).toString()
        doOperation(context, if (dineIn) apiService.requestChangeGoodsStatus(data, Api.API_TANG_SHI_PRODUCT_STATUS_CHANGE)
        else apiService.requestChangeGoodsStatus(data))
    }

    fun requestSetGoodsStock(context: Context, ids: List<String>, stock: String) {
        // The stock goes as given, as text under sale_sku, with no check here.
        val data = goodsIds(ids).put("sale_sku", stock).toString()
        doOperation(context, if (dineIn) apiService.requestSetGoodsStock(data, Api.API_TANG_SHI_PRODUCT_STOCK_CHANGE)
        else apiService.requestSetGoodsStock(data))
    }

    /** 沽清: the goods are sold out (stock 0). */
    fun requestGuqingGoods(context: Context, ids: List<String>) {
        // Only the ids are sent; the request carries no stock or status field.
        val data = goodsIds(ids).toString()
        doOperation(context, if (dineIn) apiService.requestGuqingGoods(data, Api.API_TANG_SHI_PRODUCT_GU_QING)
        else apiService.requestGuqingGoods(data))
    }

    /** Saves the goods' order: the ids from first to last. */
    fun requestSortGoods(context: Context, ids: List<String>) {
        val data = goodsIds(ids).toString()
        // The follow-up sets showType to 18 just before the list reload is requested.
        doOperation(context, if (dineIn) apiService.requestSortGoods(data, Api.API_TANG_SHI_PRODUCT_SORT)
        else apiService.requestSortGoods(data)) { showType.value = 18 }
    }

    /**
     * The shared start of every action's body; each action adds its own fields to this object
     * before calling toString.
     */
    private fun goodsIds(ids: List<String>) = JSONObject().put("product_ids", JSONArray(ids))

    /** Shows the server's message; on success loads the list again and runs then. */
    private fun doOperation(context: Context, request: Flowable<BaseResponse<String>>, then: (() -> Unit)? = null) {
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    tipMessage(t?.message)
                    // then runs before requestGoodsList, and neither of them runs when error is
                    // anything other than "0".
                    if ("0" == t?.error) {
                        then?.invoke()
                        requestGoodsList(context)
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            }).register(this)
    }
}
