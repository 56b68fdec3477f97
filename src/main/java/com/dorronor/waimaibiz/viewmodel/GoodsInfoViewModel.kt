/*
 * Backs a product editing screen. It loads a product's detail, the machine list and the unit and
 * delivery-time options, uploads a product photo, and creates, edits or deletes a product. Each
 * request runs on the io scheduler and delivers its result on the main thread, where it is written
 * into the matching LiveData field for the screen to observe. The isTangShi flag picks the dine-in
 * endpoints for detail, create and edit, so it must be set before those calls. Rx subscriptions
 * are passed to register with this view model; the photo upload uses a callback instead.
 */
package com.dorronor.waimaibiz.viewmodel

import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData

import cn.finalteam.okhttpfinal.RequestParams

import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.model.CategoryBean
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.GoodsUnitAndTimeResponse
import com.dorronor.waimaibiz.model.MachineInfo
import com.dorronor.waimaibiz.model.ProductIdBean
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.register
import com.dorronor.waimaibiz.utils.tipMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

class GoodsInfoViewModel(application: Application) : BaseViewModel(application) {

    val goodsDetail = MutableLiveData<GoodsInfoBean>()
    val unitAndTime = MutableLiveData<GoodsUnitAndTimeResponse.ItemBean>()
    val category = MutableLiveData<CategoryBean>()
    val uploadResult = MutableLiveData<Data>()
    val createOrEditResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    /**
     * A plain field rather than LiveData, so nothing is notified when it changes. It stays null
     * until requestMachineList succeeds, and each later success replaces it.
     */
    var machineList: List<MachineInfo>? = null
    /**
     * Only requestGoodsDetail and requestCreateOrEditGoods read this flag; delete and upload
     * always use the regular product endpoints.
     */
    var isTangShi = false

    private val apiService: ApiService =
        RetrofitClient.getRetrofit().create(ApiService::class.java)


    /**
     * 请求商品详情
     */
    fun requestGoodsDetail(productId: String) {
        // 正常详情 biz/product/product/detail
        // 堂食详情 biz/dinein/product/detail
        val url = if (isTangShi) "biz/dinein/product/detail" else "biz/product/product/detail"
        // The request body is a one-key object; for example, an id of "42" gives
        // {"product_id":"42"}.
        val json = JSONObject()
        json.put("product_id", productId)
        val disposable = apiService
            .requestProductDetail(json.toString(), url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<GoodsInfoBean>(true) {
                override fun onSuccess(t: GoodsInfoBean?) {
                    // A null result is posted as it is, so observers must handle a null product.
                    goodsDetail.value = t
                }

                // Failures are ignored, so goodsDetail keeps whatever value it already had.
                override fun onFailure(t: Throwable?) {

                }

            })
        disposable.register(this)
    }

    fun requestMachineList() {
        apiService.requestMachineList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<BaseItems<MachineInfo>>(true) {
                override fun onSuccess(items: BaseItems<MachineInfo>?) {
                    machineList = items?.items
                }

                override fun onFailure(t: Throwable?) {

                }

            }).register(this)
    }

    /**
     * 请求单位和配送时间
     */
    fun requestUnit() {
        // Unlike the other Rx calls, this one skips ResponseCheck and ApiSubscriber and checks the
        // error code itself. A response whose code is not "0" is dropped without notice, and a
        // stream error is only logged.
        val disposable = apiService
            .requestGoodsUnitAndTime()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                if ("0" == t.error) {
                    unitAndTime.value = t.items
                }
            }, { e ->
                Log.e("TAG", "msg:${e.message}")
            })
        disposable.register(this)
    }

    fun uploadPhoto(context: Context?, path: String) {
        val file = File(path)
        val params = HashMap<String, Any>()
        val r = RequestParams()
        r.addFormDataPart("photo", file)
        // Sends the file as the multipart form field "photo". uploadResult is set only when the
        // response error code is "0", and the posted data may still be null.
        HttpRequestUtil.requestFileData(
            "biz/product/product/upload_product_img",
            r,
            "",
            object : HttpRequestCallback() {
                override fun onSuccess(response: BizResponse?) {
                    super.onSuccess(response)
                    Log.e("TAG", "success")
                    if ("0" == response?.error)
                        uploadResult.value = response?.data

                }

                override fun onFailure(errorCode: Int, msg: String?) {
                    super.onFailure(errorCode, msg)
                    Log.e("TAG", "msg:$msg")
                }
            })
    }


    /**
     * 请求新建或编辑商品
     */
    fun requestCreateOrEditGoods(context: Context?, data: String, isEdit: Boolean) {
        // There are four possible endpoints. For example, isEdit true with isTangShi false gives
        // "biz/product/product/edit", and isEdit false with isTangShi true gives
        // "biz/dinein/product/create".
        val url = if (isEdit) {
            if (isTangShi) "biz/dinein/product/edit" else "biz/product/product/edit"
        } else {
            if (isTangShi) "biz/dinein/product/create" else "biz/product/product/create"
        }

        // The data string is sent unchanged, so the caller must build the full request body.
        // DialogTransformer is built from the given context.
        val disposable = apiService.requestCreateOrEditGoods(data, url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<ProductIdBean>>(true) {
                override fun onSuccess(t: BaseResponse<ProductIdBean>?) {
                    t?.let {
                        // The server message is shown whether the call succeeded or not, so a
                        // rejected save still shows the server's reason.
                        tipMessage(it.message)
                        if ("0" == it.error) {
                            //新建或编辑商品成功
                            createOrEditResult.value = true
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {

                }

            })
        disposable.register(this)
    }

    /**
     * 请求删除商品
     */
    fun requestDeleteGoods(context: Context?, productId: String) {
        val json = JSONObject()
        val jsonArray = JSONArray()
        // A single id is wrapped in an array; for example, "42" gives {"product_ids":["42"]}.
        jsonArray.put(productId)
        json.put("product_ids", jsonArray)
        val disposable = apiService.requestDeleteGoods(json.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>?) {
                    t?.let {
                        tipMessage(it.message)
                        if ("0" == it.error) {
                            // As with saving, only true is posted, so any emission means the
                            // server returned error code "0".
                            deleteResult.value = true
                        }
                    }
                }

                override fun onFailure(t: Throwable?) {

                }

            })
        disposable.register(this)
    }
}
