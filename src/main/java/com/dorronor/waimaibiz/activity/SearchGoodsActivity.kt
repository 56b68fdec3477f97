/*
 * Searches the goods list by keyword and lets each result be edited or switched between on sale
 * and off sale. The keyboard search action sends the keyword to SearchGoodsViewModel, and this
 * activity redraws the list whenever the view model's LiveData emits. An "edit" event opens
 * GoodsDetailActivity for a result, and a successful return repeats the search with the current
 * text. The isTangShi flag comes in through the intent and is passed to the view model and to the
 * detail screen.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.GoodsListAdapter
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.SearchGoodsViewModel

import kotlinx.android.synthetic.main.activity_search_goods.*

class SearchGoodsActivity : AppCompatActivity() {
    companion object {
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"
        private const val REQUEST_CODE_GOODS_DETAIL = 0x12
        @JvmStatic
        fun buildIntent(context: Context, isTangShi: Boolean = false): Intent {
            val intent = Intent(context, SearchGoodsActivity::class.java)
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            return intent
        }
    }

    private var isTangShi: Boolean = false

    private lateinit var searchGoodsViewModel: SearchGoodsViewModel
    private lateinit var goodsListAdapter: GoodsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods)
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)

        rvGoods.layoutManager = LinearLayoutManager(this)
        searchGoodsViewModel = obtainViewModel(this, SearchGoodsViewModel::class.java)
        // The flag is set on the view model before any search request can be made.
        searchGoodsViewModel.setTangShi(isTangShi)

        goodsListAdapter = GoodsListAdapter()
        rvGoods.adapter = goodsListAdapter

        goodsListAdapter.setOnItemClickEventListener { _, itemData, eventType ->
            when (eventType) {
                /* 点击事件 */
                "edit" -> startActivityForResult(
                    GoodsDetailActivity.buildIntent(
                        this,
                        itemData.product_id,
                        isTangShi
                    ),
                    REQUEST_CODE_GOODS_DETAIL
                )
                /* 状态切换 */
                "changeStatus" -> {
                    // Flips the on-sale state: "1" becomes "0", and any other value, null
                    // included, becomes "1".
                    val targetState =
                        if ("1" == itemData.is_onsale) {
                            "0"
                        } else {
                            "1"
                        }
                    // A single product ID is wrapped in a list because the status request takes a
                    // list of IDs.
                    val productIds: ArrayList<String> = mutableListOf<String>() as ArrayList<String>
                    productIds.add(itemData.product_id)
                    searchGoodsViewModel.requestChangeGoodsStatus(
                        this,
                        productIds,
                        targetState
                    )
                }
            }

        }

        /* 监听搜索结果列表 */
        searchGoodsViewModel.getSearchGoodsList().observe(this, Observer {
            // A null or empty result shows emptyView in place of the list.
            emptyView.visibility = if (it == null || it.isEmpty()) View.VISIBLE else View.GONE
            goodsListAdapter.clear()
            goodsListAdapter.addData(it)
            goodsListAdapter.notifyDataSetChanged()
        })

        etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = etSearch.text.toString()
                if (!TextUtils.isEmpty(keyword)) {
                    searchGoodsViewModel.requestSearchGoodsList(this, keyword)
                }
                // The action is consumed even when the keyword is empty, and in that case no
                // request is sent.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        tvCancel.setOnClickListener {
            finish()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result, for example leaving the detail screen with back, skips the refresh.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // This repeats the search with whatever text is in the box; unlike the editor listener, it
        // does not first check that the text is non-empty.
        when (requestCode) {
            /* 编辑商品信息成功 */
            REQUEST_CODE_GOODS_DETAIL -> searchGoodsViewModel.requestSearchGoodsList(
                this,
                etSearch.text.toString()
            )
        }
    }

}
