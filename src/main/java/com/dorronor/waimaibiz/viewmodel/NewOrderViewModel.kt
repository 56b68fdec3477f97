/*
 * Runs the order screens' network calls: pricing, sending, cancelling and adding a tip, each
 * through the Retrofit ApiService on an RxJava chain that works on the io scheduler, delivers on
 * the main thread and shows a progress dialog through DialogTransformer. Results reach the UI
 * through the MutableLiveData fields or as toasts, and sends and cancels also play a sound through
 * MediaPlayerService. The isWaiMai flag picks the local or regular endpoint family, so set it
 * before calling a request method. Each subscription is passed to register with this view model.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.os.Build
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.SendOrderInfo
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.service.MediaPlayerService
import com.dorronor.waimaibiz.utils.register

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class NewOrderViewModel(application: Application) : BaseViewModel(application) {

    private val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Both requestPrice and requestOtherPrice write here, so an observer cannot tell which request
     * produced a given list.
     */
    val sendOrderInfo = MutableLiveData<List<SendOrderInfo>>()
    val sendResult = MutableLiveData<Boolean>()
    val cancelResult = MutableLiveData<Boolean>()
    val addTipMessage = MutableLiveData<String>()
    /**
     * Read each time a request is built rather than at construction, so changing it affects only
     * later calls; left at false, the regular endpoints are used.
     */
    var isWaiMai: Boolean = false

    fun requestPrice(addrId: String, orderId: String, context: Context? = null) {
        // Builds the body as a JSON string with addr_id and order_id; for addrId "12" and orderId
        // "34" both keys carry those strings.
        val params = JSONObject().put("addr_id", addrId).put("order_id", orderId).toString()
        val url = if (isWaiMai) {
            "biz/v1/tong/order/getLocalPrice"
        } else {
            "biz/v1/tong/order/getPrice"
        }
        val disposable = apiService.requestOrderPrice(params, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<SendOrderInfo>>(true) {
                    override fun onSuccess(t: BaseItems<SendOrderInfo>?) {
                        // A null result leaves sendOrderInfo unchanged, so observers keep the
                        // previous list.
                        t?.let {
                            sendOrderInfo.value = it.items
                        }
                    }

                    // Price failures are only printed, with no toast, unlike the other requests.
                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }
                })
        disposable.register(this)
    }

    fun requestSendOrder(param: String, isNewOrder: Boolean, context: Context) {
        val url = if (isWaiMai) {
            "biz/v1/tong/order/getLocalFadan"
        } else {
            // isNewOrder is consulted only when isWaiMai is false; local sends always go to
            // getLocalFadan.
            if (isNewOrder) {
                "biz/v1/tong/order/startOtherPlace"
            } else {
                "biz/v1/tong/order/getFadan"
            }
        }
        val disposable = apiService.requestSendOrder(param, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true, false))
                .subscribeWith(object : ApiSubscriber<BaseResponse<Data>>(true) {
                    override fun onSuccess(t: BaseResponse<Data>?) {
                        // Putting the constant first makes a null response compare as false
                        // instead of throwing, so nothing is posted and no sound plays.
                        if ("0" == t?.error) {
                            sendResult.value = true
                            playMedia(context, "sendSuccess")
                        }
                        // The server message is toasted whether or not the error code was "0", so
                        // the user sees failure messages from the server too.
                        t?.message?.let {
                            if (it.isNotEmpty()) {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                        // Transport or parsing failures show one fixed toast rather than a server
                        // message.
                        Toast.makeText(getApplication(), "出错了", Toast.LENGTH_SHORT).show()
                    }
                })
        disposable.register(this)
    }

    /**
     * The name becomes a file name by adding ".mp3", so "sendSuccess" requests sendSuccess.mp3.
     */
    fun playMedia(context: Context, name :String) {
        val intent = MediaPlayerService.buildIntent(context,"$name.mp3")
        // Android 8 and later restrict starting services from the background, so the intent goes
        // through startForegroundService there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    fun requestCancelOrder(param: String, context: Context) {
        val url = if (isWaiMai) {
            "biz/v1/tong/order/getLocalAllCancel"
        } else {
            "biz/v1/tong/order/getAllCancel"
        }
        val disposable = apiService.requestCancelOrder(param, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<Data>>(true) {
                    override fun onSuccess(t: BaseResponse<Data>?) {
                        if ("0" == t?.error) {
                            cancelResult.value = true
                            // A successful cancel sets cancelResult and plays systemCancel.mp3.
                            playMedia(context, "systemCancel")
                        }
                        t?.message?.let {
                            if (it.isNotEmpty()) {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                        Toast.makeText(getApplication(), "出错了", Toast.LENGTH_SHORT).show()
                    }

                })
        disposable.register(this)
    }

    fun requestAddTip(param: String, context: Context) {

        // Unlike the other requests, the endpoint here is fixed inside ApiService and does not
        // depend on isWaiMai.
        val disposable = apiService.requestAddTip(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .subscribeWith(object : ApiSubscriber<BaseResponse<Data>>(true) {
                    override fun onSuccess(t: BaseResponse<Data>?) {
                        if ("0" == t?.error) {
                            // Success is reported through cancelResult, the same field
                            // requestCancelOrder sets, so its observer reacts to both calls.
                            cancelResult.value = true
                            t?.message?.let {
                                if (it.isNotEmpty()) {
                                    Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            // On a non-zero error code the message goes to addTipMessage instead
                            // of a toast, so the screen decides how to show it; an empty message
                            // posts nothing.
                            t?.message?.let {
                                if (it.isNotEmpty()) {
                                    addTipMessage.value = it
                                }
                            }
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                        Toast.makeText(getApplication(), "出错了", Toast.LENGTH_SHORT).show()
                    }

                })
        disposable.register(this)

    }

    fun requestOtherPrice(params: String, context: Context? = null) {
        // The caller supplies the finished JSON body, and the URL stays the same regardless of
        // isWaiMai.
        val url = "biz/v1/tong/order/getOtherPrice"
        val disposable = apiService.requestOrderPrice(params, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(DialogTransformer(context, true))
                .map(ResponseCheck(false))
                .subscribeWith(object : ApiSubscriber<BaseItems<SendOrderInfo>>(true) {
                    // Results land in the same sendOrderInfo field as requestPrice, replacing
                    // whatever list it held.
                    override fun onSuccess(t: BaseItems<SendOrderInfo>?) {
                        t?.let {
                            sendOrderInfo.value = it.items
                        }
                    }

                    override fun onFailure(t: Throwable?) {
                        t?.printStackTrace()
                    }
                })
        disposable.register(this)
    }

}
