/*
 * Drives the dine-in order screens: it loads a paged order list, loads one order's detail, and
 * sends cancel, accept and mark-paid actions, publishing each outcome through LiveData fields that
 * the UI observes. Every request sends a serialized JSONObject as its body, runs on the IO
 * scheduler, delivers on the main thread, goes through DialogTransformer with the given context,
 * and is tied to this ViewModel with register. The list and detail calls pass through
 * ResponseCheck before reaching the subscriber, while the three actions share doOperation, which
 * reads the raw response's error code itself.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Item
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.PageData
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class TangShiOrderViewModel (application: Application): BaseViewModel(application) {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Holds the latest page of orders together with the page number it was requested for. It is
     * set only when the server returns a non-null body.
     */
    var pageData = MutableLiveData<PageData<ArrayList<Item>>>()
    /**
     * Set to true when a list request finishes, whether it succeeded or failed, so it marks
     * completion rather than success.
     */
    var refreshOrLoadMoreResult = MutableLiveData<Boolean>()
    var orderDetail = MutableLiveData<TangShiOrderDetailBean>()
    /**
     * True after a detail request succeeds and false after it fails; orderDetail changes only on
     * success with a non-null body.
     */
    var loadOrderDetailResult = MutableLiveData<Boolean>()
    /**
     * Result of the last cancel, accept or mark-paid action: true only when the response's error
     * field is "0".
     */
    var operationResult = MutableLiveData<Boolean>()


    /**
     * 请求堂食订单列表
     */
    fun requestOrderList(status: Int, page: Int, context: Context? = null) {
        // The body carries the status filter and page exactly as given, so status 1 and page 2 are
        // sent as {"status":1,"page":2}.
        val jsonObject = JSONObject().apply {
            put("status", status)
            put("page", page)
        }
        apiService.requestTangShiOrderList(jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<Item>>(true) {
                // Completion is signalled before the page is published, and a null body still
                // signals completion without changing pageData.
                override fun onSuccess(item: BaseItems<Item>?) {
                    refreshOrLoadMoreResult.value = true
                    item?.let {
                        pageData.value = PageData(page, it.items)
                    }
                }

                override fun onFailure(t: Throwable?) {
                    refreshOrLoadMoreResult.value = true
                    t?.printStackTrace()
                }

            })
            .register(this)
    }

    /**
     * 加载订单详情
     */
    fun requestOrderDetail(orderId: String, context: Context? = null) {
        val jsonObject = JSONObject().apply {
            put("order_id", orderId)
        }
        apiService.requestTangShiOrderDetail(jsonObject.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<TangShiOrderDetailBean>(true) {
                override fun onSuccess(item: TangShiOrderDetailBean?) {
                    loadOrderDetailResult.value = true
                    item?.let {
                        orderDetail.value = it
                    }
                }

                override fun onFailure(t: Throwable?) {
                    loadOrderDetailResult.value = false
                    t?.printStackTrace()
                }

            })
            .register(this)
    }

    fun requestCancel(orderId: String, context: Context? = null) {
        val jsonObject = JSONObject().apply {
            put("order_id", orderId)
        }
        doOperation(jsonObject.toString(), "biz/dinein/order/cancel", context)
    }

    fun requestReceive(orderId: String, context: Context? = null) {
        val jsonObject = JSONObject().apply {
            put("order_id", orderId)
        }
        doOperation(jsonObject.toString(), "biz/dinein/order/jiedan", context)
    }

    fun requestConfirmPay(orderId: String, context: Context? = null) {
        val jsonObject = JSONObject().apply {
            put("order_id", orderId)
        }
        doOperation(jsonObject.toString(), "biz/dinein/order/setpay", context)
    }

    /** The action of a dine-in order's button (TangShiBtnHelper's keys: cancel, jiedan, setpay). */
    fun requestOperation(key: String, orderId: String, context: Context? = null) {
        // Any key other than these three is ignored and sends no request.
        when (key) {
            "cancel" -> requestCancel(orderId, context)
            "jiedan" -> requestReceive(orderId, context)
            "setpay" -> requestConfirmPay(orderId, context)
        }
    }

    /**
     * Each action posts the same order_id body to a different endpoint path, so adding an action
     * means adding a path here and a key in requestOperation.
     */
    private fun doOperation(param: String, api: String, context: Context?) {
        apiService.requestTangShiOperation(param, api)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                // No ResponseCheck is applied on this path, so a reply with a non-zero error code
                // still arrives here and is judged by comparing error with "0".
                override fun onSuccess(item: BaseResponse<String>?) {
                    if (item == null) {
                        operationResult.value = false
                    } else {
                        // The server's message is shown for both accepted and rejected actions,
                        // but not when the body is null.
                        Toast.makeText(getApplication(), item.message, Toast.LENGTH_SHORT).show()
                        operationResult.value = "0" == item.error
                    }
                }

                override fun onFailure(t: Throwable?) {
                    // A failure shows no message and only reports false.
                    operationResult.value = false
                }

            }).register(this)
    }
}
