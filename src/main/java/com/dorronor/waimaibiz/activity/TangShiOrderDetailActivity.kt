/*
 * Shows one dine-in order through the view model. requestOrderDetail fills orderDetail, and its
 * observer replaces the adapter's single row and reveals the print action. Row actions go to
 * requestOperation, and a true operationResult loads the order again, so the row is redrawn from
 * the server after each successful action.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.bleutils.print.TangShiOrderPrint
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.TangShiOrderViewModel

/**
 * A dine-in order (biz/dinein/order/detail) shown as its order row, with the actions its state offers
 * (accept, cancel, confirm the payment), after each of which it is loaded again; the title's right
 * action prints its ticket.
 */
class TangShiOrderDetailActivity : BaseActivity() {
    private lateinit var viewModel: TangShiOrderViewModel
    private lateinit var adapter: CommonOrderAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tang_shi_order_detail)
        // A missing extra becomes an empty id, which is still requested.
        val orderId = intent.getStringExtra(INTENT_PARAM_ORDER_ID) ?: ""
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_name).setText(R.string.订单详情)
        viewModel = obtainViewModel(TangShiOrderViewModel::class.java)
        adapter = CommonOrderAdapter(this)
        // The listener's second argument is ignored; every action is sent for this screen's order
        // id.
        adapter.tangShiOperationListener = { key, _ -> viewModel.requestOperation(key, orderId, this) }
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        findViewById<TextView>(R.id.right_tv).apply {
            setText(R.string.打印)
            // Prints nothing until a detail has loaded; the action also stays hidden until the
            // observer shows it.
            setOnClickListener { viewModel.orderDetail.value?.let { TangShiOrderPrint(it).print(context) } }
        }
        viewModel.orderDetail.observe(this, Observer {
            // Clearing before adding makes each reload replace the single row instead of appending
            // another.
            adapter.clearData()
            adapter.addData(listOf(it))
            adapter.notifyDataSetChanged()
            findViewById<View>(R.id.right_tv).visibility = View.VISIBLE
        })
        // A false result leaves the row as it was shown.
        viewModel.operationResult.observe(this, Observer { if (it) viewModel.requestOrderDetail(orderId, this) })
        viewModel.requestOrderDetail(orderId, this)
    }

    companion object {
        private const val INTENT_PARAM_ORDER_ID = "orderId"

        @JvmStatic
        fun buildIntent(context: Context, orderId: String): Intent =
            Intent(context, TangShiOrderDetailActivity::class.java).putExtra(INTENT_PARAM_ORDER_ID, orderId)
    }
}
