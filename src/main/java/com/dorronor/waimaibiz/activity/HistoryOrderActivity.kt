/*
 * Hosts three HistoryOrderListFragment tabs in a ViewPager and passes the filter picked in
 * FilterActivity to each of them. The fragments are made once, with the activity. The tab titles
 * are set after setupWithViewPager, because that call fills the tabs from the adapter.
 */
package com.dorronor.waimaibiz.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter
import com.dorronor.waimaibiz.fragment.HistoryOrderListFragment
import com.google.android.material.tabs.TabLayout

/**
 * The history of the shop's orders: a tab each for the done, refunded and cancelled ones
 * (HistoryOrderListFragment). 筛选 picks the order source and the days (FilterActivity) that every
 * tab then lists, from when the screen shows again; the search field opens OrderSearchActivity.
 */
class HistoryOrderActivity : BaseActivity() {
    /**
     * Tab order follows this list (completed, refunded, cancelled), matching the titles set in
     * onCreate.
     */
    private val fragments = listOf(
        HistoryOrderListFragment.ORDER_LIST_TYPE_COMPLETED,
        HistoryOrderListFragment.ORDER_LIST_TYPE_REFUNDED,
        HistoryOrderListFragment.ORDER_LIST_TYPE_CANCELED
    ).map { HistoryOrderListFragment.newInstance(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_order)
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_name).setText(R.string.历史订单)
        findViewById<TextView>(R.id.right_tv).apply {
            setText(R.string.筛选)
            visibility = View.VISIBLE
        }.setOnClickListener { startActivityForResult(Intent(this, FilterActivity::class.java), REQUEST_CODE_FILTER) }
        findViewById<View>(R.id.tv_search).setOnClickListener { startActivity(Intent(this, OrderSearchActivity::class.java)) }
        val pager = findViewById<ViewPager>(R.id.view_page)
        pager.adapter = OrderFragmentAdapter(supportFragmentManager, fragments)
        val tabs = findViewById<TabLayout>(R.id.tabLayout)
        tabs.setupWithViewPager(pager)
        // getTabAt returns null when there is no tab at that index, so a missing tab is skipped.
        listOf(R.string.已完成, R.string.已退款, R.string.已取消).forEachIndexed { i, title -> tabs.getTabAt(i)?.setText(title) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed filter that carries data applies; backing out of FilterActivity changes
        // nothing.
        if (requestCode != REQUEST_CODE_FILTER || resultCode != RESULT_OK || data == null) return
        // After the activity is recreated, the FragmentManager holds its own restored instances,
        // which differ from those in fragments, so both sets get the filter. distinct keeps an
        // instance from being updated twice.
        for (fragment in (fragments + supportFragmentManager.fragments.filterIsInstance<HistoryOrderListFragment>()).distinct()) {
            fragment.orderType = data.getStringExtra(FilterActivity.INTENT_PARAM_ORDER_TYPE)
            fragment.setTime(data.getStringExtra(FilterActivity.INTENT_PARAM_START_TIME),
                data.getStringExtra(FilterActivity.INTENT_PARAM_END_TIME))
        }
    }

    companion object {
        /**
         * Private request code that tells the filter's result apart from other results.
         */
        private const val REQUEST_CODE_FILTER = 1
    }
}
