/*
 * Drives the delivery screens of an order: it fetches the courier record for one order, fetches
 * the list of couriers to choose from, changes the courier, and marks the order as sent. The two
 * reads go through ResponseCheck and publish their bodies to detail and logisticsList. The two
 * writes read the raw response, toast its message, and raise refreshEvent only when the error code
 * is "0" so the screen can reload. All requests run on the IO scheduler, deliver on the main
 * thread, and are tied to this ViewModel with register, and any failure is only logged.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.LogisticsDetail
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * 管理物流信息
 */
class WaiMaiLogisticsViewModel(application: Application) : BaseViewModel(application) {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Keyed map from the list endpoint; LinkedHashMap keeps the entries in the order they were
     * parsed.
     */
    val logisticsList = MutableLiveData<LinkedHashMap<String, String>>()
    val detail = MutableLiveData<LogisticsDetail>()
    /**
     * Only ever set to true, after a successful modify or send, so observers can use it as a
     * reload signal.
     */
    val refreshEvent = MutableLiveData<Boolean>()

    /**
     * 请求物流信息
     */
    fun requestLogisticsInfo(orderId: String, context: Context? = null) {
        // The body holds only the order id, so order "123" becomes {"order_id":"123"}.
        val param = JSONObject().put("order_id", orderId).toString()
        apiService.requestLogisticsInfo(param, "biz/v1/tong/order/lcoal_third_courier")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context,true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<LogisticsDetail>(true) {
                // A null body leaves detail unchanged, and a failure only prints the stack trace,
                // so the screen keeps its previous value.
                override fun onSuccess(item: LogisticsDetail?) {
                    item?.let {
                        detail.value = it
                    }
                }

                override fun onFailure(t: Throwable?) {
                    t?.printStackTrace()
                }

            }).register(this)
    }

    /**
     * 请求物流列表
     */
    fun requestLogisticsList(context: Context? = null) {
        apiService.requestLogisticsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, false))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<LinkedHashMap<String, String>>(true) {
                override fun onSuccess(item: LinkedHashMap<String, String>?) {
                    item?.let {
                        logisticsList.value = it
                    }
                }

                override fun onFailure(t: Throwable?) {
                    t?.printStackTrace()
                }

            })
            .register(this)

    }

    /**
     * 修改物流
     */
    fun requestModify(params: String, context: Context?) {
        // params is a JSON string that the caller has already built, and it is sent unchanged to
        // the change-delivery path.
        apiService.requestModifyLogistics(params, "biz/v1/tong/order/local_change_delivery")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(item: BaseResponse<String>?) {
                    // When item is null, Kotlin's nullable equals yields false, so the else branch
                    // shows the fallback text instead of throwing.
                    if (item?.error.equals("0")) {
                        refreshEvent.value = true
                        item?.message?.let {
                            Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // Shows the server's message for a rejected change, or the fixed fallback
                        // text when there is none; refreshEvent is not touched.
                        Toast.makeText(
                            getApplication(),
                            item?.message ?: "出错了",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                override fun onFailure(t: Throwable?) {
                    t?.printStackTrace()
                }

            })
            .register(this)
    }

    /**
     * 发货
     */
    fun requestSend(orderId: String, deliveryOrder: String?, context: Context?) {
        // With org.json, putting a null value removes the key, so a null deliveryOrder sends only
        // order_id.
        val params = JSONObject()
            .put("order_id", orderId)
            .put("delivery_order", deliveryOrder)
            .toString()
        // Uses the same service method as requestModify but a different path, and handles the
        // reply the same way.
        apiService.requestModifyLogistics(params, "biz/v1/tong/order/local_all_providers_end")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(item: BaseResponse<String>?) {
                    if (item?.error.equals("0")) {
                        refreshEvent.value = true
                        item?.message?.let {
                            Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(
                            getApplication(),
                            item?.message ?: "出错了",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                // A failure shows no toast and leaves refreshEvent unset.
                override fun onFailure(t: Throwable?) {
                    t?.printStackTrace()
                }

            })
            .register(this)
    }
}
