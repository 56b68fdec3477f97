/*
 * Declares the typed binding for the list item layout R.layout.list_layout_goods_layout. It holds
 * a final reference to each view of that layout, the two bound variables showType and itemData,
 * and static factories that inflate or bind the layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in the
 * ViewDataBinding bind lookup, so callers receive an instance typed as this class. Setters are
 * left abstract; the getters only return the stored fields.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.GoodsInfoBean;

/**
 * Views are public final fields, so callers reach them directly; each is assigned exactly once, in
 * the constructor.
 */
public abstract class ListLayoutGoodsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierBtn;

  @NonNull
  public final View divider1;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvHuodao;

  @NonNull
  public final TextView tvKucun;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvShangJia;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvXiajia;

  @NonNull
  public final TextView tvXiajiaTag;

  /**
   * Holds the last value passed to setShowType; null is allowed and is what getShowType returns
   * before any set.
   */
  @Bindable
  protected Integer mShowType;

  /**
   * Holds the last bean passed to setItemData; null is allowed and leaves the item's texts unset.
   */
  @Bindable
  protected GoodsInfoBean mItemData;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * variables the subclass tracks for change notifications.
   */
  protected ListLayoutGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBtn, View divider1, Guideline guideline1, Guideline guideline2,
      ImageView ivGoodsPic, ImageView ivSelect, ImageView ivSort, TextView tvEdit,
      TextView tvGoodsName, TextView tvHuodao, TextView tvKucun, TextView tvPrice, TextView tvSales,
      TextView tvShangJia, TextView tvTimeLabel, TextView tvTop, TextView tvXiajia,
      TextView tvXiajiaTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBtn = barrierBtn;
    this.divider1 = divider1;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivGoodsPic = ivGoodsPic;
    this.ivSelect = ivSelect;
    this.ivSort = ivSort;
    this.tvEdit = tvEdit;
    this.tvGoodsName = tvGoodsName;
    this.tvHuodao = tvHuodao;
    this.tvKucun = tvKucun;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.tvShangJia = tvShangJia;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTop = tvTop;
    this.tvXiajia = tvXiajia;
    this.tvXiajiaTag = tvXiajiaTag;
  }

  /**
   * Implementations store the value and schedule a rebind; the getter below only reflects the
   * stored field, not what is currently drawn.
   */
  public abstract void setShowType(@Nullable Integer ShowType);

  @Nullable
  public Integer getShowType() {
    return mShowType;
  }

  public abstract void setItemData(@Nullable GoodsInfoBean ItemData);

  @Nullable
  public GoodsInfoBean getItemData() {
    return mItemData;
  }

  @NonNull
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching it only when attachToRoot is true, and returns the
    // binding for the new view tree.
    return ViewDataBinding.<ListLayoutGoodsLayoutBinding>inflateInternal(inflater, R.layout.list_layout_goods_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListLayoutGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's XML layout params are not resolved
    // against any container.
    return ViewDataBinding.<ListLayoutGoodsLayoutBinding>inflateInternal(inflater, R.layout.list_layout_goods_layout, null, false, component);
  }

  public static ListLayoutGoodsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLayoutGoodsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the cast assumes the binding found for it has this
    // type.
    return (ListLayoutGoodsLayoutBinding)bind(component, view, R.layout.list_layout_goods_layout);
  }
}
