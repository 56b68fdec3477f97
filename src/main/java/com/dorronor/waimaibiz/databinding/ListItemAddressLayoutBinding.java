/*
 * Holds the six text views of list_item_address_layout as final fields, together with the bound
 * AddressInfoBean. The static inflate methods create the views and the binding from the layout,
 * bind attaches a binding to views already inflated, and setItem is left to a subclass.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

/**
 * Typed holder of one row of R.layout.list_item_address_layout: an address of the address book
 * (variable item) with its edit and delete buttons.
 */
public abstract class ListItemAddressLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHouse;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected AddressInfoBean mItem;

  /**
   * The subclass passes the views found for the layout and the number of fields it observes.
   */
  protected ListItemAddressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAddress, TextView tvDelete, TextView tvEdit, TextView tvHouse, TextView tvMobile, TextView tvName) {
    // _localFieldCount sizes the superclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvHouse = tvHouse;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  /**
   * Returns the last item set, or null if none has been.
   */
  @Nullable
  public AddressInfoBean getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable AddressInfoBean item);

  @NonNull
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressLayoutBinding>inflateInternal(inflater, R.layout.list_item_address_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no layout params from a parent until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressLayoutBinding>inflateInternal(inflater, R.layout.list_item_address_layout, null, false, component);
  }

  @NonNull
  public static ListItemAddressLayoutBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated list_item_address_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemAddressLayoutBinding)bind(component, view, R.layout.list_item_address_layout);
  }
}
