/*
 * One fragment serves two modes, chosen by its arguments: with an order id it loads that single
 * order, otherwise it pages the list for its type. Pull to refresh sets currentPage to 1 and
 * load-more raises it. load sends the status and page, and show replaces rows (page 1) or appends
 * them and ends both indicators. Every reload goes through srlRefresh.autoRefresh: on resume, on
 * becoming visible, on a RefreshEvent, on refreshNewOrder, from the adapter and after a successful
 * action. Row actions go through operate and send; a cancel detours through the reason screen and
 * onActivityResult. Requests are kept in disposables, which are cleared with the view.
 */
package com.dorronor.waimaibiz.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.HttpRequestUtil
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Item
import com.biz.httputils.mode.WaiMaiOrderListBean
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.OrderDetailActivity
import com.dorronor.waimaibiz.activity.ReplyReminderActivity
import com.dorronor.waimaibiz.activity.SelectReasonActivity
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.RefreshEvent
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.ToastUtil
import com.dorronor.waimaibiz.utils.showAlterDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * One page of delivery-platform orders (biz/waimai/order/items), paged with pull to refresh, each
 * row's buttons doing their action on the order. Types 18 to 22 are the order tab's pages (to
 * accept, to deliver, self-pickup, reminded, refund asked: page index type - 18), 23 the booked
 * orders, optionally of one day (yyyy-MM-dd) or only those due soon (flag 1). Each answer's counts
 * go to the order tab through EventBus. With an order id (forOrder) it shows that order alone
 * (biz/waimai/order/detail), as the detail screen does.
 */
class WaiMaiOrderListFragment : Fragment() {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    /**
     * onDestroyView calls clear, not dispose, so a recreated view can still add new requests.
     */
    private val disposables = CompositeDisposable()
    private lateinit var adapter: CommonOrderAdapter
    /**
     * Null from onDestroyView until the next onViewCreated. show and the reload calls check it, so
     * answers that arrive after the view is gone are dropped.
     */
    private var srlRefresh: SmartRefreshLayout? = null
    /**
     * The 1-based page last asked for in list mode.
     */
    private var currentPage = 1

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_DATE = "date"
        private const val ARG_FLAG = "flag"
        private const val ARG_ORDER_ID = "order_id"
        /**
         * The request code of the reason screen, matched in onActivityResult.
         */
        private const val REQUEST_CANCEL_REASON = 18

        @JvmStatic
        fun newInstance(type: Int, date: String?, flag: Int?): Fragment = WaiMaiOrderListFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putString(ARG_DATE, date)
                // The flag is stored only when given, so load tells "no flag" from a flag of 0 by
                // containsKey.
                flag?.let { putInt(ARG_FLAG, it) }
            }
        }

        @JvmStatic
        fun forOrder(orderId: String?): Fragment = WaiMaiOrderListFragment().apply {
            arguments = Bundle().apply { putString(ARG_ORDER_ID, orderId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_third_order, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val refresh = view.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        srlRefresh = refresh
        refresh.setOnRefreshListener {
            currentPage = 1
            load()
        }
        refresh.setOnLoadMoreListener {
            currentPage++
            load()
        }
        adapter = CommonOrderAdapter(requireContext())
        // Reloading through the refresh layout resets currentPage to 1 as well.
        adapter.onReloadListener = { refresh.autoRefresh() }
        adapter.waiMaiOperationListener = { key, item -> operate(key, item) }
        // In single-order mode, rows open no detail screen and showSetting keeps the adapter's
        // default.
        if (orderId() == null) {
            adapter.showSetting = true
            adapter.setOnItemClickListener { _, item ->
                startActivity(OrderDetailActivity.buildIntent(requireContext(), item.order_id))
            }
        }
        view.findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@WaiMaiOrderListFragment.adapter
        }
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while it has a view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        disposables.clear()
        srlRefresh = null
    }

    /** The page on screen reloads when it is resumed (back from an order's screen) and when it is shown. */
    override fun onResume() {
        super.onResume()
        // Only the page on screen reloads; pages that are resumed but off screen in a pager wait
        // for setUserVisibleHint.
        if (userVisibleHint) srlRefresh?.autoRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Both checks are needed: swiping to a page reloads it here, and coming back from another
        // screen reloads it in onResume.
        if (isVisibleToUser && isResumed) srlRefresh?.autoRefresh()
    }

    /** The order tab asks its page on screen to reload, by index. */
    @Subscribe
    fun onRefreshEvent(event: RefreshEvent) {
        // The message is the page index as text, so type 20 reacts to "2".
        if (event.getmMsg() == (type() - 18).toString()) srlRefresh?.autoRefresh()
    }

    /** A new order came in: the page reloads from the first page. */
    fun refreshNewOrder() {
        srlRefresh?.autoRefresh()
    }

    /**
     * 0 when there are no arguments; load never uses it in single-order mode.
     */
    private fun type() = arguments?.getInt(ARG_TYPE) ?: 0

    private fun orderId() = arguments?.getString(ARG_ORDER_ID)

    private fun load() {
        val orderId = orderId()
        if (orderId != null) {
            loadOrder(orderId)
            return
        }
        // Captured so the answer is applied to the page that was asked for, even if currentPage
        // has moved since.
        val page = currentPage
        // Types 18 to 23 ask for the statuses 1 to 6.
        val data = JSONObject().put("status", type() - 17).put("page", page)
        // The date is sent only when one was given.
        arguments?.getString(ARG_DATE)?.let { data.put("date", it) }
        if (arguments?.containsKey(ARG_FLAG) == true) data.put("flag", arguments?.getInt(ARG_FLAG))
        disposables.add(apiService.requestWaiMaiOrderList(data.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<WaiMaiOrderListBean>(true) {
                override fun onSuccess(t: WaiMaiOrderListBean) {
                    show(page, t.items)
                    // The counts are posted only when the answer has them.
                    t.count_obj?.let { EventBus.getDefault().post(it) }
                }

                override fun onFailure(e: Throwable?) {
                    // A failed load-more winds the page back: if page 3 fails, currentPage becomes
                    // 2, and the next pull-up asks for 3 again. The equality check leaves alone a
                    // refresh that has already reset currentPage to 1.
                    if (page > 1 && currentPage == page) currentPage = page - 1
                    // A failure still ends both indicators; on page 1 it also clears the list.
                    show(page, null)
                }
            }))
    }

    private fun loadOrder(orderId: String) {
        val data = JSONObject().put("order_id", orderId).toString()
        HttpRequestUtil.httpRequestWithGenericity("biz/waimai/order/detail", data,
            object : HttpRequestCallbackWithGenericity<BaseResponse<Item>>() {
                override fun onSuccess(response: BaseResponse<Item>) {
                    // A non-"0" error shows the server's message, but any data in the answer is
                    // still shown.
                    if ("0" != response.error) context?.let { ToastUtil.show(it, response.message) }
                    // A missing order gives an empty list; page 1 means it replaces what was
                    // there.
                    show(1, listOfNotNull(response.data))
                }

                override fun onFailure(errorCode: Int, msg: String?) {
                    show(1, null)
                }
            })
    }

    /** The page's orders: page 1 replaces the list, a later page adds to it. */
    private fun show(page: Int, items: List<Item>?) {
        // Without a view there is nothing to update.
        val refresh = srlRefresh ?: return
        refresh.finishRefresh()
        refresh.finishLoadMore()
        // Clearing first means a refresh after three pages shows only the new first page.
        if (page == 1) adapter.clearData()
        adapter.addData(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * A row's button: the action, after the shop confirms it (a part refund was confirmed on its
     * product row already; a cancel asks for the reason first).
     */
    private fun operate(key: String, item: Item) {
        val activity = requireActivity()
        val orderId = item.order_id
        // Unknown keys do nothing. single_refund is sent straight away with the row's pid. cancel
        // opens the reason screen and sends nothing yet, and replyCui only opens the reply screen.
        when (key) {
            "jiedan" -> activity.showAlterDialog(R.string.确认接单吗) { send(Api.API_WAI_MAI_ORDER_RECEIVE, orderId) }
            "setpei" -> activity.showAlterDialog(R.string.确认开始配送吗) { send(Api.API_WAI_MAI_ORDER_BEGIN_DELIVERY, orderId) }
            "delivered" -> activity.showAlterDialog(R.string.确认已经送达了吗) { send(Api.API_WAI_MAI_ORDER_DELIVERED, orderId) }
            "agree" -> activity.showAlterDialog(R.string.确定同意退款吗) { send(Api.API_WAI_MAI_ORDER_REFUND, orderId) }
            "refuse" -> activity.showAlterDialog(R.string.确定拒绝退款吗) { send(Api.API_WAI_MAI_ORDER_REFUSE_REFUND, orderId) }
            "single_refund" -> send(Api.api_single_refound, orderId, "pid" to item.pid)
            "cancel" -> startActivityForResult(SelectReasonActivity.buildIntent(activity, orderId), REQUEST_CANCEL_REASON)
            "replyCui" -> startActivity(Intent(activity, ReplyReminderActivity::class.java).putExtra("order_id", orderId))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on an OK result that carries data; the order id is read from the result
        // intent, not from a row.
        if (requestCode == REQUEST_CANCEL_REASON && resultCode == Activity.RESULT_OK && data != null) {
            send(Api.API_WAI_MAI_ORDER_CANCEL, data.getStringExtra(SelectReasonActivity.INTENT_PARAM_ORDER_ID),
                "reason" to data.getStringExtra(SelectReasonActivity.INTENT_PARAM_REASON))
        }
    }

    /** Sends the action on the order; the server's message shows, and the list reloads when it is done. */
    private fun send(api: String, orderId: String?, vararg params: Pair<String, String?>) {
        val data = JSONObject().put("order_id", orderId)
        // Extra pairs, such as pid or reason, are added next to order_id.
        params.forEach { data.put(it.first, it.second) }
        disposables.add(apiService.requestWaiMaiOperation(data.toString(), api)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(context, true))
            .subscribeWith(object : ApiSubscriber<BaseResponse<String>>(true) {
                override fun onSuccess(t: BaseResponse<String>) {
                    context?.let { ToastUtil.show(it, t.message) }
                    // The message shows either way, but only error "0" reloads the list.
                    if ("0" == t.error) srlRefresh?.autoRefresh()
                }

                // A failed action leaves the list as it is.
                override fun onFailure(e: Throwable?) {
                }
            }))
    }
}
