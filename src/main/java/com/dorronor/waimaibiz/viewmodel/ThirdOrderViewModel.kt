/*
 * Loads third-party delivery orders for a paged, filterable list and sends order actions such as
 * accepting, cancelling, refund answers, delivery confirmations, reminder replies and
 * self-delivery steps to the server, publishing outcomes through LiveData fields. Each request
 * subscribes on the IO scheduler, observes on the main thread so handlers can assign LiveData
 * values directly, is composed with a DialogTransformer built from the optional context, and its
 * subscription is passed to register with this ViewModel. Most action methods build a JSON body
 * keyed by order_id and app_poi_code and funnel into doOperator, which turns the response's error
 * code into operationResult plus a toast. Self-delivery actions first show a loading dialog and
 * wait for a location fix, then post the coordinates.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Item
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.pojo.SanFangOrderBean
import com.common.utils.DialogTransformer
import com.common.utils.DialogUtil
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.OrderStatus
import com.dorronor.waimaibiz.model.PageData
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.leyish.mapwrapper.MapWrapper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class ThirdOrderViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Built once per ViewModel from the shared Retrofit client and reused by every request below.
     */
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Carries the requested page number alongside the items, so an observer can tell which page
     * the delivered list belongs to.
     */
    var pageData: MutableLiveData<PageData<ArrayList<Item>>> = MutableLiveData()
    /**
     * Set to true on both success and failure, so it only signals that a list request ended, not
     * that it succeeded.
     */
    var refreshOrLoadMoreResult: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shared by doOperator, updateStatus and ownPeiSongAction, so an observer cannot tell from the
     * value alone which action produced it.
     */
    var operationResult: MutableLiveData<Boolean> = MutableLiveData()
    var orderCount = MutableLiveData<Map<String, String>>()
    var orderStatusList = MutableLiveData<ArrayList<OrderStatus>>()

    fun requestOrderList(status: Int, page: Int, keyword: String? = null, context: Context? = null) {
        // Android's JSONObject.put removes the key when the value is null, so a null keyword
        // leaves "keyword" out of the body instead of sending a null.
        val body = JSONObject().put("status", status).put("page", page)
            .put("keyword", keyword)
            .toString()
        val requestAPI = apiService.requestSanFangOrderList(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context , true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<SanFangOrderBean>(true) {
                override fun onSuccess(t: SanFangOrderBean?) {
                    refreshOrLoadMoreResult.value = true
                    t?.let {
                        // A null body skips this block, leaving the previous page in place while
                        // the refresh flag above still fires.
                        pageData.value = PageData(page, it.items)
                        // Counts are only replaced when the server sends count_list; otherwise
                        // observers keep the last counts.
                        if (it.count_list != null) {
                            orderCount.value = it.count_list
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    refreshOrLoadMoreResult.value = true
                    // Failures are only logged here; pageData and orderCount keep their previous
                    // values.
                    t?.printStackTrace()
                }
            })
        requestAPI.register(this)
    }

    fun getStatusList(context: Context? = null) {
        // Unlike the other requests, this one builds its DialogTransformer with false as the
        // second argument.
        val requestAPI = apiService.getStatusList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context , false))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<ArrayList<OrderStatus>>(true) {
                override fun onSuccess(t: ArrayList<OrderStatus>?) {
                    // A null list is ignored, so the previously published statuses remain.
                    t?.let {
                        orderStatusList.value = it
                    }
                }

                override fun onFailure(t: Throwable?) {
                    t?.printStackTrace()
                }
            })
        requestAPI.register(this)
    }

    /**
     * 取消
     */
    fun cancelOrder(item: Item, reason: String, context: Context? = null) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .put("reason", reason)
            .toString()
        // The reason travels under the "reason" key; the success toast text comes from a string
        // resource.
        doOperator("biz/v1/tong/order/cancel", body, R.string.取消成功, context)
    }

    /**
     * 接单
     */
    fun takeOrder(item: Item, context: Context?) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .toString()
        doOperator("biz/v1/tong/order/jiedan", body, R.string.接单成功, context)
    }

    /**
     * 取消平台配送
     */
    fun cancelPlatformDelivery(item: Item, context: Context?) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .toString()
        doOperator("biz/v1/tong/order/cancelpei", body, R.string.取消平台配送成功, context)
    }


    /**
     * 自配送确认送达
     */
    fun confirmDelivered(item: Item, context: Context?) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .toString()
        doOperator("biz/v1/tong/order/setconfirm", body, R.string.确认送达成功, context)
    }


    /**
     * 平台配送确认送达
     */
    fun confirmPlatformDelivered(item: Item, context: Context?) {
        // Only order_id is sent for this action; app_poi_code is left out, unlike the sibling
        // actions.
        val body = JSONObject()
            .put("order_id", item.order_id)
            .toString()
        doOperator("biz/v1/tong/order/setpeiping", body, R.string.确认送达成功, context)
    }


    /**
     * 统1同意
     */
    fun agreeRefund(item: Item, context: Context?) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .toString()
        doOperator("biz/v1/tong/order/refund_agree", body, R.string.操作成功, context)
    }

    /**
     * 统1拒绝
     */
    fun refusedRefund(item: Item, reason: String, context: Context?) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .put("reason", reason)
            .toString()
        doOperator("biz/v1/tong/order/refund_refuse", body, R.string.操作成功, context)
    }


    /**
     * 三方订单操作
     *
     * @param id 订单id
     */
    fun updateStatus(id: String, status: String, context: Context? = null) {
        // Posts to its own endpoint with "id" and "status" instead of order_id, and without the
        // ResponseCheck mapping, so the handler inspects the raw BaseResponse itself.
        val body = JSONObject().put("status", status).put("id", id).toString()
        val requestAPI = apiService.updateStatus(body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<SanFangOrderBean>>(true) {
                override fun onSuccess(t: BaseResponse<SanFangOrderBean>?) {
                    if (t == null) {
                        operationResult.value = false
                    } else {
                        // Error "0" gives true plus a fixed success toast; any other code gives
                        // false and toasts the server message, e.g. error "1" with message "x"
                        // shows "x", while a null or empty message shows nothing.
                        operationResult.value = "0" == t.error
                        if ("0" == t.error) {
                            Toast.makeText(getApplication(), "操作成功", Toast.LENGTH_SHORT).show()
                        } else {
                            t.message?.takeIf { it.isNotEmpty() }?.let {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    // Network or parse failures set false without any toast.
                    operationResult.value = false
                }

            })
        requestAPI.register(this)
    }

    /**
     * Shared tail of the simple order actions: api is the endpoint path handed to
     * requestTangShiOperation, params the ready JSON body, and successMessage a string resource id
     * shown when the server answers with error "0".
     */
    private fun doOperator(api: String, params: String, successMessage: Int, context: Context? = null) {
        val requestAPI = apiService.requestTangShiOperation(params, api)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    if (t == null) {
                        operationResult.value = false
                    } else {
                        operationResult.value = "0" == t.error
                        if ("0" == t.error) {
                            // The Int overload of Toast.makeText resolves successMessage as a
                            // resource id, so callers must pass an R.string value.
                            Toast.makeText(getApplication(), successMessage, Toast.LENGTH_SHORT).show()
                        } else {
                            t.message?.takeIf { it.isNotEmpty() }?.let {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    operationResult.value = false
                }

            })
        requestAPI.register(this)
    }

    /**
     * 催单处理
     *
     * order_id	订单号
     * app_poi_code 门店 ID
     * reason	回复内容
     */
    fun cuiDanReply(item: Item, reply: String, context: Context?) {
        // The reply text is sent under "reason", the same key cancelOrder and refusedRefund use.
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .put("reason", reply)
            .toString()
        doOperator("biz/v1/tong/order/cuidan", body, R.string.操作成功, context)
    }

    /**
     * 自配送：显示加载框并定位，定位成功后执行 key 对应的操作
     */
    fun ownPeiStart(key: String, item: Item, context: Context?) {
        // The loading dialog covers the wait for a location fix; it is dismissed inside the
        // listener set up in getLocation, not here.
        val loadingDialog = DialogUtil.getLoadingDialog(context)
        loadingDialog.show()
        getLocation(key, item, context, loadingDialog)
    }

    /**
     * 自配送具体操作
     */
    fun ownPeiSongAction(key: String, item: Item, context: Context?, lat: String, lng: String) {
        val body = JSONObject()
            .put("order_id", item.order_id)
            .put("app_poi_code", item.shop_id)
            .put("lat", lat)
            .put("lng", lng)
            .toString()

        // key becomes the last path segment, e.g. key "abc" posts to "biz/v1/tong/order/abc", so
        // callers choose the self-delivery step by name.
        apiService.ownPeiSong(body, "biz/v1/tong/order/$key")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<JSONObject>>(true) {
                override fun onSuccess(t: BaseResponse<JSONObject>?) {
                    if (t == null) {
                        operationResult.value = false
                    } else {
                        operationResult.value = "0" == t.error
                        if ("0" == t.error) {
                            Toast.makeText(getApplication(), "操作成功", Toast.LENGTH_SHORT).show()
                        } else {
                            t.message?.takeIf { it.isNotEmpty() }?.let {
                                Toast.makeText(getApplication(), it, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {
                    operationResult.value = false
                }

            })
            .register(this)
    }


    /**
     * Starts location updates, then registers a listener that, on a change, closes the waiting
     * dialog, posts the self-delivery action with that fix's coordinates converted to strings, and
     * stops updates, so one fix triggers one request.
     */
    fun getLocation(key: String, item: Item, context: Context?, dialog: Dialog) {

        val locationClient = MapWrapper.getLocationClient()
        locationClient.startLocation()

        locationClient.setOnLocationChangeListener {
            dialog.dismiss()
            ownPeiSongAction(key, item, context, it.latitude.toString(), it.longitude.toString())
            locationClient.stopLocation()
        }

    }
}
