/*
 * Each edit of the brand field is saved into categoryAttrMap. When the text differs from the
 * suggestion just picked, it is also sent as a brand_search request.
 * BrandSearchResponseListenerAlt puts the reply into the RecyclerView.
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

class BrandSearchTextWatcherAlt(
    private val shopDialog: ShopTypeDialog,
    private val item: AttrModel,
    private val selectText: Ref.ObjectRef<String>,
    private val rv: RecyclerView
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The map is written before the check below, so a picked suggestion is stored as well.
        shopDialog.categoryAttrMap.put(
            item.id,
            s.toString()
        )


        // Search brands only when the text is not the one just picked from the list
        if (s.toString() != selectText.element) {
            // Each reply is applied whenever it arrives, with no check against later edits. With
            // several requests in flight, the list shows whichever reply came back last.
            AndroidNetworking.post(Api.BASE_URL)
                .addBodyParameter(
                    "API",
                    "client/waimai/shop/brand_search"
                )
                .addBodyParameter(
                    "data",
                    JSONObject().put("term", s.toString()).toString()
                )
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(
                    BrandSearchResponseListenerAlt(
                        rv
                    )
                )
        }

    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }
}
