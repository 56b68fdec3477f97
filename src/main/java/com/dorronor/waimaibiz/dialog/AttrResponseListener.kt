/*
 * Turns an attribute response into input rows inside a ShopTypeDialog. The nested "data" object
 * supplies a category_id, which is stored on the dialog, and an inner "data" string, which Gson
 * parses into a list of AttrModel. For each attribute, a label and one input go into the dialog's
 * llContainer: a brand field with a suggestion list, a single-choice picker, a multi-choice picker
 * or a free-text field. Which input is used depends on attrName and attrValueType. Pickers write
 * the chosen option ids into dialog.categoryAttrMap, keyed by attribute id. A trailing save button
 * copies the category id, that map, the three type labels and the parsed list into the hosting
 * GoodsDetailActivity, then dismisses the dialog.
 */
package com.dorronor.waimaibiz.dialog

import android.app.AlertDialog
import android.graphics.Color
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.drake.engine.databinding.DataBindingComponent.setThrottleClickListener
import com.drake.engine.utils.dp
import com.google.gson.Gson
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.GoodsDetailActivity
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.interfaces.OnItemClickListener
import com.dorronor.waimaibiz.model.AttrModel
import com.dorronor.waimaibiz.model.BrandSearchModel

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import timber.log.Timber

class AttrResponseListener(private val dialog: ShopTypeDialog) : JSONObjectRequestListener {

    /**
     * The "data" field is read as a string and parsed as JSON twice: once for category_id and once
     * for the nested attribute array text. If "data" is absent, optString returns "" and the
     * JSONObject constructor throws JSONException.
     */
    override fun onResponse(response: JSONObject) {

        Timber.d(response.toString())
        val categoryId = JSONObject(response.optString("data"))
            .optString("category_id")
        // The id is stored on the dialog before the rows are built, because the save button later
        // reads dialog.categoryID rather than this local value.
        dialog.categoryID = categoryId
        // The generic element type is erased at runtime, so AttrListType supplies
        // ArrayList<AttrModel> to make Gson build AttrModel objects instead of maps.
        val attrModel =
            Gson().fromJson<ArrayList<AttrModel>>(
                JSONObject(response.optString("data"))
                    .optString("data"),
                AttrListType().type
            )
        // Each attribute gets one label followed by its input, in the order the server listed
        // them.
        for (model in attrModel) {
            val context = dialog.context
            val tv = TextView(context)
            val tvParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            tvParams.topMargin = 10.dp
            tv.layoutParams = tvParams
            // A need of "1" marks the label with a red asterisk, and "2" shows the plain name. Any
            // other value leaves the label empty, but the label is still added.
            if (model.need == "1") {
                tv.text = Html.fromHtml("<font color='red' size='24'>*</font>" + model.attrName + ":")
            } else if (model.need == "2") {
                tv.text = model.attrName + ":"
            }
            tv.setTextColor(Color.parseColor("#000000"))
            tv.textSize = 15f
            dialog.binding.llContainer.addView(tv)
            // An attribute whose name equals "品牌" always gets the searchable text field, whatever
            // its attrValueType.
            if (model.attrName == "品牌") {
                val et = EditText(context)
                val etParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                etParams.topMargin = 5.dp
                et.layoutParams = etParams
                et.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                et.setTextColor(Color.parseColor("#000000"))
                et.textSize = 15f
                et.background =
                    ResourcesCompat.getDrawable(dialog.resources, R.drawable.border_shape_gray, null)
                // The field is prefilled with any value already held in categoryAttrMap for this
                // attribute id. A missing key gives null, and setText shows an empty field.
                et.setText(dialog.categoryAttrMap[model.id])
                val brandSearchRecyclerView = RecyclerView(dialog.requireContext())
                brandSearchRecyclerView.setBackgroundResource(R.drawable.border_shape_gray)
                val manager: LinearLayoutManager = LinearLayoutManager(dialog.requireContext())
                manager.orientation = LinearLayoutManager.VERTICAL
                brandSearchRecyclerView.layoutManager = manager
                // Shared between the item click listener and the search text watcher
                val selectedId = Ref.ObjectRef<String>()
                // selectedId starts as an empty string and changes only when a suggestion is
                // clicked.
                selectedId.element = ""
                val list = ArrayList<BrandSearchModel>()
                val adapter = BrandSearchAdapter(dialog.requireContext(), list)
                adapter.setOnItemClickListener(object :
                    OnItemClickListener {
                    override fun onItemLongClick(view: View, position: Int) {}
                    // Clicking a suggestion stores its value as selectedId, hides the list and
                    // puts the same value in the field. That setText call also fires the text
                    // watcher added below.
                    override fun onItemClick(view: View, position: Int) {
                        selectedId.element = adapter.data[position].value
                        brandSearchRecyclerView.visibility = View.GONE
                        et.setText(adapter.data[position].value)
                    }
                })
                brandSearchRecyclerView.adapter = adapter
                // The watcher receives the same selectedId holder and list view that the click
                // listener updates, so typing and picking share one state.
                et.addTextChangedListener(BrandSearchTextWatcher(dialog, model, selectedId, brandSearchRecyclerView))
                // The order of addView sets the layout: label, then field, then the suggestion
                // list directly beneath it.
                dialog.binding.llContainer.addView(et)
                dialog.binding.llContainer.addView(brandSearchRecyclerView)
            } else {
                Timber.d(model.attrValueType)
                // "1" gives a single-choice dialog, "2" a multi-choice dialog and "3" a free-text
                // field. Any other type leaves only the label in the container.
                when (model.attrValueType) {
                    "1" -> {
                        val tv2 = TextView(context)
                        val tv2Params =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        tv2Params.topMargin = 10.dp
                        tv2.layoutParams = tv2Params
                        tv2.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                        tv2.text = "请选择"
                        tv2.setTextColor(Color.parseColor("#000000"))
                        tv2.textSize = 15f
                        tv2.background =
                            ResourcesCompat.getDrawable(dialog.resources, R.drawable.border_shape_gray, null)
                        // A fresh AlertDialog is built on each throttled click, listing the option
                        // values in the same order as model.optionList.
                        tv2.setThrottleClickListener {
                            val optionList: MutableList<String> = ArrayList()
                            val builder =
                                AlertDialog.Builder(dialog.context)
                            builder.setIcon(android.R.drawable.alert_dark_frame)
                            builder.setTitle("")
                            for (op in model.optionList) {
                                optionList.add(op.value)
                            }
                            // A checked index of -1 means no item starts selected, so an earlier
                            // pick is not highlighted. Because the array was built in optionList
                            // order, which indexes the matching option directly.
                            builder.setSingleChoiceItems(optionList.toTypedArray(), -1) { dialogInterface, which -> //which是你选择的哪个项的下表
                                tv2.text = model.optionList[which].value
                                // The option id, not its shown value, is saved under the attribute
                                // id. The label shows the value.
                                dialog.categoryAttrMap[model.id] = model.optionList[which].id
                                dialogInterface.dismiss()
                            }
                            builder.show()
                        }
                        dialog.binding.llContainer.addView(tv2)
                    }
                    "2" -> {
                        val tv2 = TextView(context)
                        val tv2Params =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        tv2Params.topMargin = 10.dp
                        tv2.layoutParams = tv2Params
                        tv2.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                        tv2.text = "请选择多个选项"
                        tv2.setTextColor(Color.parseColor("#000000"))
                        tv2.textSize = 15f
                        tv2.background =
                            ResourcesCompat.getDrawable(dialog.resources, R.drawable.border_shape_gray, null)
                        tv2.setThrottleClickListener {
                            val optionList: MutableList<String> = ArrayList()
                            val builder =
                                AlertDialog.Builder(dialog.context)
                            builder.setIcon(android.R.drawable.alert_dark_frame)
                            builder.setTitle("请选择多个选项")
                            // All flags start false each time the picker opens, so earlier choices
                            // are not pre-checked. The label and the map keep the old result until
                            // the confirm button is pressed.
                            val checkItemArray: MutableList<Boolean> = ArrayList()
                            for (op in model.optionList) {
                                checkItemArray.add(false)
                            }
                            // toBooleanArray makes one primitive array. The choice listener writes
                            // into it and the confirm handler reads the same array.
                            val multiChoiceItems = checkItemArray.toBooleanArray()
                            for (op in model.optionList) {
                                optionList.add(op.value)
                            }
                            builder.setMultiChoiceItems(
                                optionList.toTypedArray(),
                                multiChoiceItems
                            ) { dialog, which, isChecked -> //当选择某一项时触发此方法
                                //which是你选择的哪个项
                                multiChoiceItems[which] = isChecked
                            }
                            // On confirm, checked values and ids are joined with commas. For
                            // example, with options A (id 5), B (id 7) and C (id 9), and A and C
                            // checked, the label becomes "A,C" and the map gets "5,9". Closing the
                            // dialog without confirming changes nothing.
                            builder.setPositiveButton(
                                "确定"
                            ) { dialogInterface, which ->
                                var latitude = ""
                                var lockingId = ""
                                for (i in 0 until model.optionList.size) {
                                    Timber.d(i.toString())
                                    if (multiChoiceItems[i]) {
                                        latitude += model.optionList[i].value + ","
                                        lockingId += model.optionList[i].id + ","
                                    }
                                }
                                // With nothing checked, the label returns to the prompt text. The
                                // attribute keeps its key in the map, with an empty id string.
                                if (latitude == "") {
                                    latitude = "请选择多个选项"
                                } else {
                                    latitude =
                                        latitude.subSequence(0, latitude.length - 1).toString()   //去掉字符串中的逗号
                                }
                                // The trailing comma is dropped only when at least one id was
                                // appended.
                                if (lockingId != "") lockingId =
                                    lockingId.subSequence(0, lockingId.length - 1).toString()
                                tv2.text = latitude
                                dialog.categoryAttrMap[model.id] = lockingId
                                dialogInterface.dismiss()
                            }
                            builder.show()
                        }
                        dialog.binding.llContainer.addView(tv2)
                    }
                    "3" -> {
                        val et = EditText(context)
                        val etParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        etParams.topMargin = 5.dp
                        et.layoutParams = etParams
                        et.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                        et.setTextColor(Color.parseColor("#000000"))
                        et.textSize = 15f
                        et.background =
                            ResourcesCompat.getDrawable(dialog.resources, R.drawable.border_shape_gray, null)
                        // Free-text input is tracked by AttrTextWatcher, which receives the dialog
                        // and this attribute.
                        et.addTextChangedListener(AttrTextWatcher(dialog, model))
                        dialog.binding.llContainer.addView(et)
                    }
                }
            }
        }
        // The save button is added after the loop, so it sits below every attribute row.
        val context = dialog.context
        val btn = Button(context)
        val btnParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        btnParams.topMargin = 15.dp
        btn.layoutParams = btnParams
        btn.text = "保存"
        btn.textSize = 15f
        // The host activity must be a GoodsDetailActivity, or the cast throws. The map is assigned
        // by reference, so the activity and the dialog share the same map object. tv_type shows
        // the three type labels joined by commas, for example "X,Y,Z". attrData receives the list
        // parsed above.
        btn.setThrottleClickListener {
            (dialog.activity as GoodsDetailActivity).categoryID = dialog.categoryID
            (dialog.activity as GoodsDetailActivity).categoryAttrMap = dialog.categoryAttrMap // 存入类型I，attr的map
            (dialog.activity as GoodsDetailActivity).findViewById<TextView>(R.id.tv_type).text =
                dialog.binding.tvType1.text.toString() + "," + dialog.binding.tvType2.text + "," + dialog.binding.tvType3.text
            (dialog.activity as GoodsDetailActivity).type1 = dialog.binding.tvType1.text.toString()
            (dialog.activity as GoodsDetailActivity).type2 = dialog.binding.tvType2.text.toString()
            (dialog.activity as GoodsDetailActivity).type3 = dialog.binding.tvType3.text.toString()
            (dialog.activity as GoodsDetailActivity).attrData = attrModel
            // The dialog is dismissed only after every value has been copied to the activity.
            dialog.dismiss()
        }
        dialog.binding.llContainer.addView(btn)
    }

    /**
     * A failed request is logged. The toast appears only while the dialog still has a context,
     * because a detached fragment returns null from context.
     */
    override fun onError(anError: ANError?) {
        Timber.e(anError)
        dialog.context?.let {
            Toast.makeText(it, "属性加载失败，请重试", Toast.LENGTH_SHORT).show()
        }
    }
}
