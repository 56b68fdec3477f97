/*
 * Lets a user pick a goods category one level at a time and then answer that category's attributes
 * inside a dialog. Tapping a level view posts to the server. The reply either lists the next
 * level's choices in a UnitSelectDialog, or says the category is final and carries its id and
 * attribute list. Each attribute becomes a label and an input row in llContainer, and every row
 * writes its answer into categoryAttrMap. The dialog works on its own copy of the category state,
 * read from GoodsDetailActivity in initView, and writes it back to that activity only when a Save
 * button is tapped.
 */
package com.dorronor.waimaibiz.dialog

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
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

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.drake.engine.base.EngineDialogFragment
import com.drake.engine.databinding.DataBindingComponent
import com.drake.engine.utils.dp
import com.drake.tooltip.toast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.activity.GoodsDetailActivity
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.databinding.DialogShopTypeBinding
import com.dorronor.waimaibiz.interfaces.OnItemClickListener
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.AttrModel
import com.dorronor.waimaibiz.model.BrandSearchModel
import com.dorronor.waimaibiz.model.CategoryPath1Bean
import com.dorronor.waimaibiz.model.CategoryPath2Bean
import com.dorronor.waimaibiz.model.CategoryPath3Bean

import org.json.JSONObject

import timber.log.Timber

/**
 * Dialog fragment that also handles clicks on the three level views. Every access to the host goes
 * through a cast to GoodsDetailActivity, so the dialog must be shown from that activity; any other
 * host makes the cast throw on first use. The two fields below are its working state: initView
 * fills them from the activity, the rows and level choices change them, and a Save handler hands
 * them back.
 */
class ShopTypeDialog : EngineDialogFragment<DialogShopTypeBinding>(),View.OnClickListener {
    /**
     * Id of the final category the current attribute rows belong to. It is set to the empty string
     * whenever a level is chosen again, and set from the category_id of a reply that marks the
     * category as final. An empty value therefore means no final category has loaded since the
     * last level change.
     */
    var categoryID = ""

    /**
     * Answers keyed by attribute id. A single-choice row stores the chosen option's id. A
     * multi-choice row stores option ids joined by commas with no trailing comma, for example
     * "7,9". Free-text and brand rows store the typed text. The map is cleared whenever a level
     * changes, so answers given for one category never carry over to another.
     */
    var categoryAttrMap:MutableMap<String,String> = mutableMapOf()
    /**
     * Inflates the dialog layout without attaching it. The views used through binding (tvType1 to
     * tvType3 and llContainer) come from this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_shop_type, container, false)
        return rootView
    }

    /**
     * The window is styled here because by this point the dialog and its window exist. The
     * transparent background leaves only the layout's own drawing visible. The window spans the
     * full width, and its height follows the content, so it grows as rows are added to
     * llContainer.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Rebuilds the dialog from what the activity last saved: the three level texts, the category
     * id, a copy of the answers and the attribute list attrData. When attrData has rows, the same
     * kinds of rows that a server reply produces are built here, but pre-filled from the copied
     * answers, and a Save button follows them. The level views get their click handler at the end,
     * whatever attrData holds, so levels can be picked even with no saved category.
     */
    override fun initView() {
        // The level texts come from the activity's type1 to type3 fields, which the Save handlers
        // set. A level the saved category did not need was saved as an empty string.
        binding.tvType1.text = (activity as GoodsDetailActivity).type1;
        binding.tvType2.text = (activity as GoodsDetailActivity).type2;
        // An empty level is hidden, so the dialog shows only the levels the saved category used.
        // For instance, a category that was final at level one shows tvType1 alone.
        if (binding.tvType2.text == ""){
            binding.tvType2.visibility = View.GONE
        }else{
            binding.tvType2.visibility = View.VISIBLE
        }
        binding.tvType3.text = (activity as GoodsDetailActivity).type3;

        // Level three is hidden or shown by its own text only, independently of level two.
        if (binding.tvType3.text == ""){
            binding.tvType3.visibility = View.GONE
        }else{
            binding.tvType3.visibility = View.VISIBLE
        }

        // The id is taken as the activity holds it. With no saved category it is whatever empty
        // value the activity keeps.
        categoryID = (activity as GoodsDetailActivity).categoryID
        // toMutableMap builds a new map. Answers changed while the dialog is open therefore stay
        // out of the activity's map until Save assigns this map back. Closing the dialog any other
        // way leaves the activity's answers as they were.
        categoryAttrMap = (activity as GoodsDetailActivity).categoryAttrMap.toMutableMap();

        // The attribute list saved with the category. Save hands this same list back, so the rows
        // can be rebuilt the next time the dialog opens.
        val mData = (activity as GoodsDetailActivity).attrData
        // With no saved attributes nothing is added to llContainer, not even a Save button. The
        // user must then pick levels until a final category loads its rows.
        if (mData.size != 0){
            for (item in mData){
                // Label row for one attribute. Its text depends on need: "1" puts a red asterisk
                // before the name, "2" shows the name alone, and any other value leaves the label
                // with no text at all.
                val attrInfo = TextView(context)
                val attrLlParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Spacing uses the engine's dp extension, which turns density-independent units
                // into pixels. The same 10, 5, 15 and 8 values recur in every copy of these rows
                // below, so a layout change has to be made in each copy.
                attrLlParams.topMargin = 10.dp
                attrInfo.layoutParams = attrLlParams
                if (item.need == "1"){
                    attrInfo.text = Html.fromHtml("<font color='red' size='24'>*</font>"+item.attrName+":");
                }else if (item.need == "2"){
                    attrInfo.text = item.attrName+":"
                }
                attrInfo.setTextColor(Color.parseColor("#000000"))
                attrInfo.textSize = 15F
                binding.llContainer.addView(attrInfo)
                // An attribute whose name is exactly "品牌" gets a free-text field with server
                // suggestions instead of a row chosen by attrValueType. Its attrValueType is not
                // consulted at all.
                if (item.attrName == "品牌"){
                    // Text field for that attribute, bordered with the shared gray shape drawable
                    // used by every input row.
                    val attrSelect = EditText(context)
                    val attrSelectLlParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    attrSelectLlParams.topMargin = 5.dp
                    attrSelect.layoutParams = attrSelectLlParams
                    attrSelect.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                    attrSelect.setTextColor(Color.parseColor("#000000"))
                    attrSelect.textSize = 15F
                    attrSelect.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.border_shape_gray,
                        null
                    )
                    // Pre-filled from the copied answers before the watcher is attached, so
                    // setting the saved text here sends no search request and does not rewrite the
                    // map. A missing answer gives null, which shows an empty field.
                    attrSelect.setText(categoryAttrMap[item.id])

                    // Suggestion list placed directly after the field. It starts visible with an
                    // empty adapter, is refilled and shown by each search reply, and is hidden
                    // again when a suggestion is tapped.
                    val brandSearch = RecyclerView(requireContext())
                    brandSearch.setBackgroundResource(R.drawable.border_shape_gray)
                    val rvLayoutManager = LinearLayoutManager(requireContext())
                    rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
                    brandSearch.layoutManager = rvLayoutManager

                    // Text of the last tapped suggestion. The watcher compares the field against
                    // it, so writing a suggestion into the field does not start another search for
                    // that same text.
                    var selectStr = ""
                    val brandSearchAdapter = BrandSearchAdapter(requireContext(), ArrayList())
                    brandSearchAdapter.setOnItemClickListener(object : OnItemClickListener {
                        override fun onItemLongClick(view: View, position: Int) {}
                        // selectStr is set before setText on purpose. setText calls the watcher
                        // before it returns, and the watcher must already see the new value in
                        // order to skip the search. The list is then hidden; the lookup by index
                        // in llContainer finds brandSearch itself.
                        override fun onItemClick(p0: View, p1: Int) {
                            selectStr = brandSearchAdapter.getItem(p1).value
                            attrSelect.setText(brandSearchAdapter.getItem(p1).value)
                            (binding.llContainer.getChildAt(binding.llContainer.indexOfChild(brandSearch)) as RecyclerView).visibility = View.GONE
                        }
                    })
                    brandSearch.adapter = brandSearchAdapter

                    // Watches the brand field. Only afterTextChanged does any work; the other two
                    // callbacks are required by the interface and left empty.
                    attrSelect.addTextChangedListener(object: TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                        }

                        // The answer is written before the comparison, even when the text equals a
                        // picked suggestion, so the map always holds what the field shows. Typing
                        // "ab" one letter at a time stores "a", then "ab", and sends one search
                        // for each.
                        override fun afterTextChanged(p0: Editable?) {
                            categoryAttrMap[item.id] = p0.toString()
                            if (p0.toString() != selectStr){
                                // The data parameter is a JSON object built with JSONObject, e.g.
                                // {"term":"ab"} for the text ab, so quotes typed into the field
                                // come out escaped. The API parameter names the server action; the
                                // tag and priority go to the networking library unchanged.
                                AndroidNetworking.post(Api.BASE_URL)
                                    .addBodyParameter("API", "client/waimai/shop/brand_search")
                                    .addBodyParameter("data", JSONObject().put("term", p0.toString()).toString())
                                    .setTag("test")
                                    .setPriority(Priority.MEDIUM)
                                    .build()
                                    .getAsJSONObject(object : JSONObjectRequestListener {
                                        // The reply's data field is read as a JSON array string of
                                        // suggestions. Gson maps it onto BrandSearchModel items,
                                        // whose value is the text a tap writes into the field.
                                        override fun onResponse(response: JSONObject) {
                                            try {
                                                val gson = Gson()
                                                val brandSearchList = gson.fromJson<ArrayList<BrandSearchModel>>(
                                                    response.optString("data"),
                                                    object: TypeToken<ArrayList<BrandSearchModel>>() {}.type
                                                )
                                                // The adapter gets the new list, and the list is
                                                // made visible again because an earlier tap may have
                                                // hidden it. A reply that fails to parse is dropped
                                                // by the catch, so the previous suggestions stay on
                                                // screen.
                                                brandSearchAdapter.resetItems(brandSearchList)
                                                brandSearch.visibility = View.VISIBLE
                                            } catch (t: Throwable) {
                                            }
                                        }

                                        // A failed search is ignored. The field keeps its text and
                                        // the list keeps its last results.
                                        override fun onError(anError: ANError) {
                                        }
                                    })
                            }
                        }
                    });

                    // Field first, then list, so in llContainer's child order the suggestions come
                    // right after the brand field.
                    binding.llContainer.addView(attrSelect)
                    binding.llContainer.addView(brandSearch)
                }else{
                    // Logs the type code. The when below builds a value row for "1" (one choice
                    // from a list), "2" (several choices) and "3" (free text). Any other code
                    // leaves the attribute with only its label and no input.
                    Timber.d(item.attrValueType)
                    when(item.attrValueType){
                        "1" -> {
                            // Single-choice row: a bordered text view that opens a list dialog
                            // when tapped and shows the chosen option's value.
                            val attrValue = TextView(context)
                            val attrValueLlParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            attrValueLlParams.topMargin = 10.dp
                            attrValue.layoutParams = attrValueLlParams
                            attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                            attrValue.setTextColor(Color.parseColor("#000000"))
                            attrValue.textSize = 15F
                            attrValue.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.border_shape_gray,
                                null
                            )

                            // Finds which option's id matches the saved answer, leaving
                            // selectIndex at -1 when none does. Example: options with ids "10",
                            // "11" and "12" and a saved "11" give selectIndex 1. If two options
                            // shared an id, the later one would win.
                            var selectIndex = -1
                            val attrValueOptions = ArrayList<String>()
                            for (i in 0..item.optionList.size-1){
                                if (categoryAttrMap[item.id] == item.optionList[i].id){
                                    selectIndex = i
                                }
                                attrValueOptions.add(item.optionList[i].value)
                            }
                            // Option values in list order. Positions match optionList, so an index
                            // reported by the list dialog maps straight back to an option.
                            val singleChoiceItems = attrValueOptions.toTypedArray()
                            // A saved answer whose id no longer matches any option falls back to
                            // the prompt text, the same as no answer.
                            if (selectIndex == -1){
                                attrValue.text = "请选择"
                            }else{
                                attrValue.text = item.optionList[selectIndex].value
                            }

                            // A new AlertDialog is built on each tap. selectIndex is read when the
                            // row is tapped, not when it was built, so a choice made earlier while
                            // this dialog is open is checked when the list reopens.
                            DataBindingComponent.setThrottleClickListener(attrValue) {
                                val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
                                alertBuilder.setIcon(android.R.drawable.alert_dark_frame)
                                alertBuilder.setTitle("")
                                alertBuilder.setSingleChoiceItems(
                                    singleChoiceItems,
                                    selectIndex,
                                    object: DialogInterface.OnClickListener{
                                        override fun onClick(p0: DialogInterface?, p1: Int) {
                                            val actSelectIndex = p1
                                            // Picking a row commits at once: the option's id goes
                                            // into the answers, its value into the row, and the
                                            // list closes. There is no confirm button.
                                            categoryAttrMap[item.id] = item.optionList[actSelectIndex].id
                                            attrValue.text = item.optionList[actSelectIndex].value
                                            // Remembered for the next tap on this row. Without it
                                            // the list would reopen with the originally saved
                                            // choice checked.
                                            selectIndex = actSelectIndex
                                            p0?.dismiss()
                                        }
                                    }
                                )
                                alertBuilder.show()
                            }

                            binding.llContainer.addView(attrValue)
                        }
                        "2" -> {
                            // Multi-choice row: a bordered text view that opens a checklist and
                            // shows the checked values joined by commas.
                            val attrValue = TextView(context)
                            val attrValueLlParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            attrValueLlParams.topMargin = 10.dp
                            attrValue.layoutParams = attrValueLlParams
                            attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                            attrValue.setTextColor(Color.parseColor("#000000"))
                            attrValue.textSize = 15F
                            attrValue.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.border_shape_gray,
                                null
                            )


                            // The saved answer is a comma-joined id list. A missing answer becomes
                            // an empty list, so no option starts checked.
                            val splitStr = categoryAttrMap[item.id]
                            val splitStrList:List<String>
                            if(splitStr==null){
                                splitStrList = ArrayList()
                            }else{
                                splitStrList = splitStr.split(",")
                            }

                            // temp collects the values of checked options for the row text.
                            // Example: options 7 "Red", 8 "Blue" and 9 "Green" with the saved
                            // answer "7,9" give the flags [true, false, true] and temp
                            // "Red,Green,".
                            var temp = ""
                            val checkedItems:MutableList<Boolean> = ArrayList()
                            // one checked flag per option: true if its id is among the stored ids
                            Flag@ for (i in 0..item.optionList.size-1){
                                for (value in splitStrList) {
                                    if (item.optionList[i].id == value){
                                        temp += item.optionList[i].value + ","
                                        checkedItems.add(true)
                                        // Jumps to the next option once a match is found. Each
                                        // option therefore adds exactly one flag, and the flags
                                        // stay aligned with optionList even if an id appears twice
                                        // in the saved answer.
                                        continue@Flag
                                    }
                                }
                                checkedItems.add(false)
                            }

                            // Built once for the row and given to every checklist opened from it.
                            // The checklist therefore shows, and changes, the same array on each
                            // opening.
                            val multiChoiceChecked = checkedItems.toBooleanArray()

                            // The trailing comma is cut off, so the example above shows
                            // "Red,Green". With no match the row shows the prompt "请选择多个选项".
                            if (temp == ""){
                                attrValue.text = "请选择多个选项"
                            }else{
                                attrValue.text = temp.substring(0, temp.length-1)
                            }

                            DataBindingComponent.setThrottleClickListener(attrValue) {
                                val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
                                alertBuilder.setIcon(android.R.drawable.alert_dark_frame)
                                alertBuilder.setTitle("请选择多个选项")
                                // Labels are rebuilt from optionList on each tap, in the same
                                // order as the flags in multiChoiceChecked.
                                val multiChoiceItems = item.optionList.map { it.value }.toTypedArray()

                                // The array passed here is the row's shared array, so the
                                // checklist opens with the flags left by the last opening.
                                alertBuilder.setMultiChoiceItems(multiChoiceItems, multiChoiceChecked,
                                    object: DialogInterface.OnMultiChoiceClickListener {
                                        override fun onClick(p0: DialogInterface?, p1: Int, p2: Boolean) {
                                            // Each toggle is written into the shared flag array at
                                            // once, before any button is pressed.
                                            multiChoiceChecked[p1] = p2
                                        }
                                    })

                                // On confirm, every checked option adds its id and its value, in
                                // option order, to two comma-joined strings. Flags [false, true,
                                // true] for ids 7, 8 and 9 give the answer "8,9" and the row text
                                // "Blue,Green".
                                alertBuilder.setPositiveButton("确定",
                                    object: DialogInterface.OnClickListener {
                                        override fun onClick(p0: DialogInterface?, p1: Int) {
                                            var actChecked = ""
                                            var indexStr = ""
                                            for (value in multiChoiceChecked.indices) {
                                                if(multiChoiceChecked[value]){
                                                    indexStr += item.optionList[value].id + ","
                                                    actChecked += item.optionList[value].value + ","
                                                }
                                            }
                                            // With nothing checked, the answer and the row text
                                            // are left as they were rather than set to empty. The
                                            // checklist still closes.
                                            if (indexStr != ""){
                                                categoryAttrMap[item.id] = indexStr.substring(0, indexStr.length-1)
                                                attrValue.text = actChecked.substring(0, actChecked.length-1)
                                            }
                                            p0?.dismiss()
                                        }
                                    })

                                alertBuilder.show()
                            }

                            binding.llContainer.addView(attrValue)
                        }
                        "3" -> {
                            // Free-text row: an EditText whose current text is the answer.
                            val attrValue = EditText(context)
                            val attrValueLlParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            attrValueLlParams.topMargin = 5.dp
                            attrValue.layoutParams = attrValueLlParams
                            attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                            attrValue.setTextColor(Color.parseColor("#000000"))
                            attrValue.textSize = 15F
                            attrValue.background = ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.border_shape_gray,
                                null
                            )
                            // Pre-filled before the watcher is attached, so this setText does not
                            // write to the map. A missing answer shows an empty field.
                            attrValue.setText(categoryAttrMap[item.id])

                            attrValue.addTextChangedListener(object: TextWatcher {
                                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                }

                                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                }

                                // Every edit stores the whole current text. An emptied field
                                // stores an empty string rather than removing the key.
                                override fun afterTextChanged(p0: Editable?) {
                                    categoryAttrMap[item.id] = p0.toString()
                                }
                            });

                            binding.llContainer.addView(attrValue)
                        }
                    }
                }
            }
            // A single Save button after all rows. It is built only when attrData had rows.
            val attrSave = Button(context)
            val attrSaveLlParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attrSaveLlParams.topMargin = 15.dp
            attrSave.layoutParams = attrSaveLlParams
            attrSave.text = "保存"
            attrSave.textSize = 15F
            // Writes the dialog's state back to the activity: the category id, this map itself
            // rather than a copy, the three level texts and the same attribute list, then closes.
            // It leaves the activity's tv_type view alone; any level change first empties
            // llContainer, which removes this button.
            DataBindingComponent.setThrottleClickListener(attrSave) {
                (activity as GoodsDetailActivity).categoryID = categoryID
                (activity as GoodsDetailActivity).categoryAttrMap = categoryAttrMap
                (activity as GoodsDetailActivity).type1 = binding.tvType1.text.toString()
                (activity as GoodsDetailActivity).type2 = binding.tvType2.text.toString()
                (activity as GoodsDetailActivity).type3 = binding.tvType3.text.toString()
                (activity as GoodsDetailActivity).attrData = mData
                dismiss()
            }
            binding.llContainer.addView(attrSave)
        }

        // The three level views share this fragment as their click handler. onClick tells them
        // apart by view id.
        DataBindingComponent.setThrottleClickListener(binding.tvType1, this)
        DataBindingComponent.setThrottleClickListener(binding.tvType2, this)
        DataBindingComponent.setThrottleClickListener(binding.tvType3, this)
    }

    /**
     * Nothing is loaded here. All data arrives through initView from the activity, or through the
     * level requests in onClick.
     */
    override fun initData() {

    }

    /**
     * Handles taps on the three level views. Level one always asks for the level-one list. Levels
     * two and three first require the levels above them to have text, then ask the server; the
     * reply says whether that level has choices (type "2") or the category is already final (type
     * "1"), in which case it carries the category id and attributes.
     */
    override fun onClick(v: View) {
        when(v.id){
            binding.tvType1.id -> {
                // The level-one request sends no data parameter. The reply's data field is read as
                // a JSON array of CategoryPath1Bean.
                AndroidNetworking.post(Api.BASE_URL)
                    .addBodyParameter("API", "client/waimai/shop/category_path1")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        // The whole handler runs inside try, so a reply that does not parse, or
                        // any throw while building the chooser, is swallowed and the levels stay
                        // as they were.
                        override fun onResponse(response: JSONObject) {
                            try {
                                val gson = Gson()
                                val path1DataList = gson.fromJson<ArrayList<CategoryPath1Bean>>(
                                    response.optString("data"),
                                    object: TypeToken<ArrayList<CategoryPath1Bean>>() {}.type
                                )
                                // The chooser is built with the tapped view's context.
                                val dialog = UnitSelectDialog<CategoryPath1Bean>(v.context)
                                dialog.setTitle("选择商品类型")
                                dialog.setOptions(path1DataList)
                                // Picking a level-one option resets everything below it. Levels
                                // two and three are emptied and made visible again, even if an
                                // earlier final category had hidden them. The category id and the
                                // answers are cleared, and all attribute rows and the Save button
                                // are removed.
                                dialog.setOnConfirmListener { option ->
                                    binding.tvType1.text = option.path_1
                                    binding.tvType2.text = ""
                                    binding.tvType3.text = ""
                                    binding.tvType2.visibility = View.VISIBLE
                                    binding.tvType3.visibility = View.VISIBLE
                                    categoryID = ""
                                    categoryAttrMap.clear()
                                    binding.llContainer.removeAllViews()
                                }
                                dialog.show()
                            } catch (t: Throwable) {
                            }
                        }
                        // A failed level-one request is ignored; the levels stay as they were.
                        override fun onError(anError: ANError) {
                        }
                    })
            }
            // Level two needs a level-one text. Its reply has type "1" when level one is already
            // final and type "2" when level two offers choices.
            binding.tvType2.id -> {
                val type1 = binding.tvType1.text
                // Stops with a toast when level one is empty, so no request is sent without it.
                if (type1 == ""){
                    toast("请先选择一级类型！")
                    return
                }
                // The data parameter carries the level-one text by string interpolation. With
                // level one "A" it is {"category_path1":"A"}.
                AndroidNetworking.post(Api.BASE_URL)
                    .addBodyParameter("API", "client/waimai/shop/category_path2")
                    .addBodyParameter("data", "{\"category_path1\":\"${type1}\"}")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        // This handler has no try/catch, unlike the level-one handler. A data
                        // field that is missing or is not a JSON object gives no type, so nothing
                        // changes.
                        override fun onResponse(response: JSONObject) {
                            // The reply is logged in full before any check.
                            Timber.d(response.toString())
                            // A reply that arrives after the fragment has left its activity is
                            // dropped before binding or the activity is touched.
                            if (!isAdded) return
                            // The type is read from the data object. A data field of any other
                            // shape gives null, which matches neither branch below.
                            val type = response.optJSONObject("data")?.optString("type")
                            if (type == "1"){
                                // Final at level one. The level-two view is hidden, and the old
                                // answers and rows are removed before new ones are built. tvType3
                                // is left as it is.
                                binding.tvType2.visibility = View.GONE
                                categoryAttrMap.clear()
                                binding.llContainer.removeAllViews()
                                // The data object is parsed again from its string form.
                                // category_id is read from it, and the attribute list is the
                                // nested data array inside it.
                                categoryID = JSONObject(response.optString("data")).optString("category_id")
                                val gson = Gson()
                                val attrDataList = gson.fromJson<ArrayList<AttrModel>>(
                                    JSONObject(response.optString("data")).optString("data"),
                                    object: TypeToken<ArrayList<AttrModel>>() {}.type
                                )
                                // Builds one label and one value row per attribute, in the same
                                // way as initView, except that nothing is pre-filled because the
                                // answers were just cleared.
                                for (item in attrDataList){
                                    val attrInfo = TextView(context)
                                    val attrLlParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    attrLlParams.topMargin = 10.dp
                                    attrInfo.layoutParams = attrLlParams
                                    // Same labelling rule: need "1" adds the red asterisk, need
                                    // "2" shows the bare name, and any other value leaves the
                                    // label empty.
                                    if (item.need == "1"){
                                        attrInfo.text = Html.fromHtml("<font color='red' size='24'>*</font>"+item.attrName+":");
                                    }else if (item.need == "2"){
                                        attrInfo.text = item.attrName+":"
                                    }
                                    attrInfo.setTextColor(Color.parseColor("#000000"))
                                    attrInfo.textSize = 15F
                                    binding.llContainer.addView(attrInfo)
                                    // The brand attribute is matched by its exact name, as in
                                    // initView.
                                    if (item.attrName == "品牌"){
                                        val attrSelect = EditText(context)
                                        val attrSelectLlParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        attrSelectLlParams.topMargin = 5.dp
                                        attrSelect.layoutParams = attrSelectLlParams
                                        attrSelect.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                        attrSelect.setTextColor(Color.parseColor("#000000"))
                                        attrSelect.textSize = 15F
                                        attrSelect.background = ResourcesCompat.getDrawable(
                                            resources,
                                            R.drawable.border_shape_gray,
                                            null
                                        )
                                        // categoryAttrMap was cleared just above, so this lookup
                                        // gives null and the field starts empty.
                                        attrSelect.setText(categoryAttrMap[item.id])

                                        // The same suggestion list as in initView. It gets no
                                        // layout params of its own, so llContainer's defaults
                                        // apply when it is added.
                                        val brandSearch = RecyclerView(requireContext())
                                        brandSearch.setBackgroundResource(R.drawable.border_shape_gray)
                                        val rvLayoutManager =
                                            LinearLayoutManager(requireContext())
                                        rvLayoutManager.orientation =
                                            LinearLayoutManager.VERTICAL
                                        brandSearch.layoutManager = rvLayoutManager

                                        // Each brand field captures its own selectStr, adapter and
                                        // list. Two brand fields in one category would keep
                                        // separate suggestions.
                                        var selectStr = ""
                                        val brandSearchAdapter = BrandSearchAdapter(
                                            requireContext(),
                                            ArrayList()
                                        )
                                        brandSearchAdapter.setOnItemClickListener(object :
                                            OnItemClickListener {
                                            override fun onItemLongClick(view: View, position: Int) {}
                                            // Same order as before: selectStr first, so the
                                            // setText below does not trigger a search.
                                            override fun onItemClick(p0: View, p1: Int) {
                                                selectStr = brandSearchAdapter.getItem(p1).value
                                                attrSelect.setText(
                                                    brandSearchAdapter.getItem(p1).value
                                                )
                                                (binding.llContainer.getChildAt(
                                                    binding.llContainer.indexOfChild(
                                                        brandSearch
                                                    )
                                                ) as RecyclerView).visibility = View.GONE
                                            }
                                        })
                                        brandSearch.adapter = brandSearchAdapter

                                        attrSelect.addTextChangedListener(object :
                                            TextWatcher {
                                            override fun beforeTextChanged(
                                                p0: CharSequence?,
                                                p1: Int,
                                                p2: Int,
                                                p3: Int
                                            ) {

                                            }

                                            override fun onTextChanged(
                                                p0: CharSequence?,
                                                p1: Int,
                                                p2: Int,
                                                p3: Int
                                            ) {

                                            }

                                            // Stores the text, then searches unless the text is
                                            // the suggestion just picked.
                                            override fun afterTextChanged(p0: Editable?) {
                                                categoryAttrMap[item.id] = p0.toString()
                                                if (p0.toString() != selectStr) {
                                                    // Same request as in initView: the brand_search
                                                    // action with a JSON body holding the typed term.
                                                    AndroidNetworking.post(Api.BASE_URL)
                                                        .addBodyParameter(
                                                            "API",
                                                            "client/waimai/shop/brand_search"
                                                        )
                                                        .addBodyParameter(
                                                            "data",
                                                            JSONObject().put("term", p0.toString()).toString()
                                                        )
                                                        .setTag("test")
                                                        .setPriority(Priority.MEDIUM)
                                                        .build()
                                                        .getAsJSONObject(object :
                                                            JSONObjectRequestListener {
                                                            // Replaces the suggestions with the reply's data
                                                            // array and shows the list. A parse failure is
                                                            // swallowed, and the list keeps its old items.
                                                            override fun onResponse(response: JSONObject) {
                                                                try {
                                                                    val gson = Gson()
                                                                    val brandSearchList =
                                                                        gson.fromJson<ArrayList<BrandSearchModel>>(
                                                                            response.optString(
                                                                                "data"
                                                                            ),
                                                                            object : TypeToken<ArrayList<BrandSearchModel>>() {}.type
                                                                        )
                                                                    brandSearchAdapter.resetItems(
                                                                        brandSearchList
                                                                    )
                                                                    brandSearch.visibility =
                                                                        View.VISIBLE
                                                                } catch (t: Throwable) {
                                                                }
                                                            }

                                                            // A failed search leaves the list unchanged.
                                                            override fun onError(anError: ANError) {
                                                            }
                                                        })
                                                }
                                            }
                                        });

                                        // Field then list, as in the other copies, so the
                                        // suggestions come directly after the field.
                                        binding.llContainer.addView(attrSelect)
                                        binding.llContainer.addView(brandSearch)
                                    } else {
                                        Timber.d(item.attrValueType)
                                        // Type codes other than "1", "2" and "3" leave only the
                                        // label.
                                        when (item.attrValueType) {
                                            "1" -> {
                                                val attrValue = TextView(context)
                                                val attrValueLlParams =
                                                    LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                attrValueLlParams.topMargin = 10.dp
                                                attrValue.layoutParams = attrValueLlParams
                                                attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                                // Starts with the prompt, since a freshly loaded
                                                // category has no saved answer.
                                                attrValue.text = "请选择"
                                                attrValue.setTextColor(Color.parseColor("#000000"))
                                                attrValue.textSize = 15F
                                                attrValue.background =
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.border_shape_gray,
                                                        null
                                                    )

                                                // Each tap builds a new list dialog from optionList.
                                                DataBindingComponent.setThrottleClickListener(attrValue) {
                                                    val alertBuilder: AlertDialog.Builder =
                                                        AlertDialog.Builder(context)
                                                    alertBuilder.setIcon(android.R.drawable.alert_dark_frame)
                                                    alertBuilder.setTitle("")
                                                    val singleChoiceItems =
                                                        item.optionList.map { it.value }
                                                            .toTypedArray()
                                                    // -1 means no row is preselected, and this value is
                                                    // fixed. Unlike initView's row, reopening this list
                                                    // does not check the previous choice, though the row
                                                    // text still shows it.
                                                    alertBuilder.setSingleChoiceItems(
                                                        singleChoiceItems,
                                                        -1,
                                                        object : DialogInterface.OnClickListener {
                                                            override fun onClick(
                                                                p0: DialogInterface?,
                                                                p1: Int
                                                            ) {
                                                                // Commits the option id and value immediately and
                                                                // closes the list.
                                                                val actSelectIndex = p1
                                                                categoryAttrMap[item.id] =
                                                                    item.optionList[actSelectIndex].id
                                                                attrValue.text =
                                                                    item.optionList[actSelectIndex].value
                                                                p0?.dismiss()
                                                            }
                                                        }
                                                    )
                                                    alertBuilder.show()
                                                }

                                                binding.llContainer.addView(attrValue)
                                            }
                                            "2" -> {
                                                // Multi-choice row for a freshly loaded category. It
                                                // starts with the prompt text and no stored answer.
                                                val attrValue = TextView(context)
                                                val attrValueLlParams =
                                                    LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                attrValueLlParams.topMargin = 10.dp
                                                attrValue.layoutParams = attrValueLlParams
                                                attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                                attrValue.text = "请选择多个选项"
                                                attrValue.setTextColor(Color.parseColor("#000000"))
                                                attrValue.textSize = 15F
                                                attrValue.background =
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.border_shape_gray,
                                                        null
                                                    )


                                                DataBindingComponent.setThrottleClickListener(attrValue) {
                                                    val alertBuilder: AlertDialog.Builder =
                                                        AlertDialog.Builder(context)
                                                    alertBuilder.setIcon(android.R.drawable.alert_dark_frame)
                                                    alertBuilder.setTitle("请选择多个选项")
                                                    // A new all-false array is made on every tap, so
                                                    // each checklist opens with nothing checked even
                                                    // after a confirmed choice. Confirming then replaces
                                                    // the stored ids with the new selection alone.
                                                    val multiChoiceChecked =
                                                        item.optionList.map { false }
                                                            .toBooleanArray()
                                                    val multiChoiceItems =
                                                        item.optionList.map { it.value }
                                                            .toTypedArray()

                                                    // Toggles in this opening are recorded only in its
                                                    // own array.
                                                    alertBuilder.setMultiChoiceItems(
                                                        multiChoiceItems,
                                                        multiChoiceChecked,
                                                        object :
                                                            DialogInterface.OnMultiChoiceClickListener {
                                                            override fun onClick(
                                                                p0: DialogInterface?,
                                                                p1: Int,
                                                                p2: Boolean
                                                            ) {
                                                                multiChoiceChecked[p1] = p2
                                                            }
                                                        })

                                                    // Confirm joins the checked ids and values as in
                                                    // initView: checked ids 3 and 5 give the answer
                                                    // "3,5", and their values, joined the same way,
                                                    // become the row text.
                                                    alertBuilder.setPositiveButton("确定",
                                                        object : DialogInterface.OnClickListener {
                                                            override fun onClick(
                                                                p0: DialogInterface?,
                                                                p1: Int
                                                            ) {
                                                                var actChecked = ""
                                                                var indexStr = ""
                                                                for (value in multiChoiceChecked.indices) {
                                                                    if (multiChoiceChecked[value]) {
                                                                        indexStr += item.optionList[value].id + ","
                                                                        actChecked += item.optionList[value].value + ","
                                                                    }
                                                                }
                                                                // An empty selection keeps the previous answer and
                                                                // row text; the checklist still closes.
                                                                if (indexStr != "") {
                                                                    categoryAttrMap[item.id] =
                                                                        indexStr.substring(
                                                                            0,
                                                                            indexStr.length - 1
                                                                        )
                                                                    attrValue.text =
                                                                        actChecked.substring(
                                                                            0,
                                                                            actChecked.length - 1
                                                                        )
                                                                }
                                                                p0?.dismiss()
                                                            }
                                                        })

                                                    alertBuilder.show()
                                                }

                                                binding.llContainer.addView(attrValue)
                                            }
                                            "3" -> {
                                                // Free-text row with no pre-fill. Its watcher keeps
                                                // the answer equal to the field.
                                                val attrValue = EditText(context)
                                                val attrValueLlParams =
                                                    LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                attrValueLlParams.topMargin = 5.dp
                                                attrValue.layoutParams = attrValueLlParams
                                                attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                                attrValue.setTextColor(Color.parseColor("#000000"))
                                                attrValue.textSize = 15F
                                                attrValue.background =
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.border_shape_gray,
                                                        null
                                                    )

                                                attrValue.addTextChangedListener(object :
                                                    TextWatcher {
                                                    override fun beforeTextChanged(
                                                        p0: CharSequence?,
                                                        p1: Int,
                                                        p2: Int,
                                                        p3: Int
                                                    ) {

                                                    }

                                                    override fun onTextChanged(
                                                        p0: CharSequence?,
                                                        p1: Int,
                                                        p2: Int,
                                                        p3: Int
                                                    ) {

                                                    }

                                                    // Every edit stores the full text, including an
                                                    // empty string.
                                                    override fun afterTextChanged(p0: Editable?) {
                                                        categoryAttrMap[item.id] =
                                                            p0.toString()
                                                    }
                                                });

                                                binding.llContainer.addView(attrValue)
                                            }
                                        }
                                    }
                                }
                                // The Save button goes after all attribute rows, so it exists only
                                // once a final category has loaded.
                                val attrSave = Button(context)
                                val attrSaveLlParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                attrSaveLlParams.topMargin = 15.dp
                                attrSave.layoutParams = attrSaveLlParams
                                attrSave.text = "保存"
                                attrSave.textSize = 15F
                                // Final at level one, so the activity's tv_type view shows the
                                // level-one text alone. The activity receives this fragment's map
                                // and the freshly parsed attribute list, which initView rebuilds
                                // from the next time the dialog opens.
                                DataBindingComponent.setThrottleClickListener(attrSave) {
                                    (activity as GoodsDetailActivity).categoryID = categoryID
                                    (activity as GoodsDetailActivity).categoryAttrMap = (
                                        categoryAttrMap
                                    )
                                    (activity as GoodsDetailActivity).findViewById<TextView>(
                                        R.id.tv_type
                                    ).text = binding.tvType1.text
                                    (activity as GoodsDetailActivity).type1 = binding.tvType1.text.toString()
                                    (activity as GoodsDetailActivity).type2 = binding.tvType2.text.toString()
                                    (activity as GoodsDetailActivity).type3 = binding.tvType3.text.toString()
                                    (activity as GoodsDetailActivity).attrData = attrDataList
                                    dismiss()
                                }
                                // Added last so it sits below every attribute row.
                                binding.llContainer.addView(attrSave)
                            } else if (type == "2") {

                                // Level two offers choices. The nested data array is parsed as
                                // CategoryPath2Bean options and shown in the chooser. This branch
                                // has no catch, so a throw here ends the handler.
                                val gson = Gson()
                                val path2DataList = gson.fromJson<ArrayList<CategoryPath2Bean>>(
                                    JSONObject(response.optString("data")).optString("data"),
                                    object: TypeToken<ArrayList<CategoryPath2Bean>>() {}.type
                                )

                                Timber.d(path2DataList.toString())
                                // The chooser uses the context of the view tapped when the request
                                // was sent.
                                val dialog = UnitSelectDialog<CategoryPath2Bean>(v.context)
                                dialog.setTitle("选择商品类型")
                                dialog.setOptions(path2DataList)
                                // Choosing a level-two option empties and shows level three, then
                                // drops the category id, answers and rows. No attribute request is
                                // made here; the user continues by tapping level three.
                                dialog.setOnConfirmListener { option ->
                                    binding.tvType2.text = option.path_2
                                    binding.tvType3.text = ""
                                    binding.tvType3.visibility = View.VISIBLE
                                    categoryID = ""
                                    categoryAttrMap.clear()
                                    binding.llContainer.removeAllViews()
                                }
                                dialog.show()
                            }
                        }
                        // A failed level-two request is ignored.
                        override fun onError(anError: ANError) {
                        }
                    })
            }
            // Level three needs both upper levels. Its reply uses the same type codes: "1" when
            // level two is already final, "2" when level three offers choices.
            binding.tvType3.id -> {
                val type1 = binding.tvType1.text
                // Level one is checked before level two, so with both empty only the level-one
                // message is shown.
                if (type1 == ""){
                    toast("请先选择一级类型！")
                    return
                }
                val type2 = binding.tvType2.text
                if (type2 == ""){
                    toast("请先选择二级类型！")
                    return
                }
                // Both texts are interpolated into the body. Levels "A" and "B" give
                // {"category_path1":"A","category_path2":"B"}. type1 and type2 are also captured
                // for the attribute request made after a level-three choice.
                AndroidNetworking.post(Api.BASE_URL)
                    .addBodyParameter("API", "client/waimai/shop/category_path3")
                    .addBodyParameter("data", "{\"category_path1\":\"${type1}\",\"category_path2\":\"${type2}\"}")
                    .setTag("test")
                    .setPriority(Priority.MEDIUM)
                    .build()
                    .getAsJSONObject(object : JSONObjectRequestListener {
                        // This handler has no try/catch either. A data field that is missing or
                        // is not an object gives no type, so nothing changes.
                        override fun onResponse(response: JSONObject) {
                            // The full reply is logged before the guard below.
                            Timber.d(response.toString())
                            // Same guard as for level two: a late reply for a detached fragment is
                            // dropped.
                            if (!isAdded) return
                            val type = response.optJSONObject("data")?.optString("type")
                            if (type == "1"){
                                // Final at level two. Level three is hidden, then the old answers
                                // and rows are cleared.
                                binding.tvType3.visibility = View.GONE
                                categoryAttrMap.clear()
                                binding.llContainer.removeAllViews()

                                // category_id comes from the data object, and the attribute list
                                // from its nested data array, as in the level-two reply.
                                categoryID = JSONObject(response.optString("data")).optString("category_id")
                                val gson = Gson()
                                val attrDataList = gson.fromJson<ArrayList<AttrModel>>(
                                    JSONObject(response.optString("data")).optString("data"),
                                    object: TypeToken<ArrayList<AttrModel>>() {}.type
                                )
                                // Rows are built as for a category final at level one, all
                                // starting empty because the map was just cleared.
                                for (item in attrDataList){
                                    val attrInfo = TextView(context)
                                    val attrLlParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    attrLlParams.topMargin = 10.dp
                                    attrInfo.layoutParams = attrLlParams
                                    if (item.need == "1"){
                                        attrInfo.text = Html.fromHtml("<font color='red' size='24'>*</font>"+item.attrName+":");
                                    }else if (item.need == "2"){
                                        attrInfo.text = item.attrName+":"
                                    }
                                    attrInfo.setTextColor(Color.parseColor("#000000"))
                                    attrInfo.textSize = 15F
                                    binding.llContainer.addView(attrInfo)
                                    // Brand attribute, matched by exact name, gets the search
                                    // field and suggestion list.
                                    if (item.attrName == "品牌"){
                                        val attrSelect = EditText(context)
                                        val attrSelectLlParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        attrSelectLlParams.topMargin = 5.dp
                                        attrSelect.layoutParams = attrSelectLlParams
                                        attrSelect.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                        attrSelect.setTextColor(Color.parseColor("#000000"))
                                        attrSelect.textSize = 15F
                                        attrSelect.background = ResourcesCompat.getDrawable(
                                            resources,
                                            R.drawable.border_shape_gray,
                                            null
                                        )
                                        // The map was cleared above, so the field starts empty.
                                        attrSelect.setText(categoryAttrMap[item.id])

                                        val brandSearch = RecyclerView(requireContext())
                                        brandSearch.setBackgroundResource(R.drawable.border_shape_gray)
                                        val rvLayoutManager =
                                            LinearLayoutManager(requireContext())
                                        rvLayoutManager.orientation =
                                            LinearLayoutManager.VERTICAL
                                        brandSearch.layoutManager = rvLayoutManager

                                        // Last picked suggestion for this field only; it stops the
                                        // watcher from searching for text a tap just wrote.
                                        var selectStr = ""
                                        val brandSearchAdapter = BrandSearchAdapter(
                                            requireContext(),
                                            ArrayList()
                                        )
                                        brandSearchAdapter.setOnItemClickListener(object :
                                            OnItemClickListener {
                                            override fun onItemLongClick(view: View, position: Int) {}
                                            // selectStr is updated before setText so the watcher
                                            // skips the search, then the list is hidden.
                                            override fun onItemClick(p0: View, p1: Int) {
                                                selectStr = brandSearchAdapter.getItem(p1).value
                                                attrSelect.setText(
                                                    brandSearchAdapter.getItem(p1).value
                                                )
                                                (binding.llContainer.getChildAt(
                                                    binding.llContainer.indexOfChild(
                                                        brandSearch
                                                    )
                                                ) as RecyclerView).visibility = View.GONE
                                            }
                                        })
                                        brandSearch.adapter = brandSearchAdapter

                                        attrSelect.addTextChangedListener(object :
                                            TextWatcher {
                                            override fun beforeTextChanged(
                                                p0: CharSequence?,
                                                p1: Int,
                                                p2: Int,
                                                p3: Int
                                            ) {

                                            }

                                            override fun onTextChanged(
                                                p0: CharSequence?,
                                                p1: Int,
                                                p2: Int,
                                                p3: Int
                                            ) {

                                            }

                                            // Stores every edit, and searches for any text that is
                                            // not the picked suggestion.
                                            override fun afterTextChanged(p0: Editable?) {
                                                categoryAttrMap[item.id] = p0.toString()
                                                if (p0.toString() != selectStr) {
                                                    AndroidNetworking.post(Api.BASE_URL)
                                                        .addBodyParameter(
                                                            "API",
                                                            "client/waimai/shop/brand_search"
                                                        )
                                                        .addBodyParameter(
                                                            "data",
                                                            JSONObject().put("term", p0.toString()).toString()
                                                        )
                                                        .setTag("test")
                                                        .setPriority(Priority.MEDIUM)
                                                        .build()
                                                        .getAsJSONObject(object :
                                                            JSONObjectRequestListener {
                                                            // Refills and shows the list from the reply's data
                                                            // array; parse failures are swallowed.
                                                            override fun onResponse(response: JSONObject) {
                                                                try {
                                                                    val gson = Gson()
                                                                    val brandSearchList =
                                                                        gson.fromJson<ArrayList<BrandSearchModel>>(
                                                                            response.optString(
                                                                                "data"
                                                                            ),
                                                                            object : TypeToken<ArrayList<BrandSearchModel>>() {}.type
                                                                        )
                                                                    brandSearchAdapter.resetItems(
                                                                        brandSearchList
                                                                    )
                                                                    brandSearch.visibility =
                                                                        View.VISIBLE
                                                                } catch (t: Throwable) {
                                                                }
                                                            }

                                                            // Search failures are ignored.
                                                            override fun onError(anError: ANError) {
                                                            }
                                                        })
                                                }
                                            }
                                        });

                                        // Field, then its list.
                                        binding.llContainer.addView(attrSelect)
                                        binding.llContainer.addView(brandSearch)
                                    } else {
                                        Timber.d(item.attrValueType)
                                        // Same type codes: "1" single choice, "2" several choices,
                                        // "3" free text; others get no input.
                                        when (item.attrValueType) {
                                            "1" -> {
                                                val attrValue = TextView(context)
                                                val attrValueLlParams =
                                                    LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                attrValueLlParams.topMargin = 10.dp
                                                attrValue.layoutParams = attrValueLlParams
                                                attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                                // Prompt text until an option is picked.
                                                attrValue.text = "请选择"
                                                attrValue.setTextColor(Color.parseColor("#000000"))
                                                attrValue.textSize = 15F
                                                attrValue.background =
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.border_shape_gray,
                                                        null
                                                    )

                                                DataBindingComponent.setThrottleClickListener(attrValue) {
                                                    val alertBuilder: AlertDialog.Builder =
                                                        AlertDialog.Builder(context)
                                                    alertBuilder.setIcon(android.R.drawable.alert_dark_frame)
                                                    alertBuilder.setTitle("")
                                                    val singleChoiceItems =
                                                        item.optionList.map { it.value }
                                                            .toTypedArray()
                                                    // No row is preselected on any opening, since -1 is
                                                    // passed each time.
                                                    alertBuilder.setSingleChoiceItems(
                                                        singleChoiceItems,
                                                        -1,
                                                        object : DialogInterface.OnClickListener {
                                                            override fun onClick(
                                                                p0: DialogInterface?,
                                                                p1: Int
                                                            ) {
                                                                // Commits the picked option's id and value and
                                                                // closes the list.
                                                                val actSelectIndex = p1
                                                                categoryAttrMap[item.id] =
                                                                    item.optionList[actSelectIndex].id
                                                                attrValue.text =
                                                                    item.optionList[actSelectIndex].value
                                                                p0?.dismiss()
                                                            }
                                                        }
                                                    )
                                                    alertBuilder.show()
                                                }

                                                binding.llContainer.addView(attrValue)
                                            }
                                            "2" -> {
                                                // Multi-choice row, starting with the prompt text.
                                                val attrValue = TextView(context)
                                                val attrValueLlParams =
                                                    LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                attrValueLlParams.topMargin = 10.dp
                                                attrValue.layoutParams = attrValueLlParams
                                                attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                                attrValue.text = "请选择多个选项"
                                                attrValue.setTextColor(Color.parseColor("#000000"))
                                                attrValue.textSize = 15F
                                                attrValue.background =
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.border_shape_gray,
                                                        null
                                                    )


                                                DataBindingComponent.setThrottleClickListener(attrValue) {
                                                    val alertBuilder: AlertDialog.Builder =
                                                        AlertDialog.Builder(context)
                                                    alertBuilder.setIcon(android.R.drawable.alert_dark_frame)
                                                    alertBuilder.setTitle("请选择多个选项")
                                                    // A new all-false array on each tap, so previous
                                                    // checks are not shown when the list reopens.
                                                    val multiChoiceChecked =
                                                        item.optionList.map { false }
                                                            .toBooleanArray()
                                                    val multiChoiceItems =
                                                        item.optionList.map { it.value }
                                                            .toTypedArray()

                                                    alertBuilder.setMultiChoiceItems(
                                                        multiChoiceItems,
                                                        multiChoiceChecked,
                                                        object :
                                                            DialogInterface.OnMultiChoiceClickListener {
                                                            override fun onClick(
                                                                p0: DialogInterface?,
                                                                p1: Int,
                                                                p2: Boolean
                                                            ) {
                                                                multiChoiceChecked[p1] = p2
                                                            }
                                                        })

                                                    // Confirm collects checked ids and values in option
                                                    // order and stores them comma-joined.
                                                    alertBuilder.setPositiveButton("确定",
                                                        object : DialogInterface.OnClickListener {
                                                            override fun onClick(
                                                                p0: DialogInterface?,
                                                                p1: Int
                                                            ) {
                                                                var actChecked = ""
                                                                var indexStr = ""
                                                                for (value in multiChoiceChecked.indices) {
                                                                    if (multiChoiceChecked[value]) {
                                                                        indexStr += item.optionList[value].id + ","
                                                                        actChecked += item.optionList[value].value + ","
                                                                    }
                                                                }
                                                                // Nothing checked leaves the previous answer and
                                                                // text in place.
                                                                if (indexStr != "") {
                                                                    categoryAttrMap[item.id] =
                                                                        indexStr.substring(
                                                                            0,
                                                                            indexStr.length - 1
                                                                        )
                                                                    attrValue.text =
                                                                        actChecked.substring(
                                                                            0,
                                                                            actChecked.length - 1
                                                                        )
                                                                }
                                                                p0?.dismiss()
                                                            }
                                                        })

                                                    alertBuilder.show()
                                                }

                                                binding.llContainer.addView(attrValue)
                                            }
                                            "3" -> {
                                                // Free-text row, empty at first.
                                                val attrValue = EditText(context)
                                                val attrValueLlParams =
                                                    LinearLayout.LayoutParams(
                                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                                    )
                                                attrValueLlParams.topMargin = 5.dp
                                                attrValue.layoutParams = attrValueLlParams
                                                attrValue.setPadding(15.dp, 8.dp, 15.dp, 8.dp)
                                                attrValue.setTextColor(Color.parseColor("#000000"))
                                                attrValue.textSize = 15F
                                                attrValue.background =
                                                    ResourcesCompat.getDrawable(
                                                        resources,
                                                        R.drawable.border_shape_gray,
                                                        null
                                                    )

                                                attrValue.addTextChangedListener(object :
                                                    TextWatcher {
                                                    override fun beforeTextChanged(
                                                        p0: CharSequence?,
                                                        p1: Int,
                                                        p2: Int,
                                                        p3: Int
                                                    ) {

                                                    }

                                                    override fun onTextChanged(
                                                        p0: CharSequence?,
                                                        p1: Int,
                                                        p2: Int,
                                                        p3: Int
                                                    ) {

                                                    }

                                                    // The map always mirrors the current field text.
                                                    override fun afterTextChanged(p0: Editable?) {
                                                        categoryAttrMap[item.id] =
                                                            p0.toString()
                                                    }
                                                });

                                                binding.llContainer.addView(attrValue)
                                            }
                                        }
                                    }
                                }
                                // Save button, added after all attribute rows.
                                val attrSave = Button(context)
                                val attrSaveLlParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                attrSaveLlParams.topMargin = 15.dp
                                attrSave.layoutParams = attrSaveLlParams
                                attrSave.text = "保存"
                                attrSave.textSize = 15F
                                // Final at level two, so tv_type shows the first two levels joined
                                // by a comma, for example "A,B". type3 is saved as whatever
                                // tvType3 holds.
                                DataBindingComponent.setThrottleClickListener(attrSave) {
                                    (activity as GoodsDetailActivity).categoryID = categoryID
                                    (activity as GoodsDetailActivity).categoryAttrMap = (
                                        categoryAttrMap
                                    )
                                    (activity as GoodsDetailActivity).findViewById<TextView>(
                                        R.id.tv_type
                                    ).text = "${binding.tvType1.text},${binding.tvType2.text}"
                                    (activity as GoodsDetailActivity).type1 = binding.tvType1.text.toString()
                                    (activity as GoodsDetailActivity).type2 = binding.tvType2.text.toString()
                                    (activity as GoodsDetailActivity).type3 = binding.tvType3.text.toString()
                                    (activity as GoodsDetailActivity).attrData = attrDataList
                                    dismiss()
                                }
                                // Added last, below the rows.
                                binding.llContainer.addView(attrSave)
                            } else if (type == "2") {
                                // Level three offers choices. They are parsed from the nested data
                                // array as CategoryPath3Bean and offered in the chooser; this
                                // branch has no catch either.
                                val gson = Gson()
                                val path3DataList = gson.fromJson<ArrayList<CategoryPath3Bean>>(
                                    JSONObject(response.optString("data")).optString("data"),
                                    object: TypeToken<ArrayList<CategoryPath3Bean>>() {}.type
                                )
                                Timber.d(path3DataList.toString())
                                // The chooser again uses the tapped view's context.
                                val dialog = UnitSelectDialog<CategoryPath3Bean>(v.context)
                                dialog.setTitle("选择商品类型")
                                dialog.setOptions(path3DataList)
                                // Choosing a level-three option leads straight to the attribute
                                // request, sent with all three level texts. With levels "A", "B"
                                // and "C" the body is
                                // {"category_path1":"A","category_path2":"B","category_path3":
                                // "C"}.
                                dialog.setOnConfirmListener { option ->
                                    binding.tvType3.text = option.path_3
                                    // The old category no longer applies until the attribute
                                    // response arrives, so its id and answers are cleared.
                                    categoryID = ""
                                    categoryAttrMap.clear()
                                    binding.llContainer.removeAllViews()

                                    //商品属性
                                    AndroidNetworking.post(Api.BASE_URL)
                                        .addBodyParameter("API", "client/waimai/shop/category_attr")
                                        .addBodyParameter("data", "{\"category_path1\":\"${type1}\",\"category_path2\":\"${type2}\",\"category_path3\": \"${option.path_3}\"}")
                                        .setTag("test")
                                        .setPriority(Priority.MEDIUM)
                                        .build()
                                        .getAsJSONObject(object : JSONObjectRequestListener {
                                            // Handles the category_attr reply. There is no isAdded
                                            // check, but the whole body runs inside try, so a
                                            // throw at any step stops building without a message.
                                            override fun onResponse(response: JSONObject) {
                                                try {
                                                    // The category id is set first, and it stays set
                                                    // even if the attribute list that follows fails to
                                                    // parse.
                                                    categoryID = JSONObject(response.optString("data")).optString("category_id")
                                                    val gson = Gson()
                                                    // The attribute list is the nested data array inside
                                                    // the reply's data object, as in the other
                                                    // final-category replies.
                                                    val attrDataList = gson.fromJson<ArrayList<AttrModel>>(
                                                        JSONObject(response.optString("data")).optString("data"),
                                                        object: TypeToken<ArrayList<AttrModel>>() {}.type
                                                    )
                                                    // Rows are built as for the other final categories,
                                                    // empty because the answers were cleared when the
                                                    // option was chosen.
                                                    for (item in attrDataList){
                                                        val attrInfo = TextView(context)
                                                        val attrLlParams = LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                        )
                                                        attrLlParams.topMargin = 10.dp
                                                        attrInfo.layoutParams = attrLlParams
                                                        if (item.need == "1"){
                                                            attrInfo.text = Html.fromHtml("<font color='red' size='24'>*</font>"+item.attrName+":");
                                                        }else if (item.need == "2"){
                                                            attrInfo.text = item.attrName+":"
                                                        }
                                                        attrInfo.setTextColor(Color.parseColor("#000000"))
                                                        attrInfo.textSize = 15F
                                                        binding.llContainer.addView(attrInfo)
                                                        // Brand attribute, matched by exact name.
                                                        if (item.attrName == "品牌"){
                                                            val attrSelect = EditText(context)
                                                            val attrSelectLlParams =
                                                                LinearLayout.LayoutParams(
                                                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                                )
                                                            attrSelectLlParams.topMargin = 5.dp
                                                            attrSelect.layoutParams =
                                                                attrSelectLlParams
                                                            attrSelect.setPadding(
                                                                15.dp,
                                                                8.dp,
                                                                15.dp,
                                                                8.dp
                                                            )
                                                            attrSelect.setTextColor(Color.parseColor("#000000"))
                                                            attrSelect.textSize = 15F
                                                            attrSelect.background =
                                                                ResourcesCompat.getDrawable(
                                                                    resources,
                                                                    R.drawable.border_shape_gray,
                                                                    null
                                                                )
                                                            // The map was cleared on selection, so the field
                                                            // starts empty.
                                                            attrSelect.setText(categoryAttrMap[item.id])

                                                            val brandSearch =
                                                                RecyclerView(requireContext())
                                                            // Unlike the other suggestion lists, this one gets
                                                            // explicit wrap-content width and height, and its
                                                            // border through ResourcesCompat.
                                                            val brandSearchLlParams =
                                                                LinearLayout.LayoutParams(
                                                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                                                )
                                                            brandSearch.layoutParams =
                                                                brandSearchLlParams
                                                            brandSearch.background =
                                                                ResourcesCompat.getDrawable(
                                                                    resources,
                                                                    R.drawable.border_shape_gray,
                                                                    null
                                                                )
                                                            val rvLayoutManager =
                                                                LinearLayoutManager(
                                                                    requireContext()
                                                                )
                                                            rvLayoutManager.orientation =
                                                                LinearLayoutManager.VERTICAL
                                                            brandSearch.layoutManager =
                                                                rvLayoutManager

                                                            // This field's last picked suggestion, used to skip
                                                            // a search for text a tap just wrote.
                                                            var selectStr = ""
                                                            val brandSearchAdapter =
                                                                BrandSearchAdapter(
                                                                    requireContext(),
                                                                    ArrayList()
                                                                )
                                                            brandSearchAdapter.setOnItemClickListener(
                                                                object : OnItemClickListener {
                                                                    override fun onItemLongClick(view: View, position: Int) {}
                                                                    override fun onItemClick(
                                                                        p0: View,
                                                                        p1: Int
                                                                    ) {
                                                                        // Set before setText so that the watcher, which runs
                                                                        // during setText, sees the match and does not
                                                                        // search.
                                                                        selectStr =
                                                                            brandSearchAdapter.getItem(
                                                                                p1
                                                                            ).value
                                                                        attrSelect.setText(
                                                                            brandSearchAdapter.getItem(
                                                                                p1
                                                                            ).value
                                                                        )
                                                                        (binding.llContainer.getChildAt(
                                                                            binding.llContainer.indexOfChild(
                                                                                brandSearch
                                                                            )
                                                                        ) as RecyclerView).visibility =
                                                                            View.GONE
                                                                    }
                                                                })
                                                            brandSearch.adapter =
                                                                brandSearchAdapter

                                                            attrSelect.addTextChangedListener(
                                                                object : TextWatcher {
                                                                    override fun beforeTextChanged(
                                                                        p0: CharSequence?,
                                                                        p1: Int,
                                                                        p2: Int,
                                                                        p3: Int
                                                                    ) {

                                                                    }

                                                                    override fun onTextChanged(
                                                                        p0: CharSequence?,
                                                                        p1: Int,
                                                                        p2: Int,
                                                                        p3: Int
                                                                    ) {

                                                                    }

                                                                    override fun afterTextChanged(
                                                                        p0: Editable?
                                                                    ) {
                                                                        // The text is stored as the answer on every change.
                                                                        categoryAttrMap[item.id] =
                                                                            p0.toString()
                                                                        // Searches only for text that differs from the
                                                                        // picked suggestion.
                                                                        if (p0.toString() != selectStr) {
                                                                            AndroidNetworking.post(
                                                                                Api.BASE_URL
                                                                            )
                                                                                .addBodyParameter(
                                                                                    "API",
                                                                                    "client/waimai/shop/brand_search"
                                                                                )
                                                                                .addBodyParameter(
                                                                                    "data",
                                                                                    JSONObject().put("term", p0.toString()).toString()
                                                                                )
                                                                                .setTag("test")
                                                                                .setPriority(
                                                                                    Priority.MEDIUM
                                                                                )
                                                                                .build()
                                                                                .getAsJSONObject(
                                                                                    object :
                                                                                        JSONObjectRequestListener {
                                                                                        override fun onResponse(
                                                                                            response: JSONObject
                                                                                        ) {
                                                                                            // Parses the suggestion array from the reply's data
                                                                                            // field, refills the adapter and shows the list;
                                                                                            // failures are swallowed.
                                                                                            try {
                                                                                                val gson =
                                                                                                    Gson()
                                                                                                val brandSearchList =
                                                                                                    gson.fromJson<ArrayList<BrandSearchModel>>(
                                                                                                        response.optString(
                                                                                                            "data"
                                                                                                        ),
                                                                                                        object :
                                                                                                            TypeToken<ArrayList<BrandSearchModel>>() {}.type
                                                                                                    )
                                                                                                brandSearchAdapter.resetItems(
                                                                                                    brandSearchList
                                                                                                )
                                                                                                brandSearch.visibility =
                                                                                                    View.VISIBLE
                                                                                            } catch (
                                                                                                t: Throwable
                                                                                            ) {
                                                                                            }
                                                                                        }

                                                                                        // Search failures are ignored.
                                                                                        override fun onError(
                                                                                            anError: ANError
                                                                                        ) {
                                                                                        }
                                                                                    })
                                                                        }
                                                                    }
                                                                });

                                                            // The brand field goes in before its suggestion
                                                            // list.
                                                            binding.llContainer.addView(
                                                                attrSelect
                                                            )
                                                            binding.llContainer.addView(
                                                                brandSearch
                                                            )
                                                        } else {
                                                            // Same type codes as the other rows; an unknown code
                                                            // adds no input.
                                                            Timber.d(item.attrValueType)
                                                            when (item.attrValueType) {
                                                                "1" -> {
                                                                    val attrValue =
                                                                        TextView(context)
                                                                    val attrValueLlParams =
                                                                        LinearLayout.LayoutParams(
                                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                                        )
                                                                    attrValueLlParams.topMargin =
                                                                        10.dp
                                                                    attrValue.layoutParams =
                                                                        attrValueLlParams
                                                                    attrValue.setPadding(
                                                                        15.dp,
                                                                        8.dp,
                                                                        15.dp,
                                                                        8.dp
                                                                    )
                                                                    // Starts with the prompt text, as there is no answer
                                                                    // yet.
                                                                    attrValue.text = "请选择"
                                                                    attrValue.setTextColor(
                                                                        Color.parseColor(
                                                                            "#000000"
                                                                        )
                                                                    )
                                                                    attrValue.textSize =
                                                                        15F
                                                                    attrValue.background =
                                                                        ResourcesCompat.getDrawable(
                                                                            resources,
                                                                            R.drawable.border_shape_gray,
                                                                            null
                                                                        )

                                                                    DataBindingComponent.setThrottleClickListener(attrValue) {
                                                                        val alertBuilder: AlertDialog.Builder =
                                                                            AlertDialog.Builder(
                                                                                context
                                                                            )
                                                                        alertBuilder.setIcon(
                                                                            android.R.drawable.alert_dark_frame
                                                                        )
                                                                        alertBuilder.setTitle(
                                                                            ""
                                                                        )
                                                                        val singleChoiceItems =
                                                                            item.optionList.map { it.value }
                                                                                .toTypedArray()
                                                                        // Nothing is preselected when the list opens, on
                                                                        // every tap.
                                                                        alertBuilder.setSingleChoiceItems(
                                                                            singleChoiceItems,
                                                                            -1,
                                                                            object :
                                                                                DialogInterface.OnClickListener {
                                                                                override fun onClick(
                                                                                    p0: DialogInterface?,
                                                                                    p1: Int
                                                                                ) {
                                                                                    // The tapped index picks the option whose id is
                                                                                    // stored and whose value is shown.
                                                                                    val actSelectIndex =
                                                                                        p1
                                                                                    categoryAttrMap[item.id] =
                                                                                        item.optionList[actSelectIndex].id
                                                                                    attrValue.text =
                                                                                        item.optionList[actSelectIndex].value
                                                                                    p0?.dismiss()
                                                                                }
                                                                            }
                                                                        )
                                                                        alertBuilder.show()
                                                                    }

                                                                    binding.llContainer.addView(
                                                                        attrValue
                                                                    )
                                                                }
                                                                "2" -> {
                                                                    // Multi-choice row for the level-three category,
                                                                    // starting with the prompt text.
                                                                    val attrValue =
                                                                        TextView(context)
                                                                    val attrValueLlParams =
                                                                        LinearLayout.LayoutParams(
                                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                                        )
                                                                    attrValueLlParams.topMargin =
                                                                        10.dp
                                                                    attrValue.layoutParams =
                                                                        attrValueLlParams
                                                                    attrValue.setPadding(
                                                                        15.dp,
                                                                        8.dp,
                                                                        15.dp,
                                                                        8.dp
                                                                    )
                                                                    attrValue.text = "请选择多个选项"
                                                                    attrValue.setTextColor(
                                                                        Color.parseColor(
                                                                            "#000000"
                                                                        )
                                                                    )
                                                                    attrValue.textSize =
                                                                        15F
                                                                    attrValue.background =
                                                                        ResourcesCompat.getDrawable(
                                                                            resources,
                                                                            R.drawable.border_shape_gray,
                                                                            null
                                                                        )


                                                                    DataBindingComponent.setThrottleClickListener(attrValue) {
                                                                        val alertBuilder: AlertDialog.Builder =
                                                                            AlertDialog.Builder(
                                                                                context
                                                                            )
                                                                        alertBuilder.setIcon(
                                                                            android.R.drawable.alert_dark_frame
                                                                        )
                                                                        alertBuilder.setTitle(
                                                                            "请选择多个选项"
                                                                        )
                                                                        // A new all-false array for each opening, so the
                                                                        // checklist starts unchecked every time.
                                                                        val multiChoiceChecked =
                                                                            item.optionList.map { false }
                                                                                .toBooleanArray()
                                                                        val multiChoiceItems =
                                                                            item.optionList.map { it.value }
                                                                                .toTypedArray()

                                                                        alertBuilder.setMultiChoiceItems(
                                                                            multiChoiceItems,
                                                                            multiChoiceChecked,
                                                                            object :
                                                                                DialogInterface.OnMultiChoiceClickListener {
                                                                                override fun onClick(
                                                                                    p0: DialogInterface?,
                                                                                    p1: Int,
                                                                                    p2: Boolean
                                                                                ) {
                                                                                    multiChoiceChecked[p1] =
                                                                                        p2
                                                                                }
                                                                            })

                                                                        // Confirm joins checked ids and values in option
                                                                        // order, as in the other copies.
                                                                        alertBuilder.setPositiveButton(
                                                                            "确定",
                                                                            object :
                                                                                DialogInterface.OnClickListener {
                                                                                override fun onClick(
                                                                                    p0: DialogInterface?,
                                                                                    p1: Int
                                                                                ) {
                                                                                    var actChecked =
                                                                                        ""
                                                                                    var indexStr =
                                                                                        ""
                                                                                    for (value in multiChoiceChecked.indices) {
                                                                                        if (multiChoiceChecked[value]) {
                                                                                            indexStr += item.optionList[value].id + ","
                                                                                            actChecked += item.optionList[value].value + ","
                                                                                        }
                                                                                    }
                                                                                    // An empty selection leaves the previous answer and
                                                                                    // text unchanged.
                                                                                    if (indexStr != "") {
                                                                                        categoryAttrMap[item.id] =
                                                                                            indexStr.substring(
                                                                                                0,
                                                                                                indexStr.length - 1
                                                                                            )
                                                                                        attrValue.text =
                                                                                            actChecked.substring(
                                                                                                0,
                                                                                                actChecked.length - 1
                                                                                            )
                                                                                    }
                                                                                    p0?.dismiss()
                                                                                }
                                                                            })

                                                                        alertBuilder.show()
                                                                    }

                                                                    binding.llContainer.addView(
                                                                        attrValue
                                                                    )
                                                                }
                                                                "3" -> {
                                                                    // Free-text row for the level-three category, with
                                                                    // no pre-fill.
                                                                    val attrValue =
                                                                        EditText(context)
                                                                    val attrValueLlParams =
                                                                        LinearLayout.LayoutParams(
                                                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                                        )
                                                                    attrValueLlParams.topMargin =
                                                                        5.dp
                                                                    attrValue.layoutParams =
                                                                        attrValueLlParams
                                                                    attrValue.setPadding(
                                                                        15.dp,
                                                                        8.dp,
                                                                        15.dp,
                                                                        8.dp
                                                                    )
                                                                    attrValue.setTextColor(
                                                                        Color.parseColor(
                                                                            "#000000"
                                                                        )
                                                                    )
                                                                    attrValue.textSize =
                                                                        15F
                                                                    attrValue.background =
                                                                        ResourcesCompat.getDrawable(
                                                                            resources,
                                                                            R.drawable.border_shape_gray,
                                                                            null
                                                                        )

                                                                    attrValue.addTextChangedListener(
                                                                        object :
                                                                            TextWatcher {
                                                                            override fun beforeTextChanged(
                                                                                p0: CharSequence?,
                                                                                p1: Int,
                                                                                p2: Int,
                                                                                p3: Int
                                                                            ) {

                                                                            }

                                                                            override fun onTextChanged(
                                                                                p0: CharSequence?,
                                                                                p1: Int,
                                                                                p2: Int,
                                                                                p3: Int
                                                                            ) {

                                                                            }

                                                                            override fun afterTextChanged(
                                                                                p0: Editable?
                                                                            ) {
                                                                                // Every edit replaces the stored text.
                                                                                categoryAttrMap[item.id] =
                                                                                    p0.toString()
                                                                            }
                                                                        });

                                                                    binding.llContainer.addView(
                                                                        attrValue
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Save button for a category final at level three,
                                                    // built only after every row has been added without
                                                    // a throw.
                                                    val attrSave = Button(context)
                                                    val attrSaveLlParams =
                                                        LinearLayout.LayoutParams(
                                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                                        )
                                                    attrSaveLlParams.topMargin = 15.dp
                                                    attrSave.layoutParams = attrSaveLlParams
                                                    attrSave.text = "保存"
                                                    attrSave.textSize = 15F
                                                    // Save for a category that is final at level three.
                                                    // Like the level-one and level-two final paths, it
                                                    // writes the chosen levels into the activity's tv_type view.
                                                    DataBindingComponent.setThrottleClickListener(attrSave) {
                                                        (activity as GoodsDetailActivity).findViewById<TextView>(R.id.tv_type).text =
                                                            "${binding.tvType1.text},${binding.tvType2.text},${binding.tvType3.text}"
                                                        (activity as GoodsDetailActivity).categoryID = (
                                                            categoryID
                                                        )
                                                        (activity as GoodsDetailActivity).categoryAttrMap = (
                                                            categoryAttrMap
                                                        )
                                                        (activity as GoodsDetailActivity).type1 = binding.tvType1.text.toString()
                                                        (activity as GoodsDetailActivity).type2 = binding.tvType2.text.toString()
                                                        (activity as GoodsDetailActivity).type3 = binding.tvType3.text.toString()
                                                        (activity as GoodsDetailActivity).attrData = attrDataList
                                                        dismiss()
                                                    }
                                                    // Added last, so the Save button sits below every
                                                    // attribute row.
                                                    binding.llContainer.addView(attrSave)
                                                } catch (t: Throwable) {
                                                }
                                            }

                                            // The container stays empty after the removal
                                            // above, so there is no Save button; a message says
                                            // why.
                                            override fun onError(anError: ANError) {
                                                // context is null once the fragment has left its
                                                // activity; the toast is skipped in that case.
                                                context?.let {
                                                    Toast.makeText(it, "属性加载失败，请重试", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        })

                                }
                                // The chooser is shown only after its confirm listener is set.
                                dialog.show()
                            }
                        }
                        // A failed level-three request is ignored; levels and rows stay unchanged.
                        override fun onError(anError: ANError) {
                        }
                    })
            }
        }
    }
}
