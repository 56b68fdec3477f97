/*
 * Shows an order's shipping details and lets the merchant edit its carrier entries. onCreate reads
 * the order id and asks LogisticsViewModel for the order details and the carrier list. The
 * observers in initObserver drive the rest: the carrier list fills logisticsList, the first detail
 * response builds the edit rows in llLogistics once, and every detail response refills those rows
 * and the tracking section in llInfo. modifyLogistics gathers edits from the fmDialog overlay into
 * a JSON body for requestModify, and a true refresh event reloads the details. initDialog runs
 * before setLogisticsInfo inside the detail observer because binding only writes into rows that
 * already exist.
 */
package com.common.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.LogisticsDetail
import com.dorronor.waimaibiz.model.LogisticsItem
import com.dorronor.waimaibiz.model.LogisticsTitle
import com.dorronor.waimaibiz.utils.dp2px
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.viewmodel.LogisticsViewModel
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_logistics_detail.*
import kotlinx.android.synthetic.main.item_logistics_info_layout.view.*
import kotlinx.android.synthetic.main.item_logistics_layout.view.*

import org.json.JSONObject

class LogisticsDetailActivity : AppCompatActivity() {
    /**
     * Maps a carrier's display name to its code, filled by inverting the view model's list.
     * Insertion order is kept, so the picker lists carriers in the order received; a repeated
     * display name keeps the last code.
     */
    private val logisticsList = linkedMapOf<String,String>()

    companion object{
        // onCreate reads the same "orderId" extra, so the two keys must stay equal.
        fun buildIntent(context: Context,orderId:String):Intent{
            val intent = Intent(context, LogisticsDetailActivity::class.java).putExtra("orderId", orderId)
            return intent
        }
    }
    private lateinit var viewModel: LogisticsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_detail)
        // A missing extra becomes an empty id rather than null, and this id is used for every
        // later request.
        orderId = intent.getStringExtra("orderId")?:""
        title_back.setOnClickListener {
            finish()
        }
        title_name.text = "物流详情"

        viewModel = obtainViewModel(LogisticsViewModel::class.java)
        viewModel.requestLogisticsInfo(orderId,this)
        viewModel.requestLogisticsList(this)
        tvModify.setOnClickListener {
            // The overlay opens only after the first detail response has built the edit rows.
            if (llLogistics.childCount > 0){
                fmDialog.visibility = View.VISIBLE
            }
        }
        // swallow clicks on the dialog overlay
        fmDialog.setOnClickListener {

        }
        initObserver()

        tvConfirm.setOnClickListener {
            // Sending needs a delivery number from the latest detail response; until a non-empty
            // one arrives the tap does nothing, and rapid repeat taps are dropped.
            if (deliveryOrder.isNullOrEmpty())return@setOnClickListener
            if (Utils.isFastDoubleClick())return@setOnClickListener
            viewModel.requestSend(orderId,deliveryOrder,this)
        }
    }

    private fun initObserver(){
        viewModel.getLogisticsList().observe(this, Observer {
            logisticsList.clear()
            it.forEach {
                // Key and value are swapped so the picker can show names and look the code up from
                // the chosen name.
                logisticsList[it.value] = it.key
            }

        })
        viewModel.getDetail().observe(this, Observer {
            // Rows are built only while the container is empty, so detail responses after a
            // refresh reuse the same rows instead of adding more.
            if (llLogistics.childCount<=0){
                initDialog(it.order.type)
            }

            setLogisticsInfo(it)
            deliveryOrder = it.order.delivery_order

        })
        viewModel.getRefreshEvent().observe(this, Observer {
            if (it)viewModel.requestLogisticsInfo(orderId,this)
        })
    }

    private fun setLogisticsInfo(logistics:LogisticsDetail){
        val order = logistics.order
        val wuliuMap = logistics.wuliu
        // With no carrier map nothing is bound, and the tracking section keeps whatever it showed
        // before.
        if (wuliuMap.isNullOrEmpty())return
        val list = mutableListOf<LogisticsValue>()
        // "ele" orders have one unnumbered slot. Other orders check slots 1 to 5 and skip any
        // without a number, so filled slots pack upward: with only slots 2 and 4 set, they land in
        // rows 0 and 1.
        if (order.type == "ele"){
            list.add(LogisticsValue(order.delivery_name,wuliuMap[order.delivery_name],order.delivery_order))
        }else{
            if (!order.delivery_order1.isNullOrEmpty()){
                list.add(LogisticsValue(order.delivery_name1,wuliuMap[order.delivery_name1],order.delivery_order1))
            }
            if (!order.delivery_order2.isNullOrEmpty()){
                list.add(LogisticsValue(order.delivery_name2,wuliuMap[order.delivery_name2],order.delivery_order2))
            }
            if (!order.delivery_order3.isNullOrEmpty()){
                list.add(LogisticsValue(order.delivery_name3,wuliuMap[order.delivery_name3],order.delivery_order3))
            }
            if (!order.delivery_order4.isNullOrEmpty()){
                list.add(LogisticsValue(order.delivery_name4,wuliuMap[order.delivery_name4],order.delivery_order4))
            }
            if (!order.delivery_order5.isNullOrEmpty()){
                list.add(LogisticsValue(order.delivery_name5,wuliuMap[order.delivery_name5],order.delivery_order5))
            }
        }
        // Entries beyond the built rows are ignored.
        list.forEachIndexed { index, logisticsValue ->
            if (index < llLogistics.childCount){
                val view = llLogistics.getChildAt(index)
                logisticsValue.bindView(view)
            }
        }
        // The first tracking group is shown by default.
        logistics.logistics?.let {
            it.firstOrNull()?.apply {
                switchLogisticsToShow(logistics,this)
            }
        }
    }
    private fun switchLogisticsToShow(logisticsDetail:LogisticsDetail,logistics: LogisticsTitle){
        // Clearing first keeps repeated switches from stacking views.
        llInfo.removeAllViews()
        val layoutInflater = LayoutInflater.from(this)
        // The "name:code" header goes at child 0 with no top margin; the step rows come from the
        // other getView overload.
        llInfo.addView(getView("${logistics.name}:${logistics.code}",false))
        // Null items are skipped, but index still counts them, so if the first item is null no row
        // is highlighted.
        logistics.list.forEachIndexed { index, info ->
            info?.let {
                llInfo.addView(getView(it, layoutInflater,llInfo,index==0))
            }
        }

        // Tapping the header opens the group picker.
        if (llInfo.childCount>0){
           llInfo.getChildAt(0).setOnClickListener{
               showSelectLogisticsDialog(logisticsDetail)
           }
        }
    }

    private fun showSelectLogisticsDialog(logisticsDetail:LogisticsDetail) {
        // Labels come from the same list in the same order, so the picked index maps straight back
        // to logisticsDetail.logistics[index].
        logisticsDetail.logistics?.map {
            "${it.name}:${it.code}"
        }?.let {
            val dialog = UniversalItemDialog<String>(this)
            dialog.setItems(it)
            dialog.setOnItemSelectLisener { index, item ->
                switchLogisticsToShow(logisticsDetail,logisticsDetail.logistics[index])
            }
            dialog.show()
        }
    }

    /**
     * Inflates one tracking step; the first step (isFirst) gets the theme color on both its time
     * and its text.
     */
    private fun getView(item: LogisticsItem,layoutInflater: LayoutInflater,container:ViewGroup,isFirst:Boolean): View {
        val inflate = layoutInflater.inflate(R.layout.item_logistics_info_layout, container, false)
        inflate.tv_time.text = item.time
        if (isFirst){
            inflate.tv_time.setTextColor(ContextCompat.getColor(inflate.tv_time.context, R.color.blu_theme))
        }
        inflate.tv_content.text = item.context
        if (isFirst){
            inflate.tv_content.setTextColor(ContextCompat.getColor(inflate.tv_content.context, R.color.blu_theme))
        }

        return inflate
    }
    private var orderId:String = ""
    private var deliveryOrder:String? = null
    /**
     * Builds the header row: full width (-1 is MATCH_PARENT), 48dp tall, with a right arrow.
     */
    private fun getView(name: String,isAddMargin:Boolean): View {
        return TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setTextColor(Color.parseColor("#333333"))
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(16.dp2px(context).toInt(), 0, 16.dp2px(context).toInt(), 0)
            layoutParams = LinearLayoutCompat.LayoutParams(-1, 48.dp2px(context).toInt()).apply {
                topMargin = if (isAddMargin) 1.dp2px(context).toInt() else 0
            }
            val drawable = getDrawable(R.mipmap.shop_arrow_right)
            // setCompoundDrawables draws with the drawable's current bounds, so they are set here
            // to 12x20 dp.
            drawable?.setBounds(0,0,12.dp2px(context).toInt(),20.dp2px(context).toInt())
            setCompoundDrawables(null,null,drawable,null)
            text = name
        }
    }

    /**
     * Reads one edit row. num holds the chosen carrier's display name, key holds the code that
     * itemView's picker stored in the tag, and type holds the typed tracking number. If any of the
     * three is missing the method returns null and the row is left out.
     */
    private fun getParams(root:View): Map<String,String>?{
        val num = root.tv_type.text.toString()
        val key = root.tv_type.tag as? String
        val type = root.et_num.text.toString()
        if (key.isNullOrEmpty() || type.isEmpty() || num.isEmpty())return null

        val map = HashMap<String,String>()
        map["delivery_order"] = type
        map["express_realname"] = num
        map["delivery_name"] = key
        map["express_name"] = key
        return map

    }
    /**
     * "ele" gives the range 0..0, which is one row with index 0 and unnumbered titles; any other
     * type gives five rows numbered 1 to 5.
     */
    private fun initDialog(type:String?) {
        val inflater = LayoutInflater.from(MyApplication.context)
        val count = if (type == "ele") 0..0 else 1..5
        count.forEach {
            llLogistics.addView(itemView(inflater,it))
        }
        iv_close.setOnClickListener {
            fmDialog.visibility = View.GONE
        }
        tvCancel.setOnClickListener {
            fmDialog.visibility = View.GONE
        }
        // The overlay closes even when modifyLogistics only showed the incomplete-input toast and
        // sent nothing.
        tvConfirm2.setOnClickListener {
            modifyLogistics()
            fmDialog.visibility = View.GONE
        }
    }

    private fun modifyLogistics(){
        val childCount = llLogistics.childCount
        if (childCount <= 0)return
        val map = hashMapOf<String,String>()
        // A single row sends plain keys such as delivery_order; several rows add a number suffix
        // to each key.
        when (childCount) {
            1 -> {
                val logisticsView = llLogistics.getChildAt(0)
                val params: Map<String, String>? = getParams(logisticsView)
                params?.let{it->
                    map.putAll(it)
                }

            }
            else -> {
                // suffixes count only the completely filled rows
                var index = 1
                (0 until childCount).forEach { i ->
                    val logisticsView = llLogistics.getChildAt(i)
                    val params: Map<String, String>? = getParams(logisticsView)
                    params?.let{
                        it.forEach { entry ->
                            map["${entry.key}$index"] = entry.value
                        }
                        // Example: if only rows 1 and 3 are complete, the keys become
                        // delivery_order1 and delivery_order2, not 1 and 3.
                        index++
                    }
                }

            }
        }


        // When no row is complete, a prompt is shown and nothing is sent.
        if (map.isEmpty()) {
            Toast.makeText(this,"请填写完整",Toast.LENGTH_SHORT).show()
            return
        }
        // The body is the row fields plus order_id, sent as a JSON string.
        val jsonObject = JSONObject(map)
        jsonObject.put("order_id",orderId)
        Log.e("TAG",jsonObject.toString())
        viewModel.requestModify(jsonObject.toString(),this)


    }

    private fun itemView(layoutInflater: LayoutInflater, index: Int): View {
        return layoutInflater.inflate(R.layout.item_logistics_layout,llLogistics,false).apply {
            val tv_title = findViewById<TextView>(R.id.tv_title)

            // Index 0 (the "ele" row) gets plain titles; indexes 1 to 5 append their number.
            tv_title.text = if (index > 0)"物流方式$index" else "物流方式"
            val tv_title2 = findViewById<TextView>(R.id.tv_title2)
            tv_title2.text = if (index > 0)"物流单号$index" else "物流单号"
            val tvText = findViewById<TextView>(R.id.tv_type)
            tvText.setOnClickListener{
                // The picker does not open until the carrier list has arrived.
                if (logisticsList.isEmpty())return@setOnClickListener
                val build = XPopup.Builder(this@LogisticsDetailActivity)
                        .atView(tvText)
                build.asAttachList(logisticsList.keys.toTypedArray(),null){position: Int, text: String ->
                    tvText.text = text
                    // The code goes in the tag and the name in the text; getParams reads both.
                    tvText.tag = logisticsList[text]
                }.show()

            }

        }
    }

}
