/*
 * Edits the free-text remark for an order and hands it back to the caller. Preset remarks are
 * fetched from the server and shown as tags, and tapping a tag appends its text to the input. On
 * completion, if the caller supplied an order id, the remark is first posted to the server and
 * returned only after a success response. Without an order id it is returned straight away. A live
 * counter shows the current length of the text.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.biz.httputils.net.RetrofitClient
import com.drake.tooltip.toast
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.utils.HttpUtils
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_order_mark.*
import org.json.JSONObject

/**
 * 订单备注Activity
 */
class OrderMarkActivity : AppCompatActivity() {

    /**
     * Empty when the intent has no order id, which selects the local-only return path.
     */
    var orderID = ""

    /**
     * Kept so the preset request can be cancelled in onDestroy, which stops its callback from
     * touching views after the activity is destroyed.
     */
    private var marksDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_mark)
        orderID = intent.getStringExtra(INTENT_PARAM_ORDER_ID) ?: ""
        initView()
        requestMarks()
    }

    override fun onDestroy() {
        marksDisposable?.dispose()
        super.onDestroy()
    }

    private fun initView() {
        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.备注)
        right_tv.setText(R.string.完成)
        right_tv.setVisibility(View.VISIBLE)
        right_tv.setOnClickListener {
            val content = etMark.getText().toString()
            // An empty remark is rejected with a toast, and the activity stays open.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, R.string.请填写备注信息, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // 有订单ID时提交到服务器
            if (!TextUtils.isEmpty(orderID)) {
                val jsonObject = JSONObject()
                jsonObject.put("id", orderID)
                jsonObject.put("remark", content)
                // The callback returns the remark and finishes only when the response's error
                // field is 0, so any other value leaves the screen open with the text unchanged.
                HttpUtils.postUrl(this, "biz/v1/tong/order/update_remark", jsonObject.toString(), false, object : OnRequestSuccessCallback {
                    override fun onSuccess(url: String, json: String) {
                        val json = JSONObject(json)
                        if (0 == json.optInt("error")) {
                            toast(json.optString("message").toString())
                            val intent = Intent()
                            intent.putExtra(INTENT_PARAM_ORDER_MARK, content)
                            this@OrderMarkActivity.setResult(RESULT_OK, intent)
                            this@OrderMarkActivity.finish()
                        }
                    }

                    override fun onBeforeAnimate() {}
                    override fun onErrorAnimate() {}
                })
            } else {
                // With no order id nothing is sent, and the caller gets the remark through the
                // result intent to handle itself.
                val intent = Intent()
                intent.putExtra(INTENT_PARAM_ORDER_MARK, content)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // An existing remark from buildIntent pre-fills the input for editing.
        val remark = intent.getStringExtra(INTENT_PARAM_ORDER_MARK)
        if (remark != null) {
            etMark.setText(remark)
            // 将光标移至文字最后面
            etMark.setSelection(etMark.getText().toString().length)
        }
        etMark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence counts as length 0.
                tvCountIndex.setText(getString(R.string.text_index, s?.length ?: 0))
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Sets the starting count, for example 12 for a pre-filled 12-character remark, before the
        // user types anything.
        tvCountIndex.setText(getString(R.string.text_index, etMark.getText().length))
    }

    /**
     * 请求后台预设备注信息
     */
    private fun requestMarks() {
        val service = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the UI can be updated inside the callbacks.
        marksDisposable = service.requestMarks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    if ("0" == data.error) {
                        initMarks(data.items)
                    } else {
                        Toast.makeText(this@OrderMarkActivity, data.message, Toast.LENGTH_SHORT).show()
                    }
                }) { obj -> obj.printStackTrace() }
    }

    /**
     * 根据服务器返回的数据，初始化UI
     */
    private fun initMarks(marks: ArrayList<String>?) {
        // A null or empty list returns early, so no adapter is set and no tags appear.
        if (null == marks || 0 == marks.size) {
            return
        }
        val inflater = LayoutInflater.from(this)
        tflTag.setAdapter(object : TagAdapter<String>(marks) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = inflater.inflate(R.layout.item_order_marks_layout, parent, false) as TextView
                tv.text = s
                return tv
            }
        })
        tflTag.setOnTagClickListener { view, i, layout ->
            val childAt = (view as ViewGroup).getChildAt(0)
            val tv = childAt as TextView
            // Each tag is appended with a trailing space, so tapping "A" and then "B" adds "A B "
            // after any text already typed.
            etMark.append(tv.text.toString() + " ")
            // Returning true marks the click as handled.
            true
        }
    }

    companion object {
        const val INTENT_PARAM_ORDER_ID = "order_id"
        const val INTENT_PARAM_ORDER_MARK = "order_mark"

        @JvmStatic
        fun buildIntent(context: Context, orderID: String, orderMark: String?): Intent {
            val intent = Intent(context, OrderMarkActivity::class.java)
            intent.putExtra(INTENT_PARAM_ORDER_ID, orderID)
            if (orderMark != null) {
                intent.putExtra(INTENT_PARAM_ORDER_MARK, orderMark)
            }
            return intent
        }
    }
}
