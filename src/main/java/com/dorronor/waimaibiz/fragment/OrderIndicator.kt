/*
 * Supplies a MagicIndicator CommonNavigator with seven tab title views tied to a ViewPager. Two
 * SparseArrays keyed by tab position hold each tab's pending count and total. They are filled from
 * a string map or a CountList. getTitleView reads them when it builds each view, so callers call
 * notifyDataSetChanged after a setter to rebuild the tabs with new numbers. Clicking a title moves
 * the ViewPager to the same position.
 */
package com.dorronor.waimaibiz.fragment

import android.content.Context
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dorronor.waimaibiz.model.ThirdOrderModel
import com.dorronor.waimaibiz.utils.dp2px
import com.dorronor.waimaibiz.utils.toIntValue
import com.dorronor.waimaibiz.widget.CustomPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class OrderIndicator constructor(private val vp: ViewPager) : CommonNavigatorAdapter() {
    private val title = arrayListOf("待接", "待配", "途中", "完成", "退款", "催单", "全部")
    /**
     * Keyed by tab position 0 to 6. A position with no entry reads back as null.
     */
    private val countMap = SparseArray<String>()
    private val totalMap = SparseArray<String>()

    override fun getCount(): Int = title.size

    /**
     * 设置待处理订单数量 订单数量
     */
    fun setCountMap(map: Map<String, String>?) {
        // Clearing first means a null map wipes all counts instead of leaving old ones. A key
        // missing from the map stores null at its position.
        countMap.clear()
        if (map == null) return
        // Positions follow the title order, not the order of these lines: "wancheng" goes to 3,
        // between "tuzhong" at 2 and "refund" at 4.
        countMap.put(0, map["daijiedan"])
        countMap.put(1, map["daipeisong"])
        countMap.put(2, map["tuzhong"])
        countMap.put(4, map["refund"])
        countMap.put(5, map["cui"])
        countMap.put(3, map["wancheng"])
        countMap.put(6, map["quanbu"])

    }

    /**
     * 设置订单总数量
     */
    fun setTotalMap(map: Map<String, String>?) {
        totalMap.clear()
        if (map == null) return
        totalMap.put(0, map["daijiedan"])
        totalMap.put(1, map["daipeisong"])
        totalMap.put(2, map["tuzhong"])
        totalMap.put(4, map["refund"])
        totalMap.put(5, map["cui"])
        totalMap.put(3, map["wancheng"])
        totalMap.put(6, map["quanbu"])
    }


    /**
     * Fills the same positions as the map overload, from model fields: complete goes to 3 and
     * total goes to 6.
     */
    fun setTotalMap(map: ThirdOrderModel.Data.CountList) {
        totalMap.clear()
        totalMap.put(0, map.daijiedan)
        totalMap.put(1, map.daipeisong)
        totalMap.put(2, map.tuzhong)
        totalMap.put(4, map.refund)
        totalMap.put(5, map.cui)
        totalMap.put(3, map.complete)
        totalMap.put(6, map.total)
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        val view = CustomPagerTitleView(context!!)
        // Position 3 is built but hidden. getCount still counts it, so title positions keep
        // matching ViewPager pages.
        if (index == 3) view.visibility = View.GONE
        view.setTitle(title[index])
        view.setOnClickListener { vp.currentItem = index }
        // Stored strings, possibly null, go through toIntValue before the title view shows them.
        view.setCount(countMap.get(index).toIntValue())
        view.setTotal(totalMap.get(index).toIntValue())
        return view
    }

    /**
     * 导航栏中指示器
     */
    override fun getIndicator(context: Context?): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // In wrap-content mode the line is as wide as the title content, not the whole tab.
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        if (context != null) {
            // 3 dp is converted to pixels for this device. With a null context the library's
            // default height stays.
            indicator.lineHeight = dp2px(3, context)
        }
        indicator.setColors(Color.parseColor("#FFB615"))
        return indicator
    }
}
