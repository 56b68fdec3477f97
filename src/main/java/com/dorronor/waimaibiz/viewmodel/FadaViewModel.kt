/*
 * Fetches records, account info, packages and payment orders through ApiService and publishes the
 * results in LiveData fields for observers. Each public method builds a JSON string of parameters
 * where the call needs any. It runs the request on the io scheduler, delivers the result on the
 * main thread through a DialogTransformer built from the caller's context, and passes the
 * subscription to register with this view model. A response counts as success only when its error
 * field equals "0"; otherwise any server message goes to tipMessage. getFadaListData and
 * getFadaMoneyLog both write into fadaListData, so whichever finishes last decides what observers
 * see.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data_WaiMai_PayOrder
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.FadInfoBean
import com.dorronor.waimaibiz.model.FadaListResponse
import com.dorronor.waimaibiz.model.FadaPackageBean
import com.dorronor.waimaibiz.model.FadaRecordBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONObject

class FadaViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Shared by the list and money-log requests, and set to an empty list on some failures, so
     * observers cannot tell an empty result from an error.
     */
    val fadaListData = MutableLiveData<List<FadaRecordBean>>()
    val fadaPackageList = MutableLiveData<List<FadaPackageBean>>()
    val payOrderInfo = MutableLiveData<Data_WaiMai_PayOrder>()
    val fadInfo = MutableLiveData<FadInfoBean>()
    /**
     * Created once per view model from RetrofitClient's instance; all five requests go through it.
     */
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    fun getFadaListData(context: Context, stime: String, ltime: String) {
        // Body is a JSON string such as {"stime":"a","ltime":"b"}; both bounds are sent as given,
        // without checks.
        val params = JSONObject()
            .put("stime", stime)
            .put("ltime", ltime)
            .toString()
        val disposable = apiService.requestFadaList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribe(Consumer { response ->
                if (response != null && "0" == response.error) {
                    // The "0" comparison is written constant-first, so a null error field falls to
                    // the else branch instead of throwing.
                    fadaListData.value = response.data.items
                } else {
                    response?.message?.let { tipMessage(it) }
                    // A null response or a non-"0" error clears the list, so stale rows from an
                    // earlier query are not left showing.
                    fadaListData.setValue(ArrayList<FadaRecordBean>())
                }
            }, Consumer { throwable ->
                throwable.printStackTrace()
                fadaListData.setValue(ArrayList<FadaRecordBean>())
            })
        // Every request here registers its subscription with this view model in the same way.
        disposable.register(this)
    }

    fun getFadaMoneyLog(context: Context, stime: String, ltime: String) {
        val params = JSONObject()
            .put("stime", stime)
            .put("ltime", ltime)
            .toString()
        val disposable = apiService.requestFadaMoneyLog(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(DialogTransformer(context, true))
            .subscribe(
                Consumer { response: BaseResponse<FadaListResponse<FadaRecordBean>>? ->
                    if (response != null && "0" == response.error) {
                        fadaListData.value = response.data.items
                    } else {
                        // Unlike getFadaListData, a server error here keeps the previous list;
                        // only a thrown error clears it.
                        response?.message?.let { tipMessage(it) }
                    }
                },
                Consumer { throwable ->
                    throwable.printStackTrace()
                    fadaListData.setValue(ArrayList())
                })
        disposable.register(this)
    }

    fun getFadaInfoData(context: Context) {
        val disposable = apiService.requestFadaInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribe(Consumer { response ->
                if (response != null && "0" == response.error) {
                    // fadInfo changes only on success; on any failure it keeps its last value and
                    // nothing new is posted.
                    fadInfo.value = response.data
                } else {
                    response?.message?.let { tipMessage(it) }
                }
            }, Consumer {
                it.printStackTrace()
            })
        disposable.register(this)
    }

    fun getFadaPackage(context: Context) {
        val disposable = apiService.requestFadaPackage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribe(Consumer { response ->
                if (response != null && "0" == response.error) {
                    fadaPackageList.value = response.data.items
                } else {
                    response?.message?.let { tipMessage(it) }
                    // A server error clears the packages, but a thrown error only prints the stack
                    // trace and keeps the previous list.
                    fadaPackageList.value = ArrayList<FadaPackageBean>()
                }
            }, Consumer { it.printStackTrace() })
        disposable.register(this)
    }

    fun getFadaPayment(context: Context, code: String, packageId: String) {
        val params = JSONObject()
        // Body carries the pay method and package, e.g. {"code":"money","package_id":"3"}.
        params.put("code", code)
        params.put("package_id", packageId)
        val disposable = apiService.requestFadaPayment(params.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribe(Consumer { response ->
                if (response != null && "0" == response.error) {
                    //money 支付直接提示信息，并只回传支付方式
                    if (code == "money") {
                        response.message?.let { tipMessage(it) }
                        // A fresh order is built so observers still receive a value even though
                        // the response data is not read; its other fields keep their defaults.
                        val orderInfo = Data_WaiMai_PayOrder()
                        orderInfo.payCode = code
                        payOrderInfo.setValue(orderInfo)
                    } else {
                        // For any other code the server's order is used; if its data is null,
                        // nothing is posted and no message is shown.
                        val orderInfo: Data_WaiMai_PayOrder? = response.data
                        if (orderInfo != null) {
                            // payCode is written onto the server's object so observers know which
                            // method produced it.
                            orderInfo.payCode = code
                            payOrderInfo.value = orderInfo
                        }
                    }
                } else {
                    // On failure payOrderInfo keeps its previous value, so observers get no signal
                    // beyond the message.
                    response?.message?.let { tipMessage(it) }
                }
            }, Consumer { it.printStackTrace() })
        disposable.register(this)
    }
}
