/*
 * Shows a paged address book and returns the tapped address to the calling screen as its result.
 * Pull-to-refresh and load-more ask AddressViewModel for a page, tracked in currentPage. The
 * addressPageData observer then clears or appends adapter rows and closes the refresh or load-more
 * indicator. Deleting a row, or coming back with RESULT_OK from the edit screen, reloads from page
 * 1.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.AddressAdapter
import com.dorronor.waimaibiz.model.AddressInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.AddressViewModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_address_list.*
import java.io.Serializable

/**
 * 地址簿界面
 */
class AddressListActivity : AppCompatActivity() {
    companion object {
        private const val REQUEST_CODE_EDIT = 18

        /**
         * 保存地址信息数据的Intent传参key
         */
        const val INTENT_PARAM_ADDRESS_INFO = "addressInfo"
    }

    private lateinit var addressAdapter: AddressAdapter
    private lateinit var addressViewModel: AddressViewModel
    /**
     * Last page requested, starting at 1; the observer steps it back when a page comes back empty.
     */
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_address_list)
        initView()
        initObserver()
    }

    private fun initView() {
        title_name.setText(R.string.地址簿)
        right_tv.setText(R.string.新增)
        right_tv.visibility = View.VISIBLE
        right_tv.setOnClickListener {
            startActivityForResult(EditAddressActivity.buildIntent(this), REQUEST_CODE_EDIT)
        }
        title_back.setOnClickListener { finish() }

        srlRefresh.setRefreshHeader(ClassicsHeader(this))
        srlRefresh.setRefreshFooter(ClassicsFooter(this))
        // Refresh restarts at page 1; the observer clears the old rows when that page arrives.
        srlRefresh.setOnRefreshListener {
            currentPage = 1
            addressViewModel.requestAddressList(currentPage)
        }
        srlRefresh.setOnLoadMoreListener {
            currentPage++
            addressViewModel.requestAddressList(currentPage)
        }
        srlRefresh.autoRefresh()

        addressAdapter = AddressAdapter()
        rvAddress.apply {
            // A row tap ends this screen and hands the tapped address back to the caller.
            addressAdapter.setOnItemClickListener { position, itemData ->
                /**
                 * 点击项关闭界面，并将数据返回过去
                 */
                setResultAndFinish(itemData)
            }
            addressAdapter.setOnItemActionClickListener { position, itemData, actionType ->
                // 18: edit, 19: delete
                when (actionType) {
                    18 -> {
                        startActivityForResult(
                            EditAddressActivity.buildIntent(this@AddressListActivity, itemData),
                            REQUEST_CODE_EDIT
                        )
                    }
                    19 -> {
                        val addrId = itemData.addr_id
                        addressViewModel.requestDeleteAddress(addrId)
                    }
                }
            }
            adapter = addressAdapter
            layoutManager = LinearLayoutManager(this@AddressListActivity)
        }
    }

    private fun initObserver() {
        addressViewModel = AddressListActivity@this.obtainViewModel(AddressViewModel::class.java)
        // Page 1 replaces the list, while later pages are appended to it.
        addressViewModel.addressPageData.observe(this, Observer { addressPageData
            ->
            if (addressPageData.page == 1) {
                addressAdapter.clear()
                srlRefresh.finishRefresh()
            } else {
                srlRefresh.finishLoadMore()
            }
            val data = addressPageData.data
            if (data == null || data.isEmpty()) {
                // The page that came back empty is undone, so the next load-more asks for it
                // again. For example, if page 3 is empty, currentPage drops to 2 and load-more
                // requests page 3 again.
                currentPage--
                if (currentPage <= 0) {
                    currentPage = 1
                }
            } else {
                addressAdapter.addData(data)
                addressAdapter.notifyDataSetChanged()
            }
        })
        // The emitted value is ignored; any delete result reloads the list from the first page.
        addressViewModel.deleteResult.observe(this) {
            srlRefresh.autoRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so a RESULT_OK from any launched screen reloads the
        // list.
        if (resultCode == Activity.RESULT_OK){
            srlRefresh.autoRefresh()
        }
    }


    /**
     * 设置结果及关闭此页面
     */
    private fun setResultAndFinish(itemData: AddressInfoBean) {
        val intent = Intent()
        // The caller reads the chosen address from the result intent under
        // INTENT_PARAM_ADDRESS_INFO.
        intent.putExtra(INTENT_PARAM_ADDRESS_INFO, itemData as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
