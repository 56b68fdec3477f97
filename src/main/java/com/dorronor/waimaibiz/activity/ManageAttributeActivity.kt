/*
 * Edits a goods' attributes as a column of inflated rows and hands the edited list back through
 * the activity result. onCreate seeds the rows from the "attributes" extra that buildIntent puts
 * in. save reads every row still in the container back in screen order, so a row removed with its
 * delete button is simply absent. The same key is used for both the input extra and the result.
 */
package com.dorronor.waimaibiz.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.AttributeInfoBean
import com.dorronor.waimaibiz.utils.tipMessage

/**
 * The attributes of a goods (e.g. 辣度: 微辣, 中辣), one row each: a name and its values separated
 * by commas; 添加属性 adds a row, 删除 drops one. 完成 returns them as "attributes" when each row has
 * a name and a value.
 */
class ManageAttributeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_attribute)
        findViewById<TextView>(R.id.title_name).setText(R.string.管理属性)
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        val done = findViewById<TextView>(R.id.right_tv)
        done.setText(R.string.完成)
        done.visibility = View.VISIBLE
        done.setOnClickListener { save() }
        findViewById<View>(R.id.tvAddAttr).setOnClickListener { addRow(AttributeInfoBean()) }

        val attributes = intent.getSerializableExtra(RESULT_ATTRIBUTES) as? ArrayList<AttributeInfoBean>
        // An absent, unreadable or empty list still gives one blank row, so the screen never opens
        // with nothing to fill in.
        if (attributes.isNullOrEmpty()) addRow(AttributeInfoBean()) else attributes.forEach { addRow(it) }
    }

    private fun addRow(attribute: AttributeInfoBean) {
        val container = findViewById<LinearLayout>(R.id.llAttrs)
        val row = layoutInflater.inflate(R.layout.item_attribute_edit_layout, container, false)
        row.findViewById<EditText>(R.id.etAttrName).setText(attribute.key)
        // The values are joined with a plain comma, the form that save splits again; for example,
        // [微辣, 中辣] shows as "微辣,中辣".
        row.findViewById<EditText>(R.id.etAttrValues).setText(attribute.`val`.joinToString(","))
        // The row removes only its own view; there is no separate list to keep in step, because
        // save reads the container itself.
        row.findViewById<View>(R.id.tvDelete).setOnClickListener { container.removeView(row) }
        container.addView(row)
    }

    private fun save() {
        val container = findViewById<LinearLayout>(R.id.llAttrs)
        val attributes = ArrayList<AttributeInfoBean>()
        for (i in 0 until container.childCount) {
            val row = container.getChildAt(i)
            val key = row.findViewById<EditText>(R.id.etAttrName).text.toString().trim()
            // Splits on both the ASCII comma and the full-width comma, trims each part and drops
            // blanks, so "微辣， 中辣,," gives [微辣, 中辣].
            val values = row.findViewById<EditText>(R.id.etAttrValues).text.split(',', '，')
                .map { it.trim() }.filter { it.isNotEmpty() }
            // The first incomplete row stops the save with a tip, and nothing is returned; a
            // screen with no rows left returns an empty list as OK.
            if (key.isEmpty() || values.isEmpty()) {
                tipMessage(R.string.请将信息补充完整)
                return
            }
            attributes.add(AttributeInfoBean(key, ArrayList(values)))
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_ATTRIBUTES, attributes))
        finish()
    }

    companion object {
        private const val RESULT_ATTRIBUTES = "attributes"

        @JvmStatic
        fun buildIntent(context: Context, attributes: ArrayList<AttributeInfoBean>?): Intent =
            Intent(context, ManageAttributeActivity::class.java).putExtra(RESULT_ATTRIBUTES, attributes)
    }
}
