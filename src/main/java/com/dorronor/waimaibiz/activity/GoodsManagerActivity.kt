/*
 * Lists a merchant's goods by category, with a normal view, a batch-selection view and a sort
 * view. Changes to status, stock, sell-out and sort order go through GoodsManagerViewModel. Data
 * from the ViewModel's goodsList LiveData fills the category list. Picking a category fills the
 * horizontal sub-category list (only when the category has children) and the goods list.
 * currentShowType holds the shared mode: changeShowType swaps the visible control groups and the
 * goods adapter's mode, and changeBatchOperationState and onBackPressed read it. Selection state
 * is spread over the two adapters, ivSelectAll's selected flag and tvSelectTag's Boolean tag, and
 * both a category change and leaving batch mode reset all four.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.bleutils.ValueStoreUtil
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.CateListAdapter
import com.dorronor.waimaibiz.adapter.GoodsListAdapter
import com.dorronor.waimaibiz.adapter.SubCateListAdapter
import com.dorronor.waimaibiz.dialog.SetStockDialog
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.obtainViewModel
import com.dorronor.waimaibiz.viewmodel.GoodsManagerViewModel

class GoodsManagerActivity : AppCompatActivity() {

    private lateinit var cateListAdapter: CateListAdapter
    private lateinit var subCateListAdapter: SubCateListAdapter
    lateinit var goodsListAdapter: GoodsListAdapter
    lateinit var goodsManagerViewModel: GoodsManagerViewModel

    /**
     * Read once from the launch intent in onCreate; it picks the title and extra header views and
     * is passed on to the detail, search and category screens.
     */
    private var isTangShi = false

    companion object {

        private const val REQUEST_CODE_GOODS_DETAIL = 18
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"

        @JvmStatic
        fun buildIntent(context: Context, isTangShi: Boolean = false): Intent {
            val intent = Intent(context, GoodsManagerActivity::class.java)
            intent.putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_manager)
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        // setTangShi runs before the first requestGoodsList so that request already knows which
        // list to load.
        goodsManagerViewModel =
                obtainViewModel(this, GoodsManagerViewModel::class.java).apply {
                    setTangShi(isTangShi)
                }
        // initView must run before initObserver and the first request, because the observers use
        // the lateinit adapters and would throw if a value arrived before they were assigned.
        initView()
        initObserver()
        goodsManagerViewModel.requestGoodsList(this)
    }

    private fun initObserver() {
        // Each emission rebuilds the category list from scratch. If the adapter then reports a
        // selected category, the sub-category and goods lists are rebuilt for it, so a reload also
        // resets all selection state.
        goodsManagerViewModel.goodsList.observe(this, Observer {
            cateListAdapter.clearData();
            cateListAdapter.addData(it)
            cateListAdapter.notifyDataSetChanged()
            cateListAdapter.getSelectedItem()?.let { itemData -> doOnCateChange(itemData) }
        })
        // Lets the ViewModel switch the mode through the same path as the buttons, so the group
        // visibility and selection clearing stay the same.
        goodsManagerViewModel.showType.observe(this, Observer { changeShowType(it) })
    }


    //显示模式: 18普通, 19批量管理, 20排序
    private var currentShowType = 18


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed returns do nothing; only an OK result from the goods detail screen
        // reloads the list, and the goodsList observer then redraws everything.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        //刷新商品列表
        if (requestCode == REQUEST_CODE_GOODS_DETAIL) {
            goodsManagerViewModel.requestGoodsList(this)
        }
    }

    private fun initView() {
        if (isTangShi) {
            findViewById<TextView>(R.id.title_name).setText(R.string.堂食商品)
            findViewById<Group>(R.id.groupNormal).visibility = View.VISIBLE
            findViewById<TextView>(R.id.right_tv).setText(R.string.堂食说明)
            findViewById<TextView>(R.id.right_tv).visibility = View.VISIBLE
            // Opens the link stored in memory under "tangShiInstructionLink" in
            // IdentifyWebViewActivity; a null or empty value makes the click do nothing.
            findViewById<TextView>(R.id.right_tv).setOnClickListener {
                val link = ValueStoreUtil.getInstance()
                        .getValueInMemory("tangShiInstructionLink") as String?
                link ?: return@setOnClickListener
                if (TextUtils.isEmpty(link)) {
                    return@setOnClickListener
                }
                val intent = Intent(this, IdentifyWebViewActivity::class.java)
                intent.putExtra("url", link)
                startActivity(intent)
            }
        } else {
            findViewById<TextView>(R.id.title_name).setText(R.string.外卖商品)
        }
        findViewById<ImageView>(R.id.title_back).setOnClickListener { onBackPressed() }
        findViewById<RecyclerView>(R.id.rvClassification).layoutManager = LinearLayoutManager(this)
        cateListAdapter = CateListAdapter(this)
        findViewById<RecyclerView>(R.id.rvClassification).adapter = cateListAdapter

        findViewById<RecyclerView>(R.id.rvSubClassification).layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        subCateListAdapter = SubCateListAdapter(this)
        findViewById<RecyclerView>(R.id.rvSubClassification).adapter = subCateListAdapter

        findViewById<RecyclerView>(R.id.rvGoods).layoutManager = LinearLayoutManager(this)
        goodsListAdapter = GoodsListAdapter()
        findViewById<RecyclerView>(R.id.rvGoods).adapter = goodsListAdapter
        //change动画时长设为0,notify后没有动画
        findViewById<RecyclerView>(R.id.rvGoods).itemAnimator?.apply {
            changeDuration = 0
        }
        // The same helper is given to the adapter and attached to rvGoods, so the adapter and the
        // RecyclerView share one touch handler.
        val callBack = ItemTouchHelper(ItemTouchCallBack())
        goodsListAdapter.setTouchHelper(callBack)
        callBack.attachToRecyclerView(findViewById<RecyclerView>(R.id.rvGoods))

        cateListAdapter.setOnItemClickListener { _, data ->
            doOnCateChange(data)
        }

        // Tapping a sub-category replaces the goods list with that sub-category's products;
        // selection is handled by the sub-category adapter, not reset here.
        subCateListAdapter.setOnItemClickListener { _, data ->
            goodsListAdapter.clear()
            goodsListAdapter.addData(data.product)
            goodsListAdapter.notifyDataSetChanged()
        }

        goodsListAdapter.setOnItemClickEventListener { _, itemData, action ->
            when (action) {
                "changeStatus" -> {
                    // Toggles the sale flag: "1" becomes "0", and any other value, including null,
                    // becomes "1". The request carries a one-item id list so it can share the
                    // batch call.
                    val newStatus = if ("1" == itemData.is_onsale) "0" else "1"
                    val list = ArrayList<String>()
                    list.add(itemData.product_id)
                    goodsManagerViewModel.requestChangeGoodsStatus(this, list, newStatus)
                }
                "edit" -> {
                    startActivityForResult(
                            GoodsDetailActivity.buildIntent(this, itemData.product_id, isTangShi),
                            REQUEST_CODE_GOODS_DETAIL
                    )
                }
            }
        }

        // The adapter reports whether every item is selected. The header checkbox mirrors that,
        // and tvSelectTag is shown only while sub-categories are visible. A false value also
        // clears the tag so the label falls back to its default text.
        goodsListAdapter.setOnSelectAllChangeListener {
            findViewById<ImageView>(R.id.ivSelectAll).isSelected = it
            if (findViewById<RecyclerView>(R.id.rvSubClassification).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tvSelectTag).visibility =
                        if (findViewById<ImageView>(R.id.ivSelectAll).isSelected) View.VISIBLE else View.GONE
            }
            if (!it) {
                findViewById<TextView>(R.id.tvSelectTag).tag = null
            }
            setSelectAllTagText()
            changeBatchOperationState()
        }

        //点击排序
        findViewById<TextView>(R.id.tvSort).setOnClickListener { changeShowType(20) }
        findViewById<TextView>(R.id.tvBatchManager).setOnClickListener { changeShowType(19) }

        //控制全选
        findViewById<ImageView>(R.id.ivSelectAll).setOnClickListener {
            // Flips the header checkbox, then selects or clears every item in the goods adapter to
            // match. The tag label and batch buttons are refreshed the same way as in the
            // adapter's own callback.
            findViewById<ImageView>(R.id.ivSelectAll).isSelected =
                    !findViewById<ImageView>(R.id.ivSelectAll).isSelected
            if (findViewById<ImageView>(R.id.ivSelectAll).isSelected) {
                goodsListAdapter.selectAll()
            } else {
                goodsListAdapter.resetSelection()
            }
            goodsListAdapter.notifyDataSetChanged()
            if (findViewById<RecyclerView>(R.id.rvSubClassification).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.tvSelectTag).visibility =
                        if (findViewById<ImageView>(R.id.ivSelectAll).isSelected) View.VISIBLE else View.GONE
            }
            setSelectAllTagText()
            changeBatchOperationState()
        }

        //子标签选择
        findViewById<TextView>(R.id.tvSelectTag).setOnClickListener {
            // A missing or non-Boolean tag counts as false. Example: first tap, tag null → flag
            // false → tag true → all sub-categories' goods selected; second tap → flag true → tag
            // false → back to only the current sub-category.
            val flag = it.tag as? Boolean ?: false
            it.tag = !flag
            //设置标签
            setSelectAllTagText()
            //切换子标签
            if (!flag) {
                subCateListAdapter.doSelectAllCateGoods(true)
            } else {
                subCateListAdapter.doSelectCurrentCateGoods()
            }
        }

        findViewById<TextView>(R.id.tvSortBySales).setOnClickListener {
            goodsListAdapter.sortBySales()
            goodsListAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvSave).setOnClickListener {
            val content =
                    getString(R.string.是否保存排序)
            // Sends the ids only after the user confirms. The predicate { true } accepts every
            // item, so the whole list is sent, not just selected ones.
            showDialog(content, {
                goodsManagerViewModel.requestSortGoods(
                        this@GoodsManagerActivity,
                        goodsListAdapter.getGoodsIds { true }
                )
            })
        }

        findViewById<TextView>(R.id.tvShangjia).setOnClickListener {
            // An empty selection returns early; getSelectedGoodsIds has already shown a toast. The
            // dialog text is formatted with the selection count, and "1" is the same on-sale value
            // the single-item toggle uses.
            val selectedGoodsIds = getSelectedGoodsIds()
            if (selectedGoodsIds.isEmpty()) {
                return@setOnClickListener
            }
            val content =
                    getString(R.string.是否上架format, selectedGoodsIds.size)
            showDialog(content, {
                goodsManagerViewModel.requestChangeGoodsStatus(
                        this@GoodsManagerActivity,
                        selectedGoodsIds,
                        "1"
                )
            })
        }
        findViewById<TextView>(R.id.tvXiajia).setOnClickListener {
            val selectedGoodsIds = getSelectedGoodsIds()
            if (selectedGoodsIds.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val content = getString(R.string.是否下架format, selectedGoodsIds.size)
            showDialog(content, {
                goodsManagerViewModel.requestChangeGoodsStatus(
                        this@GoodsManagerActivity,
                        selectedGoodsIds,
                        "0"
                )
            })
        }
        findViewById<TextView>(R.id.tvGuqing).setOnClickListener {
            val selectedGoodsIds = getSelectedGoodsIds()
            if (selectedGoodsIds.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val content = getString(R.string.是否沽清format, selectedGoodsIds.size)
            showDialog(content, {
                goodsManagerViewModel.requestGuqingGoods(
                        this@GoodsManagerActivity,
                        selectedGoodsIds
                )
            })

        }
        // Checks the selection before opening the stock dialog so an empty selection shows the
        // toast instead of a dialog that could do nothing.
        findViewById<TextView>(R.id.tvKucun).setOnClickListener {
            val selectedGoodsIds = getSelectedGoodsIds()
            if (selectedGoodsIds.isNullOrEmpty()) {
                return@setOnClickListener
            }
            showSetStockDialog()
        }


        findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            startActivity(SearchGoodsActivity.buildIntent(this, isTangShi))
        }

        findViewById<TextView>(R.id.tvManagerClass).setOnClickListener {
            startActivity(ManagerClassificationActivity.getIntent(this, isTangShi))
        }

        findViewById<TextView>(R.id.tvAdd).setOnClickListener {
            startActivityForResult(
                    GoodsDetailActivity.buildIntent(this, isTangShi = isTangShi),
                    REQUEST_CODE_GOODS_DETAIL
            )
        }
    }

    /**
     * 改变批量操作按钮可用状态
     */
    private fun changeBatchOperationState() {
        // Only batch mode (19) has these buttons. showTip is false so redrawing button state never
        // shows the "nothing selected" toast; all four buttons are enabled exactly when at least
        // one id is selected.
        if (currentShowType != 19) {
            return
        }
        val selectedGoodsIds = getSelectedGoodsIds(false)
        findViewById<TextView>(R.id.tvShangjia).isEnabled = selectedGoodsIds.isNotEmpty()
        findViewById<TextView>(R.id.tvXiajia).isEnabled = selectedGoodsIds.isNotEmpty()
        findViewById<TextView>(R.id.tvGuqing).isEnabled = selectedGoodsIds.isNotEmpty()
        findViewById<TextView>(R.id.tvKucun).isEnabled = selectedGoodsIds.isNotEmpty()
    }

    private fun showSetStockDialog() {
        val dialog = SetStockDialog(this)
        // The selection is read again when the user confirms, and the value the dialog passes in
        // (it) is sent as the new stock for every selected id.
        dialog.setOnConfirmListenr {
            val selectedGoodsIds = getSelectedGoodsIds()
            if (selectedGoodsIds.isNullOrEmpty()) {
                return@setOnConfirmListenr
            }
            goodsManagerViewModel.requestSetGoodsStock(this@GoodsManagerActivity, selectedGoodsIds, it)
        }
        dialog.show()
    }

    private fun setSelectAllTagText() {
        // Skips the update while tvSelectAll is hidden. Otherwise a tag of exactly true shows the
        // "current category only" text; false or null shows the "all categories" text.
        if (findViewById<TextView>(R.id.tvSelectAll).visibility != View.VISIBLE) {
            return
        }
        val flag = findViewById<TextView>(R.id.tvSelectTag).tag as? Boolean
        findViewById<TextView>(R.id.tvSelectTag).setText(
                if (flag == true) R.string.只选择当前分类 else
        R.string.选择全部分类
        )
    }

    override fun onBackPressed() {
        // Outside normal mode, Back returns to mode 18 instead of closing the screen.
        if (currentShowType != 18) {
            changeShowType(18)
            return
        }
        super.onBackPressed()
    }

    private fun changeShowType(showType: Int) {
        if (currentShowType == showType) {
            return
        }
        // Leaving batch mode clears every selection holder: both adapters, the checkbox and the
        // tag. Re-entering batch mode then starts with nothing selected.
        if (currentShowType == 19) {
            //清除选中状态
            subCateListAdapter.doSelectAllCateGoods(false)
            goodsListAdapter.resetSelection()
            findViewById<ImageView>(R.id.ivSelectAll).setSelected(false)
            findViewById<TextView>(R.id.tvSelectTag).tag = null
        }
        // currentShowType is set before changeBatchOperationState, so the buttons are only
        // refreshed when the new mode is 19, from the selection as it is now.
        currentShowType = showType
        changeBatchOperationState()
        findViewById<Group>(R.id.groupNormal).visibility =
                if (currentShowType == 18) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.groupNormal2).visibility =
                if (currentShowType == 18) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.groupSort).visibility =
                if (currentShowType == 20) View.VISIBLE else View.GONE
        findViewById<Group>(R.id.groupBatch).visibility =
                if (currentShowType == 19) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvSelectTag).visibility = View.GONE

        //需要刷新
        goodsListAdapter.setMShowType(showType)
        goodsListAdapter.notifyDataSetChanged()
    }

    /**
     * 分类改变后处理
     */
    private fun doOnCateChange(itemData: GoodsManagerItemsBean) {
        // Order matters: the adapters and selection flags are cleared before new data is added, so
        // the old category's selections cannot carry into the new one.
        val childrenCateList = itemData.childrens
        //清空子分类下的商品
        goodsListAdapter.clear()
        //清空分类数据
        subCateListAdapter.clearData()
        //重新初始化子分类下的商品选中状态
        subCateListAdapter.resetSelection()
        //重置全选,选中标签状态
        findViewById<ImageView>(R.id.ivSelectAll).isSelected = false
        findViewById<TextView>(R.id.tvSelectTag).tag = null
        //有第二级分类
        if (!childrenCateList.isNullOrEmpty()) {
            // An empty product list is turned into null so the parent's own goods are only moved
            // when there are some.
            itemData.product?.let { if (it.isNullOrEmpty()) null else it }?.let {
                //有分类并且第一个分类的cate_id与商品的父分类id不等于时,把父分类下的商品移动到第一个分类下
                if (childrenCateList[0].cate_id != itemData.cate_id) {
                    GoodsManagerItemsBean.SubCateGoodsBean().apply {
                        cate_id = itemData.cate_id
                        parent_id = itemData.cate_id
                        title = itemData.title
                        product = it
                    }.let {
                        childrenCateList.add(0, it)
                    }
                }
            }
            // The first sub-category's goods are shown by default, which is why the parent's goods
            // are moved there first.
            goodsListAdapter.addData(childrenCateList[0].product)
            findViewById<RecyclerView>(R.id.rvSubClassification).visibility = View.VISIBLE
            subCateListAdapter.addData(childrenCateList)
        } else {
            findViewById<RecyclerView>(R.id.rvSubClassification).visibility = View.GONE
            goodsListAdapter.addData(itemData.product)
        }
        // Selection is reset again after the new data is added, so the fresh adapter contents
        // start unselected. changeBatchOperationState then disables the batch buttons.
        subCateListAdapter.doSelectAllCateGoods(false)
        goodsListAdapter.resetSelection()
        changeBatchOperationState()
        findViewById<ImageView>(R.id.ivSelectAll).isSelected = false
        findViewById<TextView>(R.id.tvSelectTag).visibility = View.GONE
        goodsListAdapter.notifyDataSetChanged()
        subCateListAdapter.notifyDataSetChanged()
    }

    /**
     * 获取选中的商品id,如果没选中会提示
     */
    private fun getSelectedGoodsIds(showTip: Boolean = true): List<String> {
        // When sub-categories are shown, ids come from the sub-category adapter, which can gather
        // selections across sub-categories. Otherwise they come from the goods list directly.
        val s = if (findViewById<RecyclerView>(R.id.rvSubClassification).visibility == View.VISIBLE)
            subCateListAdapter.getSelectedGoodsIds() else
            goodsListAdapter.getGoodsIds()
        // An empty result shows a toast only when showTip is true; callers that only redraw state
        // pass false.
        if (s.isEmpty() && showTip) {
            Toast.makeText(this, R.string.您还没有选择商品, Toast.LENGTH_SHORT).show()
        }
        return s
    }


    /**
     * Both buttons close the dialog. confirmAction runs only on the positive button, after
     * dismissing, and a null action makes it act like cancel.
     */
    private fun showDialog(
            content: String, confirmAction: (() -> Unit)? = null, leftTextRes: Int = R.string.取消,
            rightTextRes: Int = R.string.确定
    ) {
        AlertDialog.Builder(this, R.style.LightDialog)
                .setMessage(content)
                .setNegativeButton(leftTextRes) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(rightTextRes) { dialog, _ ->
                    dialog.dismiss()
                    confirmAction?.invoke()
                }
                .show()
    }

}
