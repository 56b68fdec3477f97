/*
 * Builds one tab title for the MagicIndicator common navigator: a centered title, a total stacked
 * above it, and a small count badge placed on a circle around the title. All three TextViews are
 * created in field initializers and attached in init. The setters only change text or visibility.
 * The IPagerTitleView callbacks recolor the title and total between the normal and selected colors
 * as the pager moves, while the badge keeps its fixed color.
 */
package com.dorronor.waimaibiz.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.utils.dp2px
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CustomPagerTitleView(context: Context) : ConstraintLayout(context),
    IPagerTitleView {

    private val tvTitle: TextView = TextView(context).apply {
        textSize = 16f
        setTextColor(Color.parseColor("#27303E"))
        id = View.generateViewId()
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        }
    }
    private val tvCount: TextView = TextView(context).apply {
        textSize = 12f
        setTextColor(Color.parseColor("#27303E"))
        id = View.generateViewId()
        gravity = Gravity.CENTER
        setPadding(4.dp2px(context).toInt(), 0, 4.dp2px(context).toInt(), 0)
        // Badge positioned on a circle around the title
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, 16.dp2px(context).toInt()
        ).apply {
            // ConstraintLayout measures circle angles in degrees clockwise from the top, so 60
            // puts the badge's center up and to the right of the title's center, 16dp away.
            circleAngle = 60f
            // Anchors the badge to the title's generated id, so tvTitle must be declared and
            // initialized before this field; reordering the fields would anchor to an unset id.
            circleConstraint = tvTitle.id
            circleRadius = 16.dp2px(context).toInt()
        }
        background = ContextCompat.getDrawable(
            context,
            R.drawable.bg_number_shape
        )
    }
    private val tvTotal: TextView = TextView(context).apply {
        text = "0"
        textSize = 16f
        setTextColor(Color.parseColor("#27303E"))
        id = View.generateViewId()
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            // Chains the total's bottom to the title's top, which stacks the total above the
            // title; this also needs tvTitle initialized first.
            bottomToTop = tvTitle.id
        }
    }

    init {
        addView(tvTitle)
        addView(tvTotal)
        // Views added later draw on top, so adding the badge last keeps it above the title where
        // they overlap.
        addView(tvCount)
    }

    fun setTitle(title: String) {
        tvTitle.text = title
    }

    fun setCount(count: Int) {
        // A count of 0 or 1 hides the badge, but its text is still updated.
        tvCount.visibility = if (count > 1) View.VISIBLE else View.GONE
        tvCount.text = count.toString()
    }

    fun setTotal(total: Int) {
        // Caps the shown value: 99 shows "99" and 100 shows "99+".
        tvTotal.text = if (total > 99) "99+" else total.toString()
    }


    /**
     * Both colors are read on every selection or swipe callback, so a change shows from the next
     * callback onward.
     */
    var mSelectedColor = Color.parseColor("#FFB615")
    var mNormalColor = Color.parseColor("#27303E")

    override fun onSelected(index: Int, totalCount: Int) {
        tvTitle.setTextColor(mSelectedColor)
        tvTotal.setTextColor(mSelectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tvTitle.setTextColor(mNormalColor)
        tvTotal.setTextColor(mNormalColor)
    }

    override fun onLeave(
        index: Int,
        totalCount: Int,
        leavePercent: Float,
        leftToRight: Boolean
    ) {
        // Leaving fades from the selected to the normal color: leavePercent 0 keeps the selected
        // color, and 1 gives the normal color.
        val color = ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor)
        tvTitle.setTextColor(color)
        tvTotal.setTextColor(color)
    }

    override fun onEnter(
        index: Int,
        totalCount: Int,
        enterPercent: Float,
        leftToRight: Boolean
    ) {
        // Entering runs the fade the other way, from the normal color at 0 to the selected color
        // at 1.
        val color = ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor)
        tvTitle.setTextColor(color)
        tvTotal.setTextColor(color)
    }
}
