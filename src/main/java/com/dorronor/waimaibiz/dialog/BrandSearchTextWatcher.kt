/*
 * Each edit of the brand field is saved into categoryAttrMap. Unless the text equals the
 * suggestion just picked, the text is also posted as the term of a brand_search request. Replies
 * are passed to BrandSearchResponseListener only for the newest edit. Each change bumps searchSeq,
 * and a reply whose captured number is no longer current is dropped.
 */
package com.dorronor.waimaibiz.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.AttrModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class BrandSearchTextWatcher(
    private val shopDialog: ShopTypeDialog,
    private val item: AttrModel,
    private val selectText: Ref.ObjectRef<String>,
    private val rv: RecyclerView
) : TextWatcher {
    /**
     * Counts text changes. Its latest value marks the only request whose reply may still update
     * the list.
     */
    private var searchSeq = 0

    override fun afterTextChanged(s: Editable?) {
        // The counter is bumped even when no request is sent, so picking a suggestion also voids
        // replies still pending for earlier text. For example, typing a then ab gives seq 1 and 2,
        // and a late reply for 1 sees searchSeq 2 and is ignored.
        val seq = ++searchSeq
        shopDialog.categoryAttrMap.put(
            item.id,
            s.toString()
        )


        // Search brands only when the text is not the one just picked from the list
        if (s.toString() != selectText.element) {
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
                .getAsJSONObject(object : JSONObjectRequestListener {
                    private val delegate = BrandSearchResponseListener(
                        rv
                    )

                    override fun onResponse(response: JSONObject) {
                        if (seq == searchSeq) delegate.onResponse(response)
                    }

                    override fun onError(anError: ANError?) {
                        if (seq == searchSeq) delegate.onError(anError)
                    }
                })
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
