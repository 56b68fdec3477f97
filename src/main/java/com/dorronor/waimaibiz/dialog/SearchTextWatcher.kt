/*
 * Stores typed brand text for an attribute and, when the text differs from the last picked
 * suggestion, posts a brand search whose results BrandSearchTextResponseListener puts into the
 * RecyclerView. selectText is shared with the item click listeners, which set it before they write
 * a picked suggestion into the field.
 */
package com.dorronor.waimaibiz.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.AttrModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class SearchTextWatcher(
    private val shopTypeDialog: ShopTypeDialog,
    private val item: AttrModel,
    private val selectText: Ref.ObjectRef<String>,
    private val rv: RecyclerView
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The map is updated on every edit, including when a suggestion is filled in, so the
        // stored value always matches the field.
        shopTypeDialog.categoryAttrMap[item.id] = s.toString()
        // Only search when the text was typed, not when a suggestion was picked
        if (s.toString() != selectText.element) {
            // Posts to the base address with the endpoint name and a JSON body holding the typed
            // text as "term"; each edit starts its own request with a new listener bound to rv.
            AndroidNetworking.post(Api.BASE_URL)
                .addBodyParameter("API", "client/waimai/shop/brand_search")
                .addBodyParameter("data", JSONObject().put("term", s.toString()).toString())
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(BrandSearchTextResponseListener(rv))
        }
    }
}
