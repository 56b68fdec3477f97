package com.dorronor.waimaibiz.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.biz.httputils.mode.ProductInfo
import com.common.utils.NumberParse
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable

// Helpers the screens and view models share (Java sees them in CommonUtilsKt).

/** dp in pixels of this screen. */
fun dp2px(dp: Int, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

@JvmName("dp2pxOf")
fun Int.dp2px(context: Context): Float = dp2px(this, context)

/** The view model keeps the subscription and disposes of it when it is cleared. */
fun Disposable.register(viewModel: BaseViewModel) = viewModel.addDisposable(this)

fun tipMessage(context: Context, @StringRes message: Int) = ToastUtil.show(context, message)

@JvmName("tipMessageOn")
fun Context.tipMessage(@StringRes message: Int) = ToastUtil.show(this, message)

fun BaseViewModel.tipMessage(@StringRes message: Int) = ToastUtil.show(getApplication(), message)

fun BaseViewModel.tipMessage(message: String?) = ToastUtil.show(getApplication(), message)

/** The number in the text; null or malformed text gives 0. */
fun String?.toIntValue(): Int = NumberParse.parseInt(this)

fun String?.toDoubleValue(): Double = NumberParse.parseDouble(this)

/**
 * A message with a positive and (unless negativeText is null) a negative button; each button runs
 * its action and closes the dialog. A colour of 0 keeps the button's default colour.
 */
fun Activity.showAlterDialog(
    @StringRes message: Int,
    @StringRes negativeText: Int? = R.string.cancel,
    @StringRes positiveText: Int = R.string.确定,
    negativeColor: Int = 0,
    positiveColor: Int = 0,
    negativeAction: (() -> Unit)? = null,
    positiveAction: (() -> Unit)? = null
) {
    val builder = AlertDialog.Builder(this, R.style.LightDialog)
        .setMessage(message)
        .setPositiveButton(positiveText) { d, _ ->
            positiveAction?.invoke()
            d.dismiss()
        }
    negativeText?.let {
        builder.setNegativeButton(it) { d, _ ->
            negativeAction?.invoke()
            d.dismiss()
        }
    }
    val dialog = builder.create()
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(
            if (negativeColor != 0) negativeColor else ContextCompat.getColor(this, R.color.color_666666))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            if (positiveColor != 0) positiveColor else ContextCompat.getColor(this, R.color.color_0075FF))
    }
    dialog.show()
}

/** The activity's view model of that class; view models with an (Application) constructor are built too. */
fun <T : ViewModel> AppCompatActivity.obtainViewModel(viewModelClass: Class<T>): T =
    obtainViewModel(this, viewModelClass)

fun <T : ViewModel> obtainViewModel(activity: FragmentActivity, viewModelClass: Class<T>): T =
    ViewModelProviders.of(activity).get(viewModelClass)

fun <T : ViewModel> Fragment.obtainViewModel(viewModelClass: Class<T>): T =
    ViewModelProviders.of(this).get(viewModelClass)

/** The product's name with its spec, e.g. 牛肉面(大份); the name alone when it has none. */
fun getSpliceName(product: ProductInfo): String =
    if (product.spec_name.isNullOrEmpty()) product.product_name.orEmpty() else "${product.product_name.orEmpty()}(${product.spec_name})"

/** A dine-in order's product line: name with spec, count and line total (price times count). */
fun getTangShiProductView(inflater: LayoutInflater, product: ProductInfo, container: ViewGroup): View {
    val view = inflater.inflate(R.layout.adapter_product, container, false)
    view.findViewById<TextView>(R.id.tv_selected_classify).text = getSpliceName(product)
    view.findViewById<TextView>(R.id.tv_product_num).text = String.format("x%s", product.product_number)
    view.findViewById<TextView>(R.id.tv_product_price).text =
        NumberFormatUtils.getInstance().format(product.product_price.toDoubleValue() * product.product_number.toIntValue())
    view.findViewById<View>(R.id.tv_product_old_price).visibility = View.GONE
    return view
}
