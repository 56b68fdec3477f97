/*
 * Shows a fixed list of abandon-order reasons, loaded from the reason_list string array, and
 * returns the chosen one to the caller. The caller starts it through buildIntent with an order ID.
 * Confirm asks the adapter for the selected reason and shows a toast if none is chosen; otherwise
 * it sets RESULT_OK and finishes.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.ReasonListAdapter
import com.dorronor.waimaibiz.utils.ToastUtil

class SelectReasonActivity : AppCompatActivity() {

    private lateinit var adapter: ReasonListAdapter

    companion object{
        /**
         * The caller uses these keys both to send the order ID and to read the returned reason.
         */
        const val INTENT_PARAM_ORDER_ID = "orderId"
        const val INTENT_PARAM_REASON = "reason"

        @JvmStatic
        fun buildIntent(context: Context, orderId: String): Intent{
            val intent = Intent(context, SelectReasonActivity::class.java)
            intent.putExtra(INTENT_PARAM_ORDER_ID, orderId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_select_reason)
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).setText(R.string.选择弃单原因)
        val tvRight = findViewById<TextView>(R.id.right_tv)
        tvRight.visibility = View.VISIBLE
        tvRight.setText(R.string.confirm)
        tvRight.setOnClickListener {
            val reason = adapter.getSelectedReason()
            if(reason==null){
                ToastUtil.show(this, R.string.请选择弃单原因)
                return@setOnClickListener
            }
            // The result reuses the intent that launched this activity, so the returned data holds
            // the orderId extra alongside the reason.
            intent.putExtra(INTENT_PARAM_REASON, reason)
            setResult(RESULT_OK, intent)
            finish()
        }
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        // The adapter is created and filled here, after the confirm listener is set. This works
        // because the listener reads the adapter only on a click, and by then onCreate has
        // assigned it.
        adapter = ReasonListAdapter(this)
        adapter.addData(resources.getStringArray(R.array.reason_list).toList())
        findViewById<RecyclerView>(R.id.rvList).adapter = adapter
    }
}
