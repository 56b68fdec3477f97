/*
 * Fetches a string-to-string map of logistics entries and one order's logistics detail, and sends
 * logistics changes for an order. Each of these is an RxJava call run on an IO thread and observed
 * on the main thread. Results reach the screen through three private LiveData fields exposed by
 * getter methods. refreshEvent is set to true only after a change request reports success.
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

class LogisticsViewModel(application: Application) : BaseViewModel(application) {

    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    /**
     * LinkedHashMap keeps entries in the order they were inserted, so anything built from it by
     * iteration keeps that order.
     */
    private val logisticsList = MutableLiveData<LinkedHashMap<String, String>>()

    private val detail = MutableLiveData<LogisticsDetail>()

    private val refreshEvent = MutableLiveData<Boolean>()

    /**
     * These getters return the mutable objects themselves, so callers can also set values on them.
     */
    fun getLogisticsList() = logisticsList

    fun getDetail() = detail

    fun getRefreshEvent() = refreshEvent

    fun requestLogisticsInfo(orderId: String, context: Context? = null) {
        val params = JSONObject().put("order_id", orderId).toString()
        apiService.requestLogisticsInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<LogisticsDetail>(true) {

                    override fun onSuccess(t: LogisticsDetail?) {
                        t?.let {
                            detail.value = it
                        }
                    }

                    // A failure here only prints the stack trace, so detail keeps its previous
                    // value and no event is raised.
                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }

                }).register(this)
    }

    fun requestLogisticsList(context: Context? = null) {
        apiService.requestLogisticsList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, false))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<LinkedHashMap<String, String>>(true) {

                    override fun onSuccess(t: LinkedHashMap<String, String>?) {
                        t?.let {
                            logisticsList.value = it
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }

                }).register(this)
    }

    /**
     * params is sent unchanged, so the caller builds the JSON body. No ResponseCheck step is
     * applied here, so the reply's error field is checked directly. An error of "0" raises
     * refreshEvent and shows any server message. Any other value shows the message, or a fixed
     * fallback text when it is null.
     */
    fun requestModify(params: String, context: Context?) {
        apiService.requestModifyLogistics(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                    override fun onSuccess(t: BaseResponse<String>?) {
                        // When this comparison is true, t is also proven non-null, which lets
                        // t.message be read without a safe call.
                        if (t?.error == "0") {
                            refreshEvent.value = true
                            t.message?.let {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(getApplication(), t?.message ?: "出错了", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }
                }).register(this)
    }

    fun requestSend(orderId: String, deliveryOrder: String?, context: Context?) {
        // org.json removes the key when a put value is null, so a null deliveryOrder sends no
        // delivery_order field.
        val params = JSONObject().put("order_id", orderId)
                .put("delivery_order", deliveryOrder).toString()
        // Reuses the modify call with an explicit path argument and handles the reply the same way
        // as requestModify.
        apiService.requestModifyLogistics(params, "biz/v1/tong/order/all_providers_end")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                    override fun onSuccess(t: BaseResponse<String>?) {
                        if (t?.error == "0") {
                            refreshEvent.value = true
                            t.message?.let {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(getApplication(), t?.message ?: "出错了", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }
                }).register(this)
    }
}
