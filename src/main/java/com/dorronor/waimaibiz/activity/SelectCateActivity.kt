/*
 * Lets the user pick categories from the merchant's category list and returns them to the caller
 * as an ArrayList of SubCateInfoBean under INTENT_PARAM_SELECTED_CATES, the same key buildIntent
 * uses to pass in the earlier selection. onCreate gives the view model the dine-in flag, builds
 * the views and adapter, registers the observer and then requests the list. Each list delivery is
 * reshaped into parent/child form, pre-marked from the incoming extra and handed to the adapter.
 * The save button reads the marked children back out of the adapter.
 */
package com.dorronor.waimaibiz.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.SelectCateListAdapter
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.utils.tipMessage
import com.dorronor.waimaibiz.viewmodel.ClassificationManagerViewModel
import com.orhanobut.hawk.Hawk

import me.xdj.view.SimpleMultiStateView

class SelectCateActivity : AppCompatActivity() {

    private lateinit var classificationViewModel: ClassificationManagerViewModel
    private lateinit var selectCateListAdapter: SelectCateListAdapter

    /**
     * Read once, when the activity object is created. A tmpl_type of "waimai" selects the
     * flattened single-group layout. Any other value, including a missing one, selects the
     * per-parent layout.
     */
    private val isWaiMai = "waimai" == Hawk.get("tmpl_type")

    companion object{
        const val INTENT_PARAM_SELECTED_CATES = "selectedCates"
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        /** With isTangShi the dine-in menu's categories are offered. */
        @JvmStatic
        fun buildIntent(context: Context, cates: ArrayList<SubCateInfoBean>?, isTangShi: Boolean): Intent{
            val intent = Intent(context, SelectCateActivity::class.java)
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            // A null or empty selection adds no extra, so the activity later reads null in both
            // cases and skips pre-marking.
            if(cates!=null && cates.isNotEmpty()){
                intent.putExtra(INTENT_PARAM_SELECTED_CATES, cates)
            }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_cate)
        classificationViewModel = obtainViewModel(ClassificationManagerViewModel::class.java)
        // Set before requestCateList is called below, so the flag is already in place when the
        // request is made.
        classificationViewModel.setTangShi(intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false))
        // initView must come first because the observer callback uses the lateinit adapter created
        // there, and it would throw if the adapter were unassigned.
        initView()
        initObserver()
        classificationViewModel.requestCateList(this)
    }

    private fun initObserver() {
        classificationViewModel.cateList.observe(this){
            //分类列表
            findViewById<SimpleMultiStateView>(R.id.sms_view).viewState = 10001

            // Clearing first makes a repeated delivery replace the rows rather than append to
            // them. Reshaping must happen before addData because both init methods rewrite the
            // delivered list object in place.
            selectCateListAdapter.clearData()
            if (isWaiMai) {
                initSelectForWaiMai(it)
            } else {
                initSelect(it)
            }
            selectCateListAdapter.addData(it)
            selectCateListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 外卖初始化选择
     * */
    private fun initSelectForWaiMai(cates: MutableList<CateInfoBean>?) {
        if(cates.isNullOrEmpty()){
            return
        }

        // Each top-level category is copied into a child entry with parent_id "0". For example,
        // [A, B, C] becomes the single list [A], whose childrens are copies of A, B and C, so
        // every category shows under one group.
        val subCateList = mutableListOf<SubCateInfoBean>()
        for (cate in cates) {
            val subCate = SubCateInfoBean()
            subCate.cate_id = cate.cate_id
            subCate.parent_id = "0"
            subCate.title = cate.title
            subCateList.add(subCate)
        }
        val parentCate = cates[0]
        parentCate.childrens = ArrayList(subCateList)
        // This mutates the list object delivered by cateList, so any other holder of that
        // reference now sees only the parent.
        cates.clear()
        cates.add(parentCate)
        val selectedCates = intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<SubCateInfoBean>
        if(selectedCates==null || selectedCates.isEmpty()){
            return
        }
        // Matching uses cate_id alone, because every child here sits under the one parent.
        parentCate.childrens.forEach { cate ->
            selectedCates.forEach {
                if (cate.cate_id == it.cate_id) {
                    cate.isSelected = true
                }
            }
        }
    }
    /**
     * 其他模式
     * */
    private fun initSelect(cates: List<CateInfoBean>?) {
        val selectedCates = intent.getSerializableExtra(INTENT_PARAM_SELECTED_CATES) as? ArrayList<SubCateInfoBean>
        if(cates.isNullOrEmpty()){
            return
        }
        //如果只有一级分类（即没有子分类）则设置一个子分类为本身
        cates.forEach { cate->
            if(cate.childrens.isNullOrEmpty()){
                // The synthesized child copies the category's own id and title and takes parent_id
                // "0".
                val subCate = SubCateInfoBean()
                subCate.cate_id = cate.cate_id
                subCate.parent_id = "0"
                subCate.title = cate.title
                val temp = mutableListOf<SubCateInfoBean>()
                temp.add(subCate)
                cate.childrens = ArrayList(temp)
            }
        }
        if(selectedCates.isNullOrEmpty()){
            return
        }
        // A local child is marked only when its category's cate_id equals the stored entry's
        // parent_id and its own cate_id equals the stored cate_id. Each stored entry is checked
        // against every category; an entry with no match marks nothing.
        selectedCates.forEach { subCate->
            cates.forEach { cate ->
                //根据父级分类id遍历查找
                if (TextUtils.equals(cate.cate_id, subCate.parent_id)) {
                    cate.childrens?.forEach { localSubCate->
                        if (localSubCate.cate_id == subCate.cate_id) {
                            localSubCate.isSelected = true
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // This is the initial state of the multi-state view before any data arrives; the observer
        // switches it to another state on each delivery.
        findViewById<SimpleMultiStateView>(R.id.sms_view).viewState = 10002
        findViewById<ImageView>(R.id.title_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_name).setText(R.string.选择分类)
        val tvSave = findViewById<TextView>(R.id.right_tv)
        tvSave.setText(R.string.保存)
        tvSave.visibility = View.VISIBLE
        tvSave.setOnClickListener {
            // With an empty selection the activity stays open and shows a tip. Otherwise the list
            // is returned under the same key buildIntent reads, so the caller can pass it into the
            // next launch.
            val selectedSubCates = selectCateListAdapter.getSelectedSubCates()
            if(selectedSubCates.isEmpty()){
                tipMessage(this@SelectCateActivity, R.string.请选择分类)
                return@setOnClickListener
            }
            val intent = Intent()
            intent.putExtra( INTENT_PARAM_SELECTED_CATES,
                selectedSubCates as ArrayList<SubCateInfoBean>?
            )
            setResult(RESULT_OK, intent)
            finish()
        }
        val rvCate = findViewById<RecyclerView>(R.id.rvCate)
        rvCate.layoutManager = LinearLayoutManager(this)
       selectCateListAdapter = SelectCateListAdapter(this)
        rvCate.adapter = selectCateListAdapter
    }

}
