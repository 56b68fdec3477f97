/*
 * Shows the logistics details of one order, lets the user pick and fill up to five carrier and
 * tracking-number pairs, and sends them back through WaiMaiLogisticsViewModel. onCreate reads the
 * order id and asks the view model for the order's logistics info and for the carrier list, which
 * arrive through the observers in initObserver. Each detail update fills the carrier rows in
 * llLogistics, which are built once on the first update, and redraws the tracking timeline in
 * llInfo. Confirming the overlay gathers the rows into a JSON body for requestModify, and a true
 * refreshEvent reloads the details.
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

import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.dialog.UniversalItemDialog
import com.dorronor.waimaibiz.model.LogisticsDetail
import com.dorronor.waimaibiz.model.LogisticsItem
import com.dorronor.waimaibiz.model.LogisticsTitle
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.utils.dp2px
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.WaiMaiLogisticsViewModel
import com.lxj.xpopup.XPopup

import kotlinx.android.synthetic.main.activity_logistics_detail.*

import org.json.JSONObject

class WaiMaiLogisticsDetailActivity : AppCompatActivity() {
    private lateinit var orderId: String
    // Keyed by logistics name, value is the logistics code
    private val logisticsList: MutableMap<String, String> = LinkedHashMap()
    private lateinit var viewModel: WaiMaiLogisticsViewModel
    /**
     * Taken from the latest detail update and required by tvConfirm before requestSend is called.
     */
    private var deliveryOrder: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_detail)
        // A missing extra becomes an empty id, which is still sent to the view model.
        orderId = intent.getStringExtra(KEY_ORDER_ID)?:""
        title_back.setOnClickListener { finish() }
        title_name.text = "物流详情"
        viewModel = obtainViewModel(WaiMaiLogisticsViewModel::class.java)
        viewModel.requestLogisticsInfo(orderId,this)
        viewModel.requestLogisticsList(this)

        tvModify.setOnClickListener {
            // Rows appear only after the first detail update, so the overlay stays hidden until
            // there is something to edit.
            if (llLogistics.childCount > 0)
                fmDialog.visibility = View.VISIBLE
        }

        // Giving the overlay a listener makes it take taps, so taps are not passed to the views
        // beneath it.
        fmDialog.setOnClickListener {  }

       initObserver()
        tvConfirm.setOnClickListener {
            if (deliveryOrder.isNullOrEmpty())
                return@setOnClickListener
            if (Utils.isFastDoubleClick())return@setOnClickListener
            viewModel.requestSend(orderId,deliveryOrder,this)
        }
    }

    private fun initObserver() {
        viewModel.logisticsList.observe(this, {
            logisticsList.clear()
            for (e in it) {
                logisticsList[e.value] = e.key
            }
        })

        viewModel.detail.observe(this, {
            if (llLogistics.childCount <= 0)
                // Rows are built only while llLogistics is empty, so later refreshes reuse them
                // and do not add five more each time.
                initDialog(it.order.type)
            setLogisticsInfo(it)
            deliveryOrder = it.order.delivery_order
        })
        viewModel.refreshEvent.observe(this,{
            if (it)
                viewModel.requestLogisticsInfo(orderId,this)
        })
    }


    private fun setLogisticsInfo(detail: LogisticsDetail) {
        val order = detail.order
        val wuliu = detail.wuliu
        // When wuliu is null or empty, no row or timeline is updated, but the observer still
        // stores deliveryOrder afterwards.
        if (wuliu.isNullOrEmpty()) return
        val list = mutableListOf<LogisticsValue>()
        // Only numbered slots with a tracking number are collected, in slot order. If slot 1 is
        // empty and slot 2 is filled, slot 2 is bound to row 0.
        if (!order.delivery_order1.isNullOrEmpty())
            list.add(LogisticsValue(order.delivery_name1, wuliu[order.delivery_name1], order.delivery_order1))
        if (!order.delivery_order2.isNullOrEmpty())
            list.add(LogisticsValue(order.delivery_name2, wuliu[order.delivery_name2], order.delivery_order2))
        if (!order.delivery_order3.isNullOrEmpty())
            list.add(LogisticsValue(order.delivery_name3, wuliu[order.delivery_name3], order.delivery_order3))
        if (!order.delivery_order4.isNullOrEmpty())
            list.add(LogisticsValue(order.delivery_name4, wuliu[order.delivery_name4], order.delivery_order4))
        if (!order.delivery_order5.isNullOrEmpty())
            list.add(LogisticsValue(order.delivery_name5, wuliu[order.delivery_name5], order.delivery_order5))
        for ((index, value) in list.withIndex()) {
            // Guards against having more filled slots than rows.
            if (index < llLogistics.childCount) {
                val childAt = llLogistics.getChildAt(index)
                value.bindView(childAt)
            }
        }
        // The timeline starts on the first logistics entry. The user can switch entries through
        // the header.
        detail.logistics?.firstOrNull()?.let {
            switchLogisticsToShow(detail, it)
        }
    }

    private fun switchLogisticsToShow(detail: LogisticsDetail, logisticsTitle: LogisticsTitle) {
        // Clears the previous entry so switching entries does not stack timelines.
        llInfo.removeAllViews()
        val layoutInflater = LayoutInflater.from(this)
        llInfo.addView(getView(logisticsTitle.name + ":" + logisticsTitle.code, false))
        logisticsTitle.list.forEachIndexed { index, logisticsItem ->
            logisticsItem?.let {
                // Only index 0 is highlighted. If the first item is null, no row is highlighted,
                // because the index still counts it.
                llInfo.addView(it.getView(layoutInflater, llInfo, index == 0))
            }
        }
        if (llInfo.childCount > 0)
            // Child 0 is always the "name:code" header added above, so tapping it opens the entry
            // picker.
            llInfo.getChildAt(0).setOnClickListener {
                showSelectLogisticsDialog(detail)
            }
    }

    private fun showSelectLogisticsDialog(logisticsDetail: LogisticsDetail) {
        val logistics = logisticsDetail.logistics ?: return
        // Labels are built from the same list in the same order, so the selected position indexes
        // straight back into logistics.
        val nameList = logistics.map { "${it.name}:${it.code}" }
        val uniItemDialog = UniversalItemDialog<String>(this)
        uniItemDialog.setItems(nameList)
        uniItemDialog.setOnItemSelectLisener { position, _ ->
            switchLogisticsToShow(logisticsDetail, logistics[position])
        }
        uniItemDialog.show()
    }

    /**
     * Builds one timeline row. lightColor switches both texts to the theme colour, which marks the
     * newest item.
     */
    fun LogisticsItem.getView(layoutInflater: LayoutInflater, container: ViewGroup, lightColor: Boolean): View {
        val view = layoutInflater.inflate(R.layout.item_logistics_info_layout, container, false)
        val tvTime = view.findViewById<TextView>(com.qingquwm.waimaibiz.R.id.tv_time)
        tvTime.text = time
        if (lightColor)
            tvTime.setTextColor(ContextCompat.getColor(tvTime.context, R.color.blu_theme))
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        tvContent.text = context
        if (lightColor)
            tvContent.setTextColor(ContextCompat.getColor(tvContent.context, R.color.blu_theme))

        return view
    }

    /**
     * Builds the tappable header line, 48dp tall with 16dp side padding, a right arrow, and an
     * optional 1dp gap on top.
     */
    private fun getView(text: String, hasTopMargin: Boolean): View {
        val tvTemp = TextView(this)
        tvTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvTemp.setTextColor(Color.parseColor("#333333"))
        tvTemp.gravity = Gravity.CENTER_VERTICAL
        tvTemp.setBackgroundColor(Color.WHITE)
        tvTemp.setPadding(16.dp2px(this).toInt(), 0, 16.dp2px(this).toInt(), 0)
        val tvParams = LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, 48.dp2px(this).toInt())
        if (hasTopMargin)
            tvParams.topMargin = 1.dp2px(this).toInt()
        tvTemp.layoutParams = tvParams
        tvTemp.text = text
        val drawable = getDrawable(R.mipmap.shop_arrow_right)
        // setCompoundDrawables does not size the drawable, so without these 12×20dp bounds the
        // arrow would not show.
        drawable?.setBounds(0, 0, 12.dp2px(this).toInt(), 20.dp2px(this).toInt())
        tvTemp.setCompoundDrawables(null, null, drawable, null)
        return tvTemp
    }


    /**
     * Reads one carrier row and returns null unless the name, the code and the number are all
     * filled in. The code comes from the tag that the carrier popup sets on tv_type, so a row
     * whose carrier was never picked from the popup counts as incomplete.
     */
    private fun getParams(parent: View): Map<String, String>? {
        val tvType = parent.findViewById<TextView>(com.qingquwm.waimaibiz.R.id.tv_type)
        val name = tvType.text.toString()
        val code = tvType.tag as? String
        val num = parent.findViewById<TextView>(R.id.et_num).text.toString()
        if (code.isNullOrEmpty() || num.isEmpty() || name.isEmpty())
            return null
        val map: MutableMap<String, String?> = HashMap()
        map["delivery_order"] = num
        map["express_realname"] = name
        // The same code is sent under both delivery_name and express_name.
        map["delivery_name"]=code
        map["express_name"] = code
        return map as Map<String, String>?
    }

    companion object {
        const val KEY_ORDER_ID = "orderId"
        /**
         * Builds the intent that opens this screen for an order. The id is read back in onCreate
         * under KEY_ORDER_ID.
         */
        fun buildIntent(
            context: Context,
            orderId: String
        ): Intent {
            return Intent(context, WaiMaiLogisticsDetailActivity::class.java).putExtra(KEY_ORDER_ID, orderId)
        }
    }

    private fun initDialog(type: String) {
        val layoutInflater = LayoutInflater.from(MyApplication.context)
        // Builds five rows numbered 1 to 5. setLogisticsInfo and modifyLogistics match rows to
        // slots by position.
        for (i in 1..5) {
            llLogistics.addView(itemView(layoutInflater, i))
        }
        iv_close.setOnClickListener {
            fmDialog.visibility = View.GONE
        }
        tvCancel.setOnClickListener {
            fmDialog.visibility = View.GONE
        }
        tvConfirm2.setOnClickListener {
            // The overlay is hidden even when modifyLogistics stops early with the "fill in
            // completely" toast.
            modifyLogistics()
            fmDialog.visibility = View.GONE
        }
    }

    private fun modifyLogistics() {
        val childCount = llLogistics.childCount
        if (childCount <= 0) return
        var num = 1
        val map: MutableMap<String, String> = HashMap()
        // A single row sends plain keys. Several rows get numeric suffixes that count only the
        // complete rows: if rows 1 and 3 are filled, their keys end in 1 and 2, and rows 2, 4 and
        // 5 are skipped.
        if (childCount == 1) {
            val childAt = llLogistics.getChildAt(0)
            val params = getParams(childAt)
            if (params != null) map.putAll(params)
        } else if (childCount > 0) {
            for (i in 0 until childCount) {
                val childAt = llLogistics.getChildAt(i)
                val params = getParams(childAt)
                if (params != null) {
                    val entries = params.entries
                    for ((key, value) in entries) {
                        map[key + num] = value
                    }
                    num += 1
                }
            }
        }
        // No complete row means nothing is sent.
        if (map.isEmpty()) {
            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show()
            return
        }
        val jsonObject = JSONObject(map)
            // The order id is added after the conversion so that it sits beside the row keys in
            // the body sent to requestModify.
            jsonObject.put("order_id", orderId)
        Log.e("TAG", jsonObject.toString())
        viewModel.requestModify(jsonObject.toString(), this)
    }

    private fun itemView(layoutInflater: LayoutInflater, index: Int): View {
        val itemView: View = layoutInflater.inflate(
            R.layout.item_logistics_layout, llLogistics, false
        )
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvTitle2 = itemView.findViewById<TextView>(R.id.tv_title2)
        // Numbers the titles with the row index. Every row built by initDialog has an index from 1
        // to 5.
        tvTitle.text = if (index > 0) "物流方式$index" else "物流方式"
        tvTitle2.text = if (index > 0) "物流单号$index" else "物流单号"
        val tvType = itemView.findViewById<TextView>(com.qingquwm.waimaibiz.R.id.tv_type)
        tvType.setOnClickListener { v: View? ->
            if (logisticsList.isEmpty()) return@setOnClickListener
            XPopup.Builder(this)
                .atView(v)
                .asAttachList(
                    logisticsList.keys.toTypedArray(), null
                ) { position, text ->
                    tvType.text = text
                    // The shown text is the carrier name, and the tag stores its code from
                    // logisticsList, which getParams reads back.
                    tvType.tag = logisticsList[text]
                }
                .show()
        }
        return itemView
    }
}
