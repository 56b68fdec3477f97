/*
 * Uploads local photo paths one at a time and publishes the server's image info through
 * allPhotosUrl. requestUploadAllPhotos resets the shared list and posts message 1 to a handler on
 * the main looper. Each time that message is handled, the handler either skips a path containing
 * "http" or uploads it through requestUploadForCallBack, whose callback posts the next message.
 */
package com.dorronor.waimaibiz.viewmodel

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.finalteam.okhttpfinal.RequestParams
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallback
import com.biz.httputils.mode.BizResponse
import com.biz.httputils.mode.Data
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.utils.Utils
import java.io.File

class AddGoodsPhotoViewModel : ViewModel() {
    /**
     * Receives backUrls itself once every path is handled; with no photos, the first message
     * publishes it empty.
     */
    val allPhotosUrl = MutableLiveData<List<GoodsInfoBean>>()


    val backUrls = ArrayList<GoodsInfoBean>()
    lateinit var myThread:HandlerThread
    lateinit var mHandler:Handler
    var mLocalPhotos: ArrayList<String>? = null

    var photosize: Int = 0
    init {
        myThread= HandlerThread("mythread1")
        myThread.start()
        mHandler= Handler(myThread.looper)
    }
    fun requestUploadAllPhotos(localPhotos: ArrayList<String>) {
        Log.d("jyw","点击了上传..." )
        mLocalPhotos = localPhotos
        photosize = localPhotos.size
        backUrls.clear()
        handler.sendEmptyMessage(1);
    }
    /**
     * Runs on the main looper; count is its cursor into mLocalPhotos and is reset only when a run
     * publishes.
     */
    var handler: Handler = object:Handler(Looper.getMainLooper()){
        var count=0;
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what==1){
                Log.d("jyw", "消息 == $count")


                // Example with three paths, the first one remote: count 0 skips it, counts 1 and 2
                // upload, and the message seen at count 3 publishes two beans.
                if (count>=photosize){
                    Log.d("jyw", "上传结束了")
                    count =0
                    allPhotosUrl.value = backUrls//发布
                }else{
                    val sendurl = mLocalPhotos?.get(count)!!.toString()
                    if (sendurl.contains("http")){


                        sendEmptyMessage(1)


                    }else{
                        // A failed upload still calls back with an empty Data, so a bean is still
                        // added and the chain still reaches the end.
                        requestUploadForCallBack(sendurl) { data ->
                            Log.d("jyw", "上传后得到的数据 == " + data.img)
                            val bean = GoodsInfoBean()
                            bean.img = data.img
                            bean.photo = data.photo
                            backUrls.add(bean)
                            //此处处理数据上传完成后，在发送信息过来
                            sendEmptyMessage(1);
                        }
                    }
                    // In the skip case the posted message waits in this queue until handleMessage
                    // returns, so it sees the incremented count.
                    count++;

                }
            }
        }
    }

    /**
     * 上传图片，完成后回调
     */
    private fun requestUploadForCallBack(localurl: String, callback: ((Data) -> Unit)) {
        // The compressed file, not the original, is sent as the form part "photo".
        val file = Utils.compressPhoto(File(localurl), 3)

        val params = RequestParams()
        params.addFormDataPart("photo", file)

        HttpRequestUtil.requestFileData("biz/product/product/upload_product_img", params, "", object : HttpRequestCallback() {
            override fun onSuccess(response: BizResponse?) {
                super.onSuccess(response)
                Log.e("jyw","success")
                // The callback gets the response data only when error is "0"; otherwise it gets an empty Data.
                if ("0" == response?.error) {
                    callback(response!!.data)
                } else {
                    callback(Data())
                }
            }

            override fun onFailure(errorCode: Int, msg: String?) {
                super.onFailure(errorCode, msg)
                Log.e("jyw",msg ?: "")
                callback(Data())//上传失败也记得发消息
            }
        })

    }

    override fun onCleared() {
        super.onCleared()
        myThread.quitSafely()
    }

}
