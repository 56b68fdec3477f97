/*
 * Hosts a HistoryOrderListFragment with a search box above it. When the keyboard's search action
 * fires with non-empty text, the text is passed to the fragment through its searchContent
 * property. The fragment then handles the query itself.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.fragment.HistoryOrderListFragment
import kotlinx.android.synthetic.main.activity_order_search.*

class OrderSearchActivity : BaseActivity() {
    private lateinit var fragment: HistoryOrderListFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search)
        fragment = HistoryOrderListFragment.newInstance(null)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.fm_container, fragment)
        // commitNow adds the fragment right away, so it exists before any search text is given to
        // it.
        fragmentTransaction.commitNow()
        // Cancel only clears the box, and the fragment keeps its last search.
        tv_cancel.setOnClickListener { et_search.setText(null) }
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val content: String = et_search.getText().toString()
                // Empty input is ignored, but the action is still consumed.
                if (!TextUtils.isEmpty(content)) {
                    fragment.searchContent = content
                }
                return@OnEditorActionListener true
            }
            false
        })
        iv_back.setOnClickListener { finish() }
    }
}
