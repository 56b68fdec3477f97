/*
 * Holds references to the views of the dialog_shop_type layout: one LinearLayout and four
 * TextViews, with no bindable data. Instances come from the inflate overloads, which build a new
 * view tree, or from bind, which attaches to a view already inflated from that layout; the
 * overloads without a component use DataBindingUtil's default.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;

public abstract class DialogShopTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  /**
   * Stores each view after the base class receives the component, the root and the observed-field
   * count; arguments match by position, so four TextViews in a row make an order mistake compile
   * silently.
   */
  protected DialogShopTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, TextView textView27, TextView tvType1, TextView tvType2,
      TextView tvType3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.textView27 = textView27;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
  }

  /**
   * Delegates with DataBindingUtil.getDefaultComponent(); with attachToRoot true the inflated tree
   * is added to root.
   */
  @NonNull
  public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShopTypeBinding>inflateInternal(inflater, R.layout.dialog_shop_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShopTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogShopTypeBinding>inflateInternal(inflater, R.layout.dialog_shop_type, null, false, component);
  }

  @NonNull
  public static DialogShopTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogShopTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed is dialog_shop_type.
    return (DialogShopTypeBinding)bind(component, view, R.layout.dialog_shop_type);
  }
}
