package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.databinding.ItemSpecManagerLayoutBinding
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.model.SpecificationInfoBean
import com.dorronor.waimaibiz.utils.tipMessage

import org.json.JSONObject

/**
 * The specs of a goods, one editable row each (name, price, package price, stock, max stock): 沽清
 * empties a row's stock, 置满 fills it to the max, 删除 drops the row, 添加新规格 adds an empty one.
 * 完成 returns the specs as "specs" when each is complete. Dine-in goods only show theirs.
 */
class SpecificationManagerActivity : BaseActivity() {
    private val specs = ArrayList<SpecificationInfoBean>()
    private var isTangShi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specification_manager)
        isTangShi = intent.getBooleanExtra(INTENT_PARAM_IS_TANG_SHI, false)
        findViewById<TextView>(R.id.title_name).setText(R.string.管理规格)
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        val done = findViewById<TextView>(R.id.right_tv)
        done.setText(R.string.完成)
        done.visibility = if (isTangShi) View.GONE else View.VISIBLE
        done.setOnClickListener {
            if (specs.isEmpty() || !specs.all { checkIntegrity(it) }) {
                tipMessage(R.string.请将信息补充完整)
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_SPECS, specs))
            finish()
        }
        val add = findViewById<View>(R.id.tvAddSpec)
        add.visibility = done.visibility
        add.setOnClickListener { addRow(SpecificationInfoBean()) }

        (intent.getSerializableExtra(RESULT_SPECS) as? ArrayList<SpecificationInfoBean>)?.forEach { addRow(it) }
    }

    private fun addRow(spec: SpecificationInfoBean) {
        val container = findViewById<LinearLayout>(R.id.llSpecs)
        val row = ItemSpecManagerLayoutBinding.inflate(layoutInflater, container, false)
        row.spec = spec
        row.enable = !isTangShi
        row.tvGuQing.setOnClickListener { spec.sale_sku = "0" }
        row.tvZhiMan.setOnClickListener { spec.sale_sku = spec.max_sku }
        row.tvDelete.setOnClickListener {
            specs.remove(spec)
            container.removeView(row.root)
        }
        row.executePendingBindings()
        specs.add(spec)
        container.addView(row.root)
    }

    companion object {
        private const val INTENT_PARAM_IS_TANG_SHI = "isTangShi"
        private const val RESULT_SPECS = "specs"

        @JvmStatic
        @JvmOverloads
        fun buildIntent(context: Context, specs: ArrayList<SpecificationInfoBean>, isTangShi: Boolean = false): Intent =
            Intent(context, SpecificationManagerActivity::class.java)
                .putExtra(RESULT_SPECS, specs)
                .putExtra(INTENT_PARAM_IS_TANG_SHI, isTangShi)
    }
}

/** The one spec of a single-spec goods, from the goods' own name, prices and stock. */
fun getSingleSpec(goods: GoodsInfoBean): SpecificationInfoBean = SpecificationInfoBean().apply {
    spec_name = goods.title
    price = goods.price
    package_price = goods.package_price
    sale_sku = goods.sale_sku
    max_sku = goods.max_sku
}

/** A spec is complete with a name and a price. */
fun checkIntegrity(spec: SpecificationInfoBean): Boolean =
    !TextUtils.isEmpty(spec.spec_name) && !TextUtils.isEmpty(spec.price)

/** The spec as the goods create and edit calls send it in "spec". */
fun SpecificationInfoBean.toJson(): JSONObject = JSONObject()
    .put("spec_id", spec_id)
    .put("spec_name", spec_name)
    .put("price", price)
    .put("package_price", package_price)
    .put("sale_sku", sale_sku)
    .put("max_sku", max_sku)
    .put("start_selling", start_selling)
