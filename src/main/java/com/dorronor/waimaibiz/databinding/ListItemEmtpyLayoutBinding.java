/*
 * Creates or attaches a binding for list_item_emtpy_layout. Each inflate form loads that layout id
 * through inflateInternal, and each bind form casts the result of the superclass bind; the
 * overloads without a component pass DataBindingUtil's default one.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;

/**
 * Typed holder of R.layout.list_item_emtpy_layout, the row a list shows when it has no items. It has
 * no views with ids and no variables.
 */
public abstract class ListItemEmtpyLayoutBinding extends ViewDataBinding {

  /**
   * Takes no view fields, only the root and the count of observed fields.
   */
  protected ListItemEmtpyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the inflated root whether or not it was attached to root.
    return ViewDataBinding.<ListItemEmtpyLayoutBinding>inflateInternal(inflater, R.layout.list_item_emtpy_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmtpyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag leave the new root detached from any view group.
    return ViewDataBinding.<ListItemEmtpyLayoutBinding>inflateInternal(inflater, R.layout.list_item_emtpy_layout, null, false, component);
  }

  @NonNull
  public static ListItemEmtpyLayoutBinding bind(@NonNull View view) {
    // Uses the default component, if one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemEmtpyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemEmtpyLayoutBinding)bind(component, view, R.layout.list_item_emtpy_layout);
  }
}
