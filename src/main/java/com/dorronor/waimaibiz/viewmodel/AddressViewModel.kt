/*
 * Sends create, edit and delete requests for delivery addresses and loads address pages, reporting
 * outcomes through LiveData. The write calls check the bean locally and send a JSON body built
 * from it through HttpRequestUtil. On error "0" they set editResult or deleteResult to true; other
 * server errors and failures only show a tip. The list call goes through the Retrofit ApiService
 * with RxJava, running on the io scheduler and delivering on the main thread.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.net.RetrofitClient
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.utils.tipMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class AddressViewModel : BaseViewModel {
    /**
     * Set to true after a successful edit or create; failures never set it to false.
     */
    val editResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    /**
     * Each value carries its page number; data is null when the request failed or the server
     * returned an error.
     */
    val addressPageData = MutableLiveData<AddressPageData>()
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    constructor(application: Application) : super(application)

    /**
     * 修改配送地址信息
     */
    fun requestEditAddress(addressInfoBean: AddressInfoBean) {
        // validateAddressInfo returns true when any of mobile, contact, house, addr, lng or lat is
        // empty, so true here means the info is incomplete and no request is sent.
        if (validateAddressInfo(addressInfoBean)) {
            tipMessage(R.string.请将信息补充完整)
            return
        }
        val params = buildAddressInfoParams(addressInfoBean)
        HttpRequestUtil.httpRequest("biz/shop/addr/edit", params.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                // A null response updates nothing and shows no tip.
                if (response != null) {
                    if ("0" == response!!.error) {
                        editResult.value = true
                    } else {
                        tipMessage(response!!.message)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                tipMessage(R.string.请求出错)
            }
        })

    }

    /**
     * 创建配送地址信息
     */
    fun requestCreateAddress(addressInfoBean: AddressInfoBean) {
        if (validateAddressInfo(addressInfoBean)) {
            tipMessage(R.string.请将信息补充完整)
            return
        }
        val params = buildAddressInfoParams(addressInfoBean)
        HttpRequestUtil.httpRequest("biz/shop/addr/create", params.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                if (response != null) {
                    if ("0" == response.error) {
                        // Creation also reports through editResult, so an observer cannot tell a
                        // create from an edit by this value.
                        editResult.value = true
                    } else {
                        tipMessage(response.message)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                tipMessage(R.string.请求出错)
            }
        })

    }

    /**
     * 校验地址信息
     */
    private fun validateAddressInfo(addressInfoBean: AddressInfoBean) =
        TextUtils.isEmpty(addressInfoBean.mobile) || TextUtils.isEmpty(addressInfoBean.contact)
                || TextUtils.isEmpty(addressInfoBean.house) || TextUtils.isEmpty(addressInfoBean.addr)
                || TextUtils.isEmpty(addressInfoBean.lng) || TextUtils.isEmpty(addressInfoBean.lat)

    /**
     * 删除配送地址
     */
    fun requestDeleteAddress(addressId: String) {
        val params = JSONObject().apply {
            put("addr_id", addressId)
        }
        HttpRequestUtil.httpRequest("biz/shop/addr/del", params.toString(), object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                if (response != null) {
                    if ("0" == response.error) {
                        deleteResult.value = true
                    } else {
                        tipMessage(response.message)
                    }
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                tipMessage(R.string.请求出错)
            }
        })
    }

    /**
     * The page is sent in the body and echoed in every AddressPageData posted for this call,
     * whether it succeeds or not.
     */
    fun requestAddressList(page: Int) {
        val params = JSONObject().apply {
            put("page", page)
        }

        apiService.requestAddressList(params.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response != null && "0" == response.error) {
                    addressPageData.value = AddressPageData(page, response.items)
                } else {
                    // A tip appears only when the server sent a message; null data is posted
                    // either way.
                    response?.message?.let {
                        tipMessage(it)
                    }
                    addressPageData.value = AddressPageData(page, null)
                }
            }, { throwable ->
                throwable.printStackTrace()
                // Network or parsing errors land here and also post null data, so observers handle
                // every failure through one path.
                addressPageData.value = AddressPageData(page, null)
            })
    }

    data class AddressPageData(val page: Int, val data: List<AddressInfoBean>?)

    /**
     * Shared by create and edit, so both send addr_id and moren; org.json's put drops a key whose
     * value is null.
     */
    private fun buildAddressInfoParams(addressInfoBean: AddressInfoBean) = JSONObject().apply {
        put("addr_id", addressInfoBean.addr_id)
        put("mobile", addressInfoBean.mobile)
        put("contact", addressInfoBean.contact)
        put("house", addressInfoBean.house)
        put("addr", addressInfoBean.addr)
        put("lng", addressInfoBean.lng)
        put("lat", addressInfoBean.lat)
        put("moren", addressInfoBean.moren)
    }


}
