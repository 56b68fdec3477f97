/*
 * Shows a list of records fetched through FadaViewModel, which can be narrowed to a date range
 * picked in two steps. onCreate sets up the list, asks the view model for data with empty start
 * and end strings, and replaces the adapter contents each time fadaListData emits. Tapping the
 * time label opens a start-date picker, and choosing a date there opens the end-date picker.
 * Choosing the end date shows the range and reloads. The clear icon hides the range and reloads
 * with empty strings.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.FadaRecordAdapter
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.viewmodel.FadaViewModel
import java.util.Date

class FadaRecordActivity : AppCompatActivity() {
    /**
     * The last picked dates, used to preset each picker when it opens again; both start at the
     * current time.
     */
    var startTime: Date = Date()
    var endTime: Date = Date()

    /**
     * Range bounds as yyyy-MM-dd text passed to the view model; the first load and the clear
     * action both send them empty.
     */
    var startTimeStr: String = ""
    var endTimeStr: String = ""

    private lateinit var viewModel: FadaViewModel
    private lateinit var adapter: FadaRecordAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fada_record_layout)
        // Must run before the observer is registered, because the observer uses the lateinit
        // adapter.
        initView()
        viewModel = ViewModelProviders.of(this).get(FadaViewModel::class.java)
        viewModel.getFadaListData(this, startTimeStr, endTimeStr)
        viewModel.fadaListData.observe(this, Observer {
            // Clearing before adding makes each emission replace the list rather than append to
            // it.
            adapter.clearData()
            adapter.addData(it)
            adapter.notifyDataSetChanged()
        })
        this.findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).text = "发单次数记录"
        findViewById<TextView>(R.id.tv_time).setOnClickListener {
            showStartTimePicker(findViewById<TextView>(R.id.tv_time))
        }
        findViewById<ImageView>(R.id.iv_clear_time).setOnClickListener {
            findViewById<TextView>(R.id.tv_selected_time).text = ""
            findViewById<LinearLayout>(R.id.layout_selected_time).visibility = View.GONE
            startTimeStr = ""
            endTimeStr = ""
            viewModel.getFadaListData(this, startTimeStr, endTimeStr)
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        adapter = FadaRecordAdapter(this)
        adapter.type = 1
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    private fun showStartTimePicker(view: View) {
        val region = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        region.setCyclic(false)
        region.setTitle("开始时间")
        region.setTime(startTime)
        region.setOnTimeSelectListener {
            startTime = it
            // convertDate is given seconds, so the millisecond time is divided by 1000, e.g.
            // 1700000000000 becomes 1700000000.
            startTimeStr = Utils.convertDate(startTime.time / 1000, "yyyy-MM-dd")
            // Picking a start date leads straight on to picking the end date
            showEndTimePicker(view)
        }
        region.show()
    }

    private fun showEndTimePicker(view: View) {
        val region = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        region.setCyclic(false)
        region.setTitle("结束时间")
        region.setTime(endTime)
        region.setOnTimeSelectListener { date ->
            endTime = date
            endTimeStr = Utils.convertDate(endTime.time / 1000, "yyyy-MM-dd")
            // The range is shown and the list reloaded only here, so dismissing the end picker
            // leaves startTimeStr updated without a reload.
            findViewById<TextView>(R.id.tv_selected_time).text = "$startTimeStr - $endTimeStr"
            findViewById<LinearLayout>(R.id.layout_selected_time).visibility = View.VISIBLE
            viewModel.getFadaListData(this, startTimeStr, endTimeStr)
        }
        region.show()
    }
}
