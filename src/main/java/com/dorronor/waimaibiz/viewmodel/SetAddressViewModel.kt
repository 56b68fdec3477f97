/*
 * Loads the self-pickup addresses into addressList and sends deletes and saves. After a delete or
 * save succeeds, refreshResult becomes true, which tells the screen to load the list again.
 * Deletes and saves go through refreshAfter, which runs them without a DialogTransformer, unlike
 * the list request. Failures in this class only print their stack trace.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The shop's self-pickup addresses (biz/waimai/addr): the list (addressList), and a save or a
 * delete, after which refreshResult asks for the list again.
 */
class SetAddressViewModel(application: Application) : BaseViewModel(application) {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * Nullable because a success whose items are absent posts null as it is.
     */
    val addressList = MutableLiveData<List<AddressInfoBean>?>()
    /**
     * Only ever set to true; LiveData notifies observers on every set, even when the value does
     * not change, so each success reaches them.
     */
    val refreshResult = MutableLiveData<Boolean>()

    fun requestAddressList(context: Context) {
        apiService.requestZiTiAddressList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck<BaseItems<AddressInfoBean>>(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<AddressInfoBean>>(true) {
                override fun onSuccess(t: BaseItems<AddressInfoBean>?) {
                    addressList.value = t?.items
                }

                override fun onFailure(e: Throwable?) {
                    e?.printStackTrace()
                }
            }).register(this)
    }

    fun requestDeleteAddress(addrId: String) {
        // The ResponseCheck is applied here, before refreshAfter, because refreshAfter accepts any
        // Flowable and adds no check of its own.
        refreshAfter(apiService.requestDeleteZiTiAddress(JSONObject().put("addr_id", addrId).toString())
            .map(ResponseCheck(false)))
    }

    fun requestEditOrCreateAddress(addressInfoBean: AddressInfoBean) {
        // If addr_id is null, org.json's put drops the key, so the body goes to the same endpoint
        // without an id.
        val params = JSONObject().put("addr_id", addressInfoBean.addr_id).put("addr", addressInfoBean.addr)
            .put("lat", addressInfoBean.lat).put("lng", addressInfoBean.lng)
        refreshAfter(apiService.requestEditOrCreateZiTiAddress(params.toString()).map(ResponseCheck(false)))
    }

    /** Runs the request; its success sets refreshResult (a refusal shows its message). */
    private fun refreshAfter(request: Flowable<*>) {
        // No context is passed in, so no dialog transformer wraps these calls.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<Any>(true) {
                override fun onSuccess(t: Any?) {
                    // Any success sets true; the value carries no data from the response.
                    refreshResult.value = true
                }

                override fun onFailure(e: Throwable?) {
                    e?.printStackTrace()
                }
            }).register(this)
    }
}
