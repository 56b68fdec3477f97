/*
 * Shows the shop's categories in a list where they can be added, edited and reordered, in either
 * the dine-in (tangshi) or the regular mode chosen by the caller. The mode flag comes from the
 * launching intent and goes into the view model, which loads the list and sends the new order.
 * Each new list from the view model replaces the adapter's contents completely. Add and edit both
 * open AddOrModifyClassify under one request code, and a successful result reloads the list.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.CateInfoListAdapter
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.ClassificationManagerViewModel
import kotlinx.android.synthetic.main.activity_manager_classification.*

/**
 * 分类管理
 */
class ManagerClassificationActivity : AppCompatActivity() {

    private lateinit var classifyViewModel: ClassificationManagerViewModel
    private lateinit var adapter: CateInfoListAdapter
    private var mIsTangShi: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manager_classification)
        mIsTangShi = intent.getBooleanExtra(IS_TANGSHI, false)
        // The mode must be set on the view model before any request, because both loading and
        // sorting go through it.
        classifyViewModel = obtainViewModel(ClassificationManagerViewModel::class.java).apply { setTangShi(mIsTangShi) }
        initView()
        // initView must run first because the observer writes into the adapter created there, and
        // the observer is attached before the first request so the first response is not missed.
        initObserver()
        classifyViewModel.requestCateList(this)
    }

    private fun initObserver() {
        classifyViewModel.cateList.observe(this, { data ->
            adapter.clearData()
            adapter.addData(data)
            adapter.notifyDataSetChanged()
        })
    }

    private fun initView() {

        title_back.setOnClickListener { finish() }
        title_name.setText(R.string.管理分类)
        right_tv.setText(R.string.排序)
        right_tv.setVisibility(View.VISIBLE)

        rvClassification.layoutManager = LinearLayoutManager(this)
        adapter = CateInfoListAdapter(this)
        rvClassification.adapter = adapter
        // The touch helper is also handed to the adapter, presumably so item views can start drags
        // while in sort mode.
        val helper = ItemTouchHelper(ItemTouchCallBack())
        helper.attachToRecyclerView(rvClassification)
        adapter.setTouchHelper(helper)
        adapter.setOnItemClickListener { position, bean ->
            startActivityForResult(AddOrModifyClassify.buildIntent(this, bean, mIsTangShi), REQUEST_CODE_EDIT)
        }
        tvAdd.setOnClickListener {
            startActivityForResult(AddOrModifyClassify.buildIntent(this, mIsTangShi), REQUEST_CODE_EDIT)
        }
        // The view's tag holds the sort state and starts as null, read as false: the first tap
        // switches the adapter to type 19 and shows Save, and the next tap switches back to type
        // 18 and uploads the current id order.
        right_tv.setOnClickListener { view ->
            // tag 记录当前是否处于排序状态
            val isChecked = view.tag as? Boolean ?: false
            view.tag = !isChecked
            right_tv.setText(if (!isChecked) R.string.保存 else R.string.排序)
            adapter.setCurrentShowType(if (!isChecked) 19 else 18)
            adapter.notifyDataSetChanged()
            if (isChecked == true) {
                classifyViewModel.requestCateSort(this, adapter.getCateIds())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other results, such as backing out of the editor, leave the list as it is.
        if (RESULT_OK == resultCode && requestCode == REQUEST_CODE_EDIT) {
            classifyViewModel.requestCateList(this)
        }
    }

    companion object {

        private const val IS_TANGSHI = "is_tangshi"
        /**
         * Adding and editing share this code, so either one reloads the list when it returns
         * RESULT_OK.
         */
        const val REQUEST_CODE_EDIT = 18

        fun getIntent(context: Context, tangShi: Boolean): Intent {
            val intent = Intent(context, ManagerClassificationActivity::class.java)
            intent.putExtra(IS_TANGSHI, tangShi)
            return intent
        }
    }
}
