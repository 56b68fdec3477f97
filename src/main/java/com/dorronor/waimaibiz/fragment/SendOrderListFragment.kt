/*
 * Shows sent orders on seven ThirdOrderFragment pages in a ViewPager, with an OrderIndicator tab
 * bar above them that shows totals. onViewCreated runs initView first, which creates the pages and
 * the indicator. It then requests the order index, and the CountList in the reply sets the tab
 * totals. Each page can also push a new totals map through orderCountChange. refresh reloads only
 * the page currently shown. The search and add buttons open other activities.
 */
package com.dorronor.waimaibiz.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity
import com.dorronor.waimaibiz.activity.OrderSearchThirdOrderActivity
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter
import com.dorronor.waimaibiz.model.ThirdOrderModel
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONObject

class SendOrderListFragment : BaseFragment() {
    /**
     * Created in initView. onSuccess and orderCountChange use it, so they must run after initView.
     */
    private lateinit var orderIndicator: OrderIndicator
    /**
     * Null until initView runs, which is why refresh checks it.
     */
    private var fragments: ArrayList<Fragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_send_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the request so that orderIndicator exists when the response arrives.
        initView()
        val body = JSONObject()
        body.put("status",1)
        body.put("page",1)
        HttpUtils.postUrl(requireContext(),"biz/v1/tong/order/index",body.toString(),false,object :OnRequestSuccessCallback{
            override fun onSuccess(url: String, json: String) {
                // Reads model.data.countList with no null checks and passes it straight to the
                // indicator.
                val model = Gson().fromJson(json, ThirdOrderModel::class.java)
                orderIndicator.setTotalMap(model.data.countList)
                orderIndicator.notifyDataSetChanged()
            }

            override fun onBeforeAnimate() {
            }

            override fun onErrorAnimate() {

            }
        })
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.title_name).setText(R.string.发单列表)
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val intent = Intent()
            intent.setClass(requireContext(),OrderSearchThirdOrderActivity::class.java)
            startActivity(intent)
        }
        // Page i must match indicator title i, so this order follows the titles. Every page
        // reports new totals through orderCountChange.
        fragments = arrayListOf(
            ThirdOrderFragment.newInstance(18,this::orderCountChange),//待接单
            ThirdOrderFragment.newInstance(19,this::orderCountChange),//待配送
            ThirdOrderFragment.newInstance(21,this::orderCountChange),//途中
            ThirdOrderFragment.newInstance(20,this::orderCountChange),//完成
            ThirdOrderFragment.newInstance(23,this::orderCountChange),//退款
            ThirdOrderFragment.newInstance(24,this::orderCountChange),//催单
            ThirdOrderFragment.newInstance(32,this::orderCountChange)//全部
        )
        val adapter =
            OrderFragmentAdapter(childFragmentManager, this.fragments)
        // A limit of 7 with seven pages keeps every page alive, whichever one is showing.
        requireView().findViewById<ViewPager>(R.id.vpList).offscreenPageLimit = 7
        requireView().findViewById<ViewPager>(R.id.vpList).adapter = adapter
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the titles evenly across the bar width.
        commonNavigator.isAdjustMode = true
        orderIndicator = OrderIndicator(requireView().findViewById(R.id.vpList))
        commonNavigator.adapter = orderIndicator
        requireView().findViewById<MagicIndicator>(R.id.miIdicator).navigator = commonNavigator
        // Binding passes page scroll and selection to the indicator, so it follows swipes as well
        // as taps.
        ViewPagerHelper.bind(
            requireView().findViewById<MagicIndicator>(R.id.miIdicator),
            requireView().findViewById<ViewPager>(R.id.vpList)
        )
        requireView().findViewById<ImageView>(R.id.ivAddOrder).setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), CreateNewOrderActivity::class.java),
                REQUEST_CODE_CREATE_ORDER
            )
        }

        // Opens on the second tab without animation. This runs after the adapter is set so the
        // page exists.
        requireView().findViewById<ViewPager>(R.id.vpList).setCurrentItem(1, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Replaces all totals with the page's map. Keys missing from it become null entries.
     */
    private fun orderCountChange(count: Map<String, String>) {
        orderIndicator.setTotalMap(count)
        orderIndicator.notifyDataSetChanged()
    }

    fun refresh() {
        if (fragments != null && fragments!!.isNotEmpty()) {
            // Index is checked against the list size before use. requireView throws if the view
            // has not been created yet.
            val index = requireView().findViewById<ViewPager>(R.id.vpList).currentItem
            if (index < fragments!!.size) {
                val fragment = fragments!![requireView().findViewById<ViewPager>(R.id.vpList).currentItem]
                // Only ThirdOrderFragment pages can be refreshed; any other fragment type is
                // skipped.
                when (fragment) {
                    is ThirdOrderFragment -> {
                        fragment.refresh()
                    }
                }
            }
        }
    }


    companion object {
        private const val REQUEST_CODE_CREATE_ORDER = 18
    }
}
