/*
 * Shows one tab of third-party orders as a paged pull-to-refresh list, and turns each row's
 * buttons into confirmations, reason prompts or new screens. The order type from the arguments is
 * mapped by getStatus to a status code. The refresh and load-more listeners send that code, the
 * page number and the search text to ThirdOrderViewModel. The view model's LiveData then fills the
 * adapter, stops the refresh animations, passes order counts to the listener given in newInstance,
 * and reloads the list after a successful operation. onCreate must obtain the view model before
 * onViewCreated wires views and observers, because both use it.
 */
package com.dorronor.waimaibiz.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.biz.httputils.mode.Item
import com.common.activity.LogisticsDetailActivity
import com.dorronor.waimaibiz.MyApplication
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.dialog.ConfirmDialog
import com.dorronor.waimaibiz.dialog.EditDialog
import com.dorronor.waimaibiz.dialog.ThirdOrderStatusDialog
import com.dorronor.waimaibiz.model.OrderStatus
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.ThirdOrderViewModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.fragment_third_order.*

class ThirdOrderFragment : Fragment() {

    // Receives the count map from viewModel.orderCount. It is a plain field set by newInstance and
    // is not stored in the arguments Bundle.
    var orderCountChangeListener: ((Map<String, String>) -> Unit)? = null
    // Holds one of the LIST_ORDER_* constants. onViewCreated replaces it from the arguments, and
    // getStatus turns it into the status code for requests.
    private var type: Int = LIST_ORDER_WAITE_RECEIVE
    // Reset to 1 on refresh and raised by one on load more. The pageData observer's page == 1
    // check then decides whether to clear or append.
    private var currentPage: Int = 1
    private lateinit var adapter: CommonOrderAdapter
    lateinit var viewModel: ThirdOrderViewModel

    companion object {
        private const val ARG_PARAM_ORDER_TYPE: String = "orderType"

        /**
         * The type goes into the arguments Bundle under ARG_PARAM_ORDER_TYPE. The listener is
         * assigned straight onto the instance.
         */
        fun newInstance(type: Int, listener: ((Map<String, String>) -> Unit)?): ThirdOrderFragment {
            val fragment = ThirdOrderFragment()
            val args = Bundle()
            args.putInt(ARG_PARAM_ORDER_TYPE, type)
            fragment.arguments = args
            fragment.orderCountChangeListener = listener
            return fragment
        }

        /**
         * These values only identify the tab. getStatus translates each into the code sent with
         * requests; for example, LIST_ORDER_ALL (32) becomes 19.
         */
        const val LIST_ORDER_WAITE_RECEIVE = 18 //待接单
        const val LIST_ORDER_WAITE_DELIVERY = 19 //待配送
        const val LIST_ORDER_COMPLETE = 20 //已完成
        const val LIST_ORDER_DELIVERING = 21 //配送中
        const val LIST_ORDER_DELIVERED = 22 //已送达
        const val LIST_ORDER_REFUNDING = 23 //退款中
        const val LIST_ORDER_CUI = 24 //催单
        const val LIST_ORDER_CANCEL = 25 //取消
        const val LIST_ORDER_ALL = 32 //全部

    }

    // Setting the search text calls autoRefresh, whose listener resets the page to 1 and requests
    // with the new text. It reads srlRefresh, so the view must already exist.
    var searchContent: String? = null
        set(value) {
            field = value
            srlRefresh.autoRefresh()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = obtainViewModel(ThirdOrderViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_third_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments Bundle the tab falls back to waiting-to-receive. With a Bundle that
        // lacks the key, getInt returns 0.
        type = arguments?.getInt(ARG_PARAM_ORDER_TYPE) ?: LIST_ORDER_WAITE_RECEIVE

        // initView must run first, because the pageData observer writes into adapter, which is
        // lateinit and assigned in initView.
        initView()
        initObserver()
    }

    private fun initObserver() {
        viewModel.pageData.observe(viewLifecycleOwner) {
            // Page 1 replaces the rows and later pages append, so a refresh after scrolling does
            // not duplicate orders.
            if (it.page == 1) {
                adapter.clearData()
            }
            adapter.addData(it.data)
            adapter.notifyDataSetChanged()
        }
        viewModel.orderCount.observe(viewLifecycleOwner) {
            orderCountChangeListener?.invoke(it)
        }
        // Any result ends both the refresh and the load-more animation, whichever one was running.
        viewModel.refreshOrLoadMoreResult.observe(viewLifecycleOwner) {
            srlRefresh.finishLoadMore()
            srlRefresh.finishRefresh()
        }
        // After an operation such as taking or cancelling an order reports true, the list reloads
        // from page 1. A false result leaves the list unchanged.
        viewModel.operationResult.observe(viewLifecycleOwner) { b ->
            if (b) {
                srlRefresh.autoRefresh()
            }
        }

        // Loads the status choices that showStatusChangeDialog later reads from orderStatusList.
        viewModel.getStatusList() //请求状态列表
    }

    fun refresh() {
        srlRefresh.autoRefresh()
    }

    private fun initView() {
        srlRefresh.setRefreshHeader(ClassicsHeader(requireContext()))
        srlRefresh.setRefreshFooter(ClassicsFooter(requireContext()))
        srlRefresh.setOnRefreshListener {
            currentPage = 1
            viewModel.requestOrderList(getStatus(), currentPage, searchContent)
        }
        srlRefresh.setOnLoadMoreListener {
            // Asks for the next page. The observer appends the result because its page is not 1.
            currentPage++
            viewModel.requestOrderList(getStatus(), currentPage, searchContent)
        }

        adapter = CommonOrderAdapter(requireContext())
        // Keys come from the adapter's row buttons. Actions that change an order go through a
        // confirmation or reason dialog first, while the log and logistics keys open a screen at
        // once. An unknown key does nothing.
        adapter.thirdOrderOperationListener = { key: String, item: Item ->
            when (key) {
                "jiedan" -> {
                    showConfirmDialog("确认接单吗？") {
                        viewModel.takeOrder(item, context)
                    }
                }
                "cancel" -> {
                    showEditDialog("取消原因") {
                        viewModel.cancelOrder(item, it, context)
                    }
                }
                "refund_agree" -> {
                    showConfirmDialog("确定同意退款吗？") {
                        viewModel.agreeRefund(item, context)
                    }
                }
                "refund_refuse" -> {
                    showEditDialog("拒绝原因") {
                        viewModel.refusedRefund(item, it, context)
                    }
                }
                "cui" -> {
                    // Uses the same edit dialog as the other reason prompts, but with its own hint
                    // instead of the default reason hint.
                    showEditDialog("催单回复", R.string.请输入催单回复) {
                        viewModel.cuiDanReply(item, it, context)
                    }
                }
                "thired_send" -> { //第三方配送
                    //去【物流详情】界面
                    startActivity(LogisticsDetailActivity.buildIntent(requireContext(), item.order_id))
                }
                "tongfadan" -> { //同发单
                    startActivity(CreateNewOrderActivity.buildIntent(requireContext(), item, false))
                }
                "wuliu_log" ->{ //查看物流
                    // Opens the log screen only when the item carries a non-empty URL; otherwise
                    // the tap is ignored.
                    item.wuliu_log_url.takeIf { !it.isNullOrEmpty() }?.let {
                        startActivity(
                            Intent(
                                context,
                                IdentifyWebViewActivity::class.java
                            ).putExtra("url", it)
                        )
                    }
                }
                "cui_log" ->{ //催单记录
                    item.cui_log_url.takeIf { !it.isNullOrEmpty() }?.let {
                        startActivity(
                            Intent(
                                context,
                                IdentifyWebViewActivity::class.java
                            ).putExtra("url", it)
                        )
                    }
                }
                "refund_log" -> { //退款日志
                    item.refund_log_url.takeIf { !it.isNullOrEmpty() }?.let {
                        startActivity(Intent(context, IdentifyWebViewActivity::class.java).putExtra("url", it))
                    }
                }
                "cancelpei" -> { //取消平台配送
                    showConfirmDialog("确认取消平台配送吗？") {
                        viewModel.cancelPlatformDelivery(item, context)
                    }
                }
                "setpeiping" -> { //申请平台配送
                    showConfirmDialog("确认申请平台配送吗？") {
                        viewModel.confirmPlatformDelivered(item, context)
                    }
                }
                "setconfirm" -> { //确认送达
                    showConfirmDialog("确认已经送达了吗？") {
                        viewModel.confirmDelivered(item, context)
                    }
                }
                "setowncancel", "setownpei", "setownconfirm" -> {
                    // The three self-delivery keys share one path: a title chosen by key, then a
                    // location permission request. ownPeiStart receives the key to tell the three
                    // apart.
                    val title = when (key) {
                        "setowncancel" -> "确认取消自配吗？"
                        "setownpei" -> "确认自己配送吗？ 自己配送记得在 我的-开启上报位置，不然无法更新配送定位"
                        "setownconfirm" -> "确认完成配送吗？"
                        else -> ""
                    }
                    showConfirmDialog(title) {
                        requestLocationPermissions(key, item, requireContext())
                    }
                }
            }
        }
        adapter.onReloadListener = {
            srlRefresh.autoRefresh()
        }
        rvList.adapter = adapter
        rvList.layoutManager = LinearLayoutManager(requireContext())

        //显示更改状态的dialog
        adapter.thirdOrderChangeStatusListener = {
            showStatusChangeDialog(it)
        }
    }

    // Runs action only from the positive button; the negative button just closes the dialog.
    private fun showConfirmDialog(msg: String, action: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.温馨提示)
            .setMessage(msg)
            .setNegativeButton(R.string.取消) { di, _ -> di.dismiss() }
            .setPositiveButton(R.string.确定) { di, _ ->
                di.dismiss()
                action()
            }
            .show()
    }

    private fun showEditDialog(
        title: String,
        @StringRes tip: Int = R.string.请输入原因,
        action: (reason: String) -> Unit
    ) {
        val dialog = EditDialog(requireContext())
        dialog.hint = tip
        dialog.titleText = title
        // The result is cast to String. A null, non-String or empty result is dropped, so action
        // never runs with a blank reason.
        dialog.setPositiveListener { _, result ->
            (result as? String)?.takeIf { it.isNotEmpty() }?.let {
                action(it)
            }
        }
        dialog.show()
    }

    // When the tab becomes visible it scrolls to the top and reloads. The ?. calls skip both steps
    // while the synthetic views are still null, for example before the view is created.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        rvList?.takeIf { isVisibleToUser }?.scrollToPosition(0)
        srlRefresh?.takeIf { isVisibleToUser }?.autoRefresh()
    }

    // Also reloads on every resume, but only while the fragment is visible.
    override fun onResume() {
        super.onResume()
        rvList?.takeIf { isVisible }?.scrollToPosition(0)
        srlRefresh?.takeIf { isVisible }?.autoRefresh()
    }

    private fun getStatus(): Int {
        // An unmatched type keeps the default 1, which is the same code as
        // LIST_ORDER_WAITE_RECEIVE. For example, LIST_ORDER_DELIVERED (22) gives 16.
        var status = 1
        when (type) {
            LIST_ORDER_ALL -> { status = 19 }
            LIST_ORDER_WAITE_RECEIVE -> status = 1
            LIST_ORDER_WAITE_DELIVERY -> status = 5
            LIST_ORDER_COMPLETE -> status = 9
            LIST_ORDER_DELIVERING -> status = 7
            LIST_ORDER_DELIVERED -> status = 16
            LIST_ORDER_REFUNDING -> status = 17
            LIST_ORDER_CUI -> status = 18
            LIST_ORDER_CANCEL -> status = 10
        }
        return status
    }


    //显示修改状态的dialog
    private fun showStatusChangeDialog(item: Item) {
        // The dialog gets the item's current status and the list requested by getStatusList. Until
        // that request completes, orderStatusList.value may be null.
        val orderStatusDialog = ThirdOrderStatusDialog(requireContext(), item.status)
        orderStatusDialog.setOrderStatusDatas(viewModel.orderStatusList.value)
        orderStatusDialog.setCancelable(true)
        orderStatusDialog.setCanceledOnTouchOutside(true)
        orderStatusDialog.show()
        //设置监听
        orderStatusDialog.setOnConfirmClickListener { _, selectedStatus ->
            //获取到选择的状态
            if (item.status.equals(selectedStatus.status)) return@setOnConfirmClickListener
            showConfirmDialog(item, selectedStatus)
        }
    }

    //显示确定的dialog
    private fun showConfirmDialog(item: Item, selectedStatus: OrderStatus) {
        // This overload confirms a status change, while the String overload serves the row
        // actions.
        val dialog = ConfirmDialog(requireContext())
        dialog.setCaption("是否确认")
        // For example, a status titled X gives the message 更改为X状态.
        val message = String.format("更改为%s状态", selectedStatus.title)
        dialog.setMessage(message)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setNegativeButton(
            "取消"
        ) {
            if (dialog.isShowing) {
                dialog.dismiss()
                MyApplication.IsNullInintConfirmDialog()
            }
        }
        dialog.setPositiveButton(
            "确认"
        ) {
            if (dialog.isShowing) {
                dialog.dismiss()
                MyApplication.IsNullInintConfirmDialog()
            }
            // Sends order_id and the selected status code. The isShowing check guards only the
            // dismissal, so the update runs on every confirm tap.
            viewModel.updateStatus(item.order_id, selectedStatus.status)
        }
        // Shows the dialog only if it is not already on screen.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    // If ACCESS_FINE_LOCATION is denied, nothing happens and no message is shown. When granted,
    // ownPeiStart gets the original key, item and context.
    fun requestLocationPermissions(key: String, item: Item, context: Context?) {
        RxPermissions(this)
            .request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe { granted: Boolean ->
                if (granted) {
                    viewModel.ownPeiStart(key, item, context)
                }
            }
    }

}
