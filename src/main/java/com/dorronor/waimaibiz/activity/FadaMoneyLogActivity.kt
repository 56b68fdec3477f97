/*
 * Shows a list of money-log records and the remaining count, and lets the user filter the records
 * by a date range. onResume fetches both through FadaViewModel, and the screen redraws when its
 * fadaListData and fadInfo LiveData emit. A start picker opens the end picker, and only the end
 * choice writes startTimeStr and endTimeStr and refetches. The clear button empties both strings
 * and refetches. The date strings persist in fields, so every later onResume fetch reuses the
 * current range.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.TimePickerView
import com.drake.statusbar.immersive
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.FadaRecordAdapter
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.viewmodel.FadaViewModel
import java.util.Date

class FadaMoneyLogActivity : AppCompatActivity() {
    private lateinit var adapter: FadaRecordAdapter
    private lateinit var viewModel: FadaViewModel
    private var url = ""

    var startTime: Date = Date()
    var endTime: Date = Date()
    var startTimeStr = ""
    var endTimeStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fada_money_log_layout)
        immersive()

        // initView must run before the observers are attached, since both list observers use the
        // lateinit adapter.
        initView()
        viewModel = ViewModelProviders.of(this).get(FadaViewModel::class.java)
        viewModel.fadaListData.observe(this, Observer {
            // Each emission replaces the whole list rather than appending to it.
            adapter.clearData()
            adapter.addData(it)
            adapter.notifyDataSetChanged()
        })

        viewModel.fadInfo.observe(this, Observer {
            findViewById<TextView>(R.id.tv_left_count).setText("发单剩余次数：${it.num}")
            // url stays empty until the first info result arrives, so a tap on tv_money before
            // that passes an empty link.
            url = it.link
        })

        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_money).setOnClickListener {
            // The click handlers reuse the intent that started this screen and only change its
            // target class, so its extras, including the url put here, go along to each launched
            // screen.
            intent.setClass(this, IdentifyWebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.right_tv).setOnClickListener {
            intent.setClass(this, FadaRecordActivity::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            intent.setClass(this, FadaRechargeActivity::class.java)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tv_time).setOnClickListener {
            val layout: TextView = findViewById(R.id.tv_time)
            showStartTimePicker(layout)
        }
        findViewById<ImageView>(R.id.iv_clear_time).setOnClickListener {
            // Emptying both strings makes the next fetch unfiltered; startTime and endTime keep
            // their values, so the pickers still open at the last chosen dates.
            findViewById<TextView>(R.id.tv_selected_time).text = ""
            findViewById<LinearLayout>(R.id.layout_selected_time).isVisible = false
            startTimeStr = ""
            endTimeStr = ""
            viewModel.getFadaMoneyLog(this, startTimeStr, endTimeStr)
        }
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        adapter = FadaRecordAdapter(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and on every return, for example back from the recharge screen, so
        // the list and count are refreshed with the current range.
        getData()
    }

    fun getData() {
        viewModel.getFadaMoneyLog(this, startTimeStr, endTimeStr)
        viewModel.getFadaInfoData(this)
    }

    private fun showStartTimePicker(view: View) {
        val pickView = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        pickView.setCyclic(false)
        pickView.setTitle("开始时间")
        // Opens on the last picked start date, or on the moment the activity was created if none
        // has been picked.
        pickView.setTime(startTime)
        pickView.setOnTimeSelectListener { date -> //选择了
            startTime = date
            // The end picker opens only after a start date is picked. The start date is applied
            // together with the end date, so dismissing the end picker leaves the range as it was.
            showEndTimePicker(view)
        }
        pickView.show()
    }

    private fun showEndTimePicker(view: View) {
        val pickView = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
        pickView.setCyclic(false)
        pickView.setTitle("结束时间")
        pickView.setTime(endTime)
        pickView.setOnTimeSelectListener { date ->
            endTime = date
            // Millisecond timestamps are divided by 1000, so convertDate receives whole seconds.
            startTimeStr = Utils.convertDate(startTime.time / 1000, "yyyy-MM-dd")
            endTimeStr = Utils.convertDate(date.time / 1000, "yyyy-MM-dd")
            findViewById<TextView>(R.id.tv_selected_time).text = "$startTimeStr - $endTimeStr"
            findViewById<LinearLayout>(R.id.layout_selected_time).isVisible = true
            viewModel.getFadaMoneyLog(this, startTimeStr, endTimeStr)
        }
        pickView.show()
    }
}
