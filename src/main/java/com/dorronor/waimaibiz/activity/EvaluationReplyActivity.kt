/*
 * Shows one customer evaluation and lets the merchant reply. onCreate picks the title, hides the
 * reply form at once in view mode, then loads the detail. show fills the name, stars, text and
 * time, and hides the form when a reply already exists. reply posts the trimmed text and closes
 * with RESULT_OK. Both calls go through request, whose subscriptions sit in one
 * CompositeDisposable that is cleared in onDestroy.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.biz.httputils.mode.BaseResponse
import com.biz.httputils.mode.Data
import com.biz.httputils.net.ResponseCheck
import com.biz.httputils.net.RetrofitClient
import com.common.utils.DialogTransformer
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.net.ApiService
import com.dorronor.waimaibiz.net.ApiSubscriber
import com.dorronor.waimaibiz.utils.Utils
import com.dorronor.waimaibiz.utils.tipMessage
import com.dorronor.waimaibiz.utils.toDoubleValue
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Replies to the evaluation "comment_id", or with "viewComment" true only shows it: the evaluation
 * of biz/waimai/comment/detail, and its reply where there is one instead of the reply field.
 * Sending (biz/waimai/comment/reply) closes the screen with RESULT_OK.
 */
class EvaluationReplyActivity : BaseActivity() {
    private val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
    private val disposables = CompositeDisposable()
    /**
     * Empty when the extra is missing; both requests still send it as comment_id.
     */
    private var commentId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_reply)
        commentId = intent.getStringExtra("comment_id") ?: ""
        val viewComment = intent.getBooleanExtra("viewComment", false)
        findViewById<TextView>(R.id.title_name).setText(if (viewComment) R.string.查看评论 else R.string.回复评论)
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        findViewById<View>(R.id.bt_submit).setOnClickListener { reply() }
        // Hidden before the detail arrives, so the form is not shown while the detail loads.
        if (viewComment) hideReplyForm()
        request(apiService.requestCommentDetail(JSONObject().put("comment_id", commentId).toString())) { show(it) }
    }

    private fun show(comment: Data) {
        findViewById<TextView>(R.id.tv_nickname).text = comment.member?.nickname
        findViewById<RatingBar>(R.id.rb_star).rating = comment.score.toDoubleValue().toFloat()
        findViewById<TextView>(R.id.tv_eva_content).text = comment.content
        findViewById<TextView>(R.id.tv_eva_time).text = Utils.convertDate(comment.dateline, "yyyy-MM-dd HH:mm")
        // A reply already on the server replaces the form, so the merchant cannot send a second
        // reply from this screen.
        if (!comment.reply.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_reply_content).apply {
                text = comment.reply
                visibility = View.VISIBLE
            }
            hideReplyForm()
        }
    }

    private fun hideReplyForm() {
        findViewById<View>(R.id.et_reply).visibility = View.GONE
        findViewById<View>(R.id.bt_submit).visibility = View.GONE
    }

    private fun reply() {
        val text = findViewById<EditText>(R.id.et_reply).text.toString().trim()
        // Whitespace alone counts as empty, since the text is trimmed first.
        if (text.isEmpty()) {
            tipMessage(R.string.回复内容不能为空)
            return
        }
        request(apiService.requestReplyComment(JSONObject().put("comment_id", commentId).put("reply", text).toString())) {
            tipMessage(R.string.回复成功)
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Sends the request with the loading dialog; a refusal shows the server's message. */
    private fun <T> request(call: Flowable<BaseResponse<T>>, onSuccess: (T) -> Unit) {
        // Subscribes on the io scheduler and observes on the main thread, so onSuccess can touch
        // views. Adding the subscription to disposables lets onDestroy cancel a request that is
        // still running.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(DialogTransformer(this, true)).map(ResponseCheck(false))
            .subscribeWith(object : ApiSubscriber<T>(true) {
                override fun onSuccess(t: T) = onSuccess(t)

                // Nothing to undo on failure; the screen stays as it was, so the user can try
                // again.
                override fun onFailure(e: Throwable?) {}
            }))
    }

    override fun onDestroy() {
        // clear cancels running requests so that no callback reaches the views after the screen is
        // gone; the container itself stays usable.
        disposables.clear()
        super.onDestroy()
    }
}
