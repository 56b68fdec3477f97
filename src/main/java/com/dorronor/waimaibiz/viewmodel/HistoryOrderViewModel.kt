/*
 * Builds filter parameters for a paged history-order request and sends them through ApiService on
 * an IO thread. It publishes the outcome on the main thread through two LiveData fields. pageData
 * holds each returned page of items tagged with its page number. refreshOrLoadMoreResult is set
 * after every reply, good or failed, so a list screen can end its refresh or load-more state.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.Item
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.PageData
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

class HistoryOrderViewModel(application: Application) : BaseViewModel(application) {

    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    var pageData = MutableLiveData<PageData<ArrayList<Item>>>()

    var refreshOrLoadMoreResult = MutableLiveData<Boolean>()

    fun requestOrderList(page: Int, status: Int?, orderType: String?,
                         startTime: String?, endTime: String?, search: String?, context: Context? = null) {
        val jsonObject = JSONObject().apply {
            put("page", page)
            status?.let { put("status", status) }
            orderType?.let { put("from", orderType) }
            // A range is sent only when both bounds are non-empty, as the two-element array
            // [start, end]; a start with a null or empty end sends no dateline.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                val jsonArray = JSONArray()
                jsonArray.put(startTime)
                jsonArray.put(endTime)
                put("dateline", jsonArray)
            }
            // Unlike the dates, search is skipped only when null, so an empty string is still
            // sent.
            search?.let { put("search", it) }
        }
        apiService.requestHistoryOrderList(jsonObject.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<Item>>(true) {
                    override fun onSuccess(t: BaseItems<Item>?) {
                        refreshOrLoadMoreResult.value = true
                        t?.let {
                            // The request's page number is paired with the items, because only the
                            // item list is taken from the reply.
                            pageData.value = PageData(page, it.items)
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        refreshOrLoadMoreResult.value = true
                    }

                }).register(this)
    }

}
