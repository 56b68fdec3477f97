/*
 * Shows one paged list of past orders, filtered by the list type given to newInstance plus the
 * order type, time range and search text a host sets. Pull-to-refresh asks the view model for page
 * 1 and load-more asks for the next page. The view model's page data then replaces or extends the
 * adapter's rows, and its result signal stops both spinners. initView builds the adapter and
 * listeners in onViewCreated, before onActivityCreated fetches the view model and subscribes, so
 * the adapter exists when data arrives. Row taps and buttons open detail, reply, logistics or
 * new-order screens, and dine-in buttons go to a separate view model.
 */
package com.dorronor.waimaibiz.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.biz.httputils.mode.Item
import com.common.activity.WaiMaiLogisticsDetailActivity
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity
import com.dorronor.waimaibiz.activity.EvaluationReplyActivity
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity
import com.dorronor.waimaibiz.activity.OrderDetailActivity
import com.dorronor.waimaibiz.activity.TangShiOrderDetailActivity
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.HistoryOrderViewModel
import com.dorronor.waimaibiz.viewmodel.TangShiOrderViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * 历史订单 列表表
 */
class HistoryOrderListFragment : Fragment() {
    /**
     * Assigned in onActivityCreated, and the refresh listeners read it, so no refresh may run
     * before then.
     */
    private lateinit var viewModel: HistoryOrderViewModel


    /**
     * Set from the arguments in onViewCreated. It stays null when newInstance got null, and then
     * getStatus returns null.
     */
    private var orderListType: Int? = null
    /**
     * Holds the page last requested. A refresh resets it to 1 and load-more pre-increments it, so
     * after a refresh the first load-more asks for page 2.
     */
    private var currentPage = 1
    private lateinit var adapter: CommonOrderAdapter
    var orderType: String? = null
    private var startTime: String? = null
    private var endTime: String? = null

    /**
     * Only stores the range and makes no request; the range applies from the next refresh or
     * load-more.
     */
    fun setTime(startTime: String?, endTime: String?) {
        this.startTime = startTime
        this.endTime = endTime

    }

    /**
     * Every assignment reloads the list from page 1. The !! throws if this is set before the view
     * exists or after it is destroyed, so set it only while the view is live.
     */
    var searchContent: String? = null
        set(value) {
            field = value
            view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)!!.autoRefresh()

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View? {
        return inflater.inflate(R.layout.fragment_history_order_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = (this).obtainViewModel(HistoryOrderViewModel::class.java)
        initObserver()
    }

    private fun initObserver() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed. A page-1 result
        // replaces the rows, and any other page is appended to them.
        viewModel.pageData.observe(viewLifecycleOwner, Observer {
            if (it.page == 1) {
                //如果请求的是第一页的数据,清除之前的数据
                adapter.clearData()
            }
            adapter.addData(it.data)
            adapter.notifyDataSetChanged()
        })

        // Both spinners are stopped whatever the result, because one signal ends either a refresh
        // or a load-more.
        viewModel.refreshOrLoadMoreResult.observe(viewLifecycleOwner, Observer {
            view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.finishRefresh()
            view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.finishLoadMore()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            orderListType = it.getInt(ARG_KEY_ORDER_TYPE)
        }
        initView()

    }

    /**
     * Maps the list type to the status sent with each request: 18 gives 1, 19 gives 2, 20 gives 3,
     * and any other value or null gives null.
     */
    private fun getStatus(): Int? {
        return if (orderListType == ORDER_LIST_TYPE_COMPLETED) {
            1
        } else if (orderListType == ORDER_LIST_TYPE_REFUNDED) {
            2
        } else if (orderListType == ORDER_LIST_TYPE_CANCELED) {
            3
        } else {
            null
        }
    }

    private fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setRefreshFooter(ClassicsFooter(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnRefreshListener {
                // Starting again at page 1 makes the page-data observer clear the old rows.
                currentPage = 1
                viewModel.requestOrderList(
                    currentPage,
                    getStatus(),
                    orderType,
                    startTime,
                    endTime,
                    searchContent
                )
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            .setOnLoadMoreListener {
                // The counter is increased before the call, and only a refresh sets it back.
                viewModel.requestOrderList(
                    ++currentPage,
                    getStatus(),
                    orderType,
                    startTime,
                    endTime,
                    searchContent
                )
            }
        requireView().findViewById<RecyclerView>(R.id.rvList).layoutManager =
            LinearLayoutManager(requireContext())
        adapter = CommonOrderAdapter(requireContext())
        // Lets a row ask for a full reload from page 1 through the refresh layout.
        adapter.onReloadListener = {
            requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        }
        requireView().findViewById<RecyclerView>(R.id.rvList).adapter = adapter
        // Chooses the detail screen by the row's source, and a source other than these three opens
        // nothing. The third builder takes the order id before the context.
        adapter.setOnItemClickListener { view, item ->
            when (item.from) {
                "waimai" -> {
                    startActivity(
                        OrderDetailActivity.buildIntent(
                            requireContext(),
                            item.order_id
                        )
                    )
                }
                "dinein" -> {
                    startActivity(
                        TangShiOrderDetailActivity.buildIntent(
                            requireContext(),
                            item.order_id
                        )
                    )
                }
                "own" -> {
                    startActivity(
                        ThreeOrderDetailActivity.buildIntent(
                            item.order_id,
                            requireContext()
                        )
                    )
                }
            }
        }
        // Handles the buttons of delivery rows by key, and an unknown key does nothing.
        adapter.waiMaiOperationListener = { key, item ->
            when (key) {
                "replyComment" -> {
                    val intent = Intent(activity, EvaluationReplyActivity::class.java)
                    intent.putExtra("comment_id", item.comment_info.comment_id)
                    startActivity(intent)
                }
                "seeComment" -> {
                    val intent = Intent(requireContext(), EvaluationReplyActivity::class.java)
                    intent.putExtra("comment_id", item.comment_info.comment_id)
                    // Opens the same screen as replyComment, adding the flag that opens it for
                    // viewing.
                    intent.putExtra("viewComment", true)
                    startActivity(intent)
                }
                "tongfadan" -> {
                    // Copies the order's contact and address into a new-order form. addr and house
                    // are joined with no separator, so "Road 5" and "Room 2" become "Road 5Room
                    // 2".
                    val tongfadanItem = Item().apply {
                        order_id = item.order_id
                        address = item.addr + item.house
                        user_name = item.contact
                        user_zhu_phone = item.mobile
                        remark = item.intro
                    }
                    startActivity(
                        CreateNewOrderActivity.buildIntent(
                            requireContext(),
                            tongfadanItem,
                            true
                        )
                    )
                }
                "wuliu_log" -> {
                    val wuliu_log_url = item.wuliu_log_url
                    // A null or empty log URL maps to null, so no screen is started.
                    if (wuliu_log_url.isNullOrEmpty()
                    ) {
                        null

                    } else {
                        wuliu_log_url
                    }?.let {
                        startActivity(
                            Intent(
                                context,
                                IdentifyWebViewActivity::class.java
                            ).putExtra(
                                "url",
                                it
                            )
                        )
                    }
                }
                "thired_send" -> {
                    startActivity(
                        WaiMaiLogisticsDetailActivity.buildIntent(
                            requireContext(),
                            item.order_id
                        )
                    )

                }

            }

        }
        // A dine-in row's buttons act on its order; the list is loaded again after one succeeds.
        val tangShiViewModel = obtainViewModel(TangShiOrderViewModel::class.java)
        tangShiViewModel.operationResult.observe(viewLifecycleOwner, Observer {
            if (it) requireView().findViewById<SmartRefreshLayout>(R.id.srlRefresh).autoRefresh()
        })
        // The context is read only when a button is tapped, so the fragment must still be attached
        // at that moment.
        adapter.tangShiOperationListener = { key, item -> tangShiViewModel.requestOperation(key, item.order_id, requireContext()) }

    }

    /**
     * Reloads each time the fragment becomes visible in a pager, but only once its view exists,
     * because this can be called before onCreateView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh) != null && isVisibleToUser) {
            view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.autoRefresh()
        }
    }

    companion object {
        private const val ARG_KEY_ORDER_TYPE = "orderType"
        /**
         * These are the list types newInstance accepts, and getStatus turns them into request
         * statuses.
         */
        const val ORDER_LIST_TYPE_COMPLETED = 18
        const val ORDER_LIST_TYPE_REFUNDED = 19
        const val ORDER_LIST_TYPE_CANCELED = 20

        @JvmStatic
        fun newInstance(orderListType: Int?) =
            HistoryOrderListFragment().apply {
                // With a null type no arguments are set, so orderListType stays null.
                if (orderListType != null) {
                    arguments = Bundle().apply {
                        putInt(ARG_KEY_ORDER_TYPE, orderListType)
                    }
                }
            }

    }

    /**
     * Reloads on every resume while the fragment is visible, in addition to the reload that
     * setUserVisibleHint starts.
     */
    override fun onResume() {
        super.onResume()
        if (view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh) != null && isVisible) {
            view?.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.autoRefresh()
        }
    }
}
