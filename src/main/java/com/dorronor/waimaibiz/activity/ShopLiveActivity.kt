/*
 * Shows a paged, pull-to-refresh list of the shop's live entries fetched from the server, plus a
 * button that opens a tip dialog with the service phone. A refresh resets currentPage to 1 and
 * each load-more advances it. The request reads that shared field, and the response handler checks
 * it to decide whether to finish a refresh or a load-more and whether to replace or append rows. A
 * failed load-more moves the page back.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.ShopLiveAdapter
import com.dorronor.waimaibiz.dialog.LiveTipDialog
import com.dorronor.waimaibiz.model.MyLiveData
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.dorronor.waimaibiz.utils.ToastUtil
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_shop_live.*

import org.json.JSONObject

/*
* 功能描述：该Activity是直播商户的主页面
*/
class ShopLiveActivity : BaseActivity() {
    private var gson=Gson()
    private lateinit var adapter: ShopLiveAdapter
    //当前的加载页
    private var currentPage=1
    //客服电话
    private var kefuPhone:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_live)
        title_name.text=getString(R.string.商户直播)
        title_back.setOnClickListener { finish() }
        srlRefresh.setRefreshHeader(ClassicsHeader(this))
        srlRefresh.setRefreshFooter(ClassicsFooter(this))
        srlRefresh.setOnRefreshListener {
            currentPage=1
            requestListData(1)
        }

        //加载更多
        srlRefresh.setOnLoadMoreListener {
            // The pre-increment moves to the next page before requesting it, for example from 2 to
            // 3.
            requestListData(++currentPage)
        }
        adapter=ShopLiveAdapter(this)
        // The adapter's reload action just triggers the same pull-to-refresh path, which restarts
        // from page 1.
        adapter.setOnReloadListener {
                srlRefresh.autoRefresh()
        }
        rvList.adapter=adapter
        rvList.layoutManager=LinearLayoutManager(this)
        tv_applyLive.setOnClickListener {
            //点击申请直播按钮
            val dialog = LiveTipDialog(this, object : LiveTipDialog.setTipDialogCilck {
                override fun setNegativeListener() {
                }
                override fun setPositiveListener() {
                }
            })
            val format: String = String.format(getString(R.string.申请开播提示), kefuPhone)
            dialog.setMessage(format)
            dialog.show()
        }
        // Starts the first load by running the refresh listener set above.
        srlRefresh.autoRefresh()
    }

    /*
    * 请求店铺直播页数据
    * */
    private fun requestListData(page:Int) {
        val params=JSONObject()
        // The page sent is read from currentPage, for example 3 after a refresh and two
        // load-mores.
        params.put("page",currentPage)
        HttpUtils.postUrl(this, "biz/live/index/index", params.toString(), false,
                object : OnRequestSuccessCallback {
                    override fun onSuccess(url: String?, s: String?) {
                        logd("请求直播数据成功 == ${s}")
                        if (currentPage==1){
                            srlRefresh.finishRefresh()
                        }else{
                            srlRefresh.finishLoadMore()
                        }
                        // An empty body only ends the spinner, and the list stays as it was.
                        if (!TextUtils.isEmpty(s)){
                            val myLiveData:MyLiveData ?= gson.fromJson(s, MyLiveData::class.java)
                            // An error field of "0" marks a good response.
                            if (myLiveData!=null && "0" == myLiveData.error) {
                                //请求数据正常
                                kefuPhone = myLiveData.kefu_phone
                                val items:List<MyLiveData.ItemsBean> ?= myLiveData.items
                                //让适配器刷新页面
                                if (currentPage==1){
                                    adapter.clearData()
                                    adapter.addData(items)
                                }else{
                                    adapter.addData(items)
                                }
                                adapter.notifyDataSetChanged()
                            }else{
                                //数据出错
                                ToastUtil.show(this@ShopLiveActivity,myLiveData!!.message)
                            }
                        }
                    }

                    override fun onErrorAnimate() {
                        logd("请求直播数据失败 == ")
                        if (currentPage==1){
                            srlRefresh.finishRefresh()
                        }else{
                            srlRefresh.finishLoadMore()
                            // This undoes the increment from the load-more listener, so a failed
                            // page 3 sets it back to 2 and the next load-more asks for 3 again.
                            currentPage--
                        }
                    }

                    override fun onBeforeAnimate() {
                    }

                })
    }
    companion object{
        /**
         * Debug logging under the shoplive tag.
         */
        fun logd(msg:String){
            Log.d("shoplive",msg)
        }
    }
}
