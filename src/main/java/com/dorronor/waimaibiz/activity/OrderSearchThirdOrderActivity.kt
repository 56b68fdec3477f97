/*
 * Hosts a ThirdOrderFragment under a search box and shows past search terms as tags, stored as one
 * comma-joined string under the "searchHistory" key in ValueStoreUtil. Pressing the keyboard
 * search action or tapping a tag calls search(), which hands the term to the fragment, appends it
 * to the history and hides nsvMain. Each change rewrites the stored string and then reloads
 * mSearchHistories from it, so the store is what counts. The clean button empties that store.
 */
package com.dorronor.waimaibiz.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import com.common.bleutils.ValueStoreUtil
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.fragment.ThirdOrderFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagView

import kotlinx.android.synthetic.main.activity_order_search_layout.*

class OrderSearchThirdOrderActivity : BaseActivity() {

    lateinit var historyTagAdapter: TagAdapter<String>
    var mSearchHistories: ArrayList<String> = ArrayList()

    private lateinit var fragment: ThirdOrderFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search_layout)
        fragment = ThirdOrderFragment.newInstance(32, null)

        var transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fm_container, fragment)
        // commitNow attaches the fragment synchronously, so it is in place before any later search
        // writes its searchContent.
        transaction.commitNow()

        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search()
                    return true
                }
                return false
            }
        })
        iv_back.setOnClickListener {
            finish()
        }

        ivClean.setOnClickListener {
            // An empty stored string is read back by getHistoryData as no history, so the tag list
            // ends up empty.
            ValueStoreUtil.getInstance().putValue("searchHistory", "")
            getHistoryData()
        }

        // initHistory must run first, because getHistoryData calls notifyDataChanged on the
        // lateinit adapter it creates.
        initHistory();
        getHistoryData()
    }

    private fun initHistory() {
        val mInflater = LayoutInflater.from(this)

        // The adapter is built over mSearchHistories itself, so refilling that list in place and
        // calling notifyDataChanged redraws the tags.
        historyTagAdapter = object : TagAdapter<String>(mSearchHistories) {
            override fun getView(parent: FlowLayout, position: Int, searchStr: String): View {
                val textView =
                    mInflater.inflate(R.layout.item_search_tag_layout, parent, false) as TextView
                textView.text = searchStr
                return textView;
            }
        }

        tflHistorySearch.adapter = historyTagAdapter
        tflHistorySearch.setOnTagClickListener { view, position, parent ->
            if (view is TagView) {
                // The tag text is read from the TagView's first child, which is the TextView
                // inflated in getView.
                val selectedTextView = view.getChildAt(0) as TextView
                et_search.setText(selectedTextView.text.toString())
                et_search.clearFocus()
                search()
            }
            true
        }
    }

    fun search() {
        val trim = et_search.text.toString()
        if (TextUtils.isEmpty(trim)) return
        if (trim.isEmpty()) {
            Toast.makeText(this, "搜索词不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        fragment.searchContent = trim
        addHistorySearch(trim)
        nsvMain.visibility = View.GONE
    }


    private fun addHistorySearch(searchContent: String) {
        // Duplicates are skipped, and so are terms containing a comma, because history is stored
        // comma-joined; "a,b" would otherwise come back as two tags "a" and "b".
        if (!mSearchHistories.contains(searchContent) && !searchContent.contains(",")) {
            mSearchHistories.add(searchContent)
        }
        ValueStoreUtil.getInstance().putValue("searchHistory", mSearchHistories.joinToString(","))
        getHistoryData()
    }

    private fun getHistoryData() {
        mSearchHistories.clear()
        val storedHistories = ValueStoreUtil.getInstance().getValue("searchHistory") as String?
        if (!TextUtils.isEmpty(storedHistories)) {
            // Splitting the comma-joined string restores entries in the order they were added.
            var histories = storedHistories!!.split(",");
            mSearchHistories.addAll(histories)
        }
        historyTagAdapter.notifyDataChanged()
    }

}
