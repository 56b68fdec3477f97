/*
 * Binding adapters that data-binding layouts call to push values into views: a remote image loaded
 * with Glide, a formatted price with a resized currency sign, a selection flag, and short
 * summaries of a category list and a shop category. Each one is a static function in the companion
 * object, so generated binding code can call it directly. Most leave the view untouched when the
 * bound value is null or empty, so the view keeps whatever it showed before.
 */
package com.dorronor.waimaibiz.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.model.CategoryBean
import com.dorronor.waimaibiz.model.SubCateInfoBean

class DatabindingAdapter {
    companion object {
        @JvmStatic
        @BindingAdapter("android:imageUrl")
        fun loadImage(view: ImageView, url: String?) {
            if (url != null) {
                // A value that begins with http is used as is; any other value is treated as a
                // relative path and prefixed with Api.SCHEME and a fixed host, so "a/b.png"
                // becomes that prefix followed by "a/b.png".
                val newUrl: String = if (url.startsWith("http")) {
                    url
                } else {
                    Api.SCHEME + "7.pics.example/" + url
                }
                Glide.with(view.context).load(newUrl).into(view)
            }
        }

        /**
         * requireAll means the adapter runs only when a layout sets both the price and the sign
         * size. The text is parsed with Utils.parseDouble and then formatted by the shared
         * NumberFormatUtils instance.
         */
        @JvmStatic
        @BindingAdapter("android:priceFormat", "android:currencySignSize", requireAll = true)
        fun setPrice(view: TextView, price: String?, currencySignSize: Int) {
            if (price != null) {
                val format = NumberFormatUtils.getInstance()
                val strPrice = format.format(Utils.parseDouble(price))

                // The first character (currency sign) gets its own size
                val sp = SpannableString(strPrice)
                // The true flag makes the size a dip value, so 12 means 12dp. The span covers
                // index 0 up to 1 only.
                sp.setSpan(AbsoluteSizeSpan(currencySignSize, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = sp
            }
        }

        @JvmStatic
        @BindingAdapter("isSelected")
        fun setSelected(view: View, selected: Boolean?) {
            // A null binding value counts as not selected.
            view.isSelected = selected ?: false
        }

        @JvmStatic
        @BindingAdapter(value = ["formatCateList"])
        fun formatCateList(textView: TextView, cateList: List<SubCateInfoBean>?) {
            if (cateList != null && cateList.isNotEmpty()) {
                // A single category shows its title alone. With more, cate_format gets the first
                // title and the count: titles Drinks, Snacks and Tea give ("Drinks", 3).
                if (cateList.size == 1) {
                    textView.text = cateList[0].title
                } else {
                    textView.text = textView.resources.getString(R.string.cate_format, cateList[0].title, cateList.size)
                }
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["formatShopType"])
        fun formatShopType(textView: TextView, category: CategoryBean?) {
            // Only a category with a non-empty path_1 changes the text. The name comes from the
            // nested category's namePath, and a missing nested category blanks the text.
            if (category != null && category.path_1.isNotEmpty()) {
                textView.text = category.category?.namePath ?: ""
            }
        }
    }
}
