/*
 * Lets the user choose an order type and an optional date range, then returns them to the caller
 * with RESULT_OK under the three public extra keys. The four type labels form a single-choice
 * group through their isSelected flags. Each date label holds its formatted text and keeps the
 * picked time in milliseconds in its tag. The Complete button reads those tags to check the order
 * of the dates. Reset selects the all type and clears both dates, and onCreate runs it once so the
 * screen opens in that state.
 */
package com.dorronor.waimaibiz.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bigkoo.pickerview.TimePickerView
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.utils.Utils

class FilterActivity : AppCompatActivity() {

    companion object {
        /**
         * Values sent as the order type extra; when the all type is selected, null is sent
         * instead.
         */
        private const val ORDER_TYPE_WAI_MAI = "waimai"
        private const val ORDER_TYPE_TANG_SHI = "dinein"
        private const val ORDER_TYPE_SAN_FANG = "other"

        const val INTENT_PARAM_START_TIME = "startTime"
        const val INTENT_PARAM_END_TIME = "endTime"
        const val INTENT_PARAM_ORDER_TYPE = "orderType"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).setText(R.string.编辑标签)
        findViewById<TextView>(R.id.tv_type_all).setOnClickListener(::onOrderTypeClick)
        findViewById<TextView>(R.id.tv_type_waimai).setOnClickListener(::onOrderTypeClick)
        findViewById<TextView>(R.id.tv_type_tangshi).setOnClickListener(::onOrderTypeClick)
        findViewById<TextView>(R.id.tv_type_other).setOnClickListener(::onOrderTypeClick)
        findViewById<TextView>(R.id.tvReset).setOnClickListener {
            findViewById<TextView>(R.id.tv_type_all).performClick()
            findViewById<TextView>(R.id.tvStartTime).text = null
            findViewById<TextView>(R.id.tvStartTime).tag = null
            findViewById<TextView>(R.id.tvEndTime).text = null
            findViewById<TextView>(R.id.tvEndTime).tag = null
        }
        findViewById<TextView>(R.id.tvReset).performClick()
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener(::showTimePicker)
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener(::showTimePicker)
        findViewById<TextView>(R.id.tvComplete).setOnClickListener {
            val data = Intent()
            // A tag stays null until a date is picked, and as? Long turns anything else into null.
            val startTime = findViewById<TextView>(R.id.tvStartTime).tag as? Long
            val endTime = findViewById<TextView>(R.id.tvEndTime).tag as? Long
            // Dates are returned only when both are set; a single chosen date is not passed back.
            if (startTime != null && endTime != null) {
                // Equal dates pass, while a start after the end shows a toast and keeps the screen
                // open without a result.
                if (startTime > endTime) {
                    Toast.makeText(this, R.string.请选择正确到时间, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // The extras carry the yyyy-MM-dd label text, not the millisecond tag.
                data.putExtra(
                    INTENT_PARAM_START_TIME,
                    findViewById<TextView>(R.id.tvStartTime).text.toString()
                )
                data.putExtra(
                    INTENT_PARAM_END_TIME,
                    findViewById<TextView>(R.id.tvEndTime).text.toString()
                )
            }
            data.putExtra(
                INTENT_PARAM_ORDER_TYPE,
                when {
                    // The first selected label in this order decides the type; if none is
                    // selected, the value falls through to the other type.
                    findViewById<TextView>(R.id.tv_type_all).isSelected -> null
                    findViewById<TextView>(R.id.tv_type_waimai).isSelected -> ORDER_TYPE_WAI_MAI
                    findViewById<TextView>(R.id.tv_type_tangshi).isSelected -> ORDER_TYPE_TANG_SHI
                    else -> ORDER_TYPE_SAN_FANG
                }
            )
            setResult(AppCompatActivity.RESULT_OK, data)
            finish()
        }
    }

    private fun showTimePicker(view: View) {
        val region = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        region.setCyclic(false)
        region.setOnTimeSelectListener {
            (view as? TextView)?.text = Utils.convertDate(it.time / 1000, "yyyy-MM-dd")
            // The tag keeps the selected time in milliseconds for the range check
            view.tag = it.time
        }
        region.show()
    }

    /**
     * Marks only the clicked label as selected and clears the other three, so exactly one type
     * stays chosen.
     */
    private fun onOrderTypeClick(v: View) {
        findViewById<TextView>(R.id.tv_type_all).isSelected = v.id == com.qingquwm.waimaibiz.R.id.tv_type_all
        findViewById<TextView>(R.id.tv_type_waimai).isSelected = v.id == com.qingquwm.waimaibiz.R.id.tv_type_waimai
        findViewById<TextView>(R.id.tv_type_tangshi).isSelected = v.id == com.qingquwm.waimaibiz.R.id.tv_type_tangshi
        findViewById<TextView>(R.id.tv_type_other).isSelected = v.id == com.qingquwm.waimaibiz.R.id.tv_type_other
    }
}
