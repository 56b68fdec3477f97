/*
 * Holds typed references to the views of item_spec_manager_layout plus two bindable values, a
 * SpecificationInfoBean and a nullable Boolean. Instances are made by the inflate overloads or by
 * bind on an existing view, and the constructor stores each view in a final field. The abstract
 * setters, implemented by a concrete subclass, take the data that getSpec and getEnable return.
 * Overloads without a component use DataBindingUtil's default.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;

/**
 * Abstract: this class declares the views and accessors, and a concrete subclass decides how set
 * values reach the views.
 */
public abstract class ItemSpecManagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final EditText etCurrentStock;

  @NonNull
  public final EditText etMaxStock;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPackagePrice;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etStartSale;

  /**
   * A ConstraintLayout Group, so one visibility change shows or hides every view it references at
   * once.
   */
  @NonNull
  public final Group groupPackagePrice;

  @NonNull
  public final LinearLayout llStartSale;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag11;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tag5;

  @NonNull
  public final TextView tag9;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGuQing;

  @NonNull
  public final TextView tvZhiMan;

  /**
   * Null from construction until a setter assigns it; getSpec hands back the same reference rather
   * than a copy.
   */
  @Bindable
  protected SpecificationInfoBean mSpec;

  /**
   * Boxed Boolean that may be null; unboxing it before it is set throws NullPointerException.
   */
  @Bindable
  protected Boolean mEnable;

  /**
   * Arguments are matched to fields by position after the base class receives the component, the
   * root and the observed-field count; swapping two EditTexts would compile but misassign the
   * fields.
   */
  protected ItemSpecManagerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider1, View divider2, View divider3, View divider4, View divider5,
      EditText etCurrentStock, EditText etMaxStock, EditText etName, EditText etPackagePrice,
      EditText etPrice, EditText etStartSale, Group groupPackagePrice, LinearLayout llStartSale,
      TextView tag1, TextView tag11, TextView tag2, TextView tag3, TextView tag4, TextView tag5,
      TextView tag9, TextView tvDelete, TextView tvGuQing, TextView tvZhiMan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.etCurrentStock = etCurrentStock;
    this.etMaxStock = etMaxStock;
    this.etName = etName;
    this.etPackagePrice = etPackagePrice;
    this.etPrice = etPrice;
    this.etStartSale = etStartSale;
    this.groupPackagePrice = groupPackagePrice;
    this.llStartSale = llStartSale;
    this.tag1 = tag1;
    this.tag11 = tag11;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.tag9 = tag9;
    this.tvDelete = tvDelete;
    this.tvGuQing = tvGuQing;
    this.tvZhiMan = tvZhiMan;
  }

  @Nullable
  public SpecificationInfoBean getSpec() {
    return mSpec;
  }

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  /**
   * Abstract, so the subclass supplies the body; getSpec and getEnable show a new value only if
   * that subclass stores it in the matching field.
   */
  public abstract void setSpec(@Nullable SpecificationInfoBean spec);

  public abstract void setEnable(@Nullable Boolean enable);

  @NonNull
  public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) becomes inflateInternal with
    // R.layout.item_spec_manager_layout, parent, false and the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecManagerLayoutBinding>inflateInternal(inflater, R.layout.item_spec_manager_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpecManagerLayoutBinding>inflateInternal(inflater, R.layout.item_spec_manager_layout, null, false, component);
  }

  @NonNull
  public static ItemSpecManagerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSpecManagerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id, so the view must have been inflated from
    // item_spec_manager_layout.
    return (ItemSpecManagerLayoutBinding)bind(component, view, R.layout.item_spec_manager_layout);
  }
}
