/*
 * Loads the shop's goods categories into cateList and saves a new order for them. A flag set
 * beforehand picks between the dine-in and waimai endpoints. Both requests run on the io scheduler
 * and deliver their results on the main thread. A successful sort calls requestCateList again, so
 * cateList then shows the saved order. Call setTangShi before the first request, because each
 * request reads the flag at the moment it is built.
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
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONObject

/** The shop's goods categories (waimai or, with setTangShi(true), dine-in) and their order. */
class ClassificationManagerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Written only on success and on the main thread; a missing items list becomes an empty list,
     * so a success never posts null.
     */
    val cateList = MutableLiveData<MutableList<CateInfoBean>>()
    /**
     * Read when each request is built, so changing it affects only the requests made after the
     * change.
     */
    private var isTangShi = false
    private val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

    fun setTangShi(tangShi: Boolean) {
        isTangShi = tangShi
    }

    fun requestCateList(context: Context) {
        (if (isTangShi) apiService.requestTangshiCateItems() else apiService.requestCateItems())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<CateInfoBean>>(true) {
                override fun onSuccess(t: BaseItems<CateInfoBean>?) {
                    cateList.value = t?.items ?: ArrayList()
                }

                override fun onFailure(e: Throwable?) {
                }
            }).register(this)
    }

    /** Saves the categories' order: the ids from first to last; the list is loaded again. */
    fun requestCateSort(context: Context, ids: List<String>) {
        // For ids ["3", "1"] the body is {"cate_ids":["3","1"]}, so list order is the order that
        // is saved.
        val data = JSONObject().put("cate_ids", JSONArray(ids)).toString()
        (if (isTangShi) apiService.requestTangshiCateSort(data) else apiService.requestCateSort(data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    tipMessage(t?.message)
                    // The server's message is shown whatever the outcome; only an error of "0"
                    // reloads the list, so a refused sort leaves cateList as it was.
                    if ("0" == t?.error) requestCateList(context)
                }

                override fun onFailure(e: Throwable?) {
                }
            }).register(this)
    }
}
