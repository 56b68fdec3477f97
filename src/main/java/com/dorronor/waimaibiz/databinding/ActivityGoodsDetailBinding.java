/*
 * Holds typed references to the views of the activity_goods_detail layout, plus four bindable
 * values for it: a GoodsInfoBean, a SpecificationInfoBean and two nullable Boolean flags. The
 * static inflate overloads build a new view tree, and bind attaches to an existing one; both go
 * through ViewDataBinding, whose call reaches the constructor that stores every view in a final
 * field. Callers then pass data in through the abstract setters, which a concrete subclass
 * implements, and read it back through getters that return the protected fields. Overloads without
 * a component argument pass DataBindingUtil's default binding component.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;

/**
 * Abstract, so instances come only from a concrete subclass reached through inflate or bind; this
 * class declares the views and property accessors but not how set values reach the views.
 */
public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrierAttr;

  @NonNull
  public final Barrier barrierSpec;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg3;

  @NonNull
  public final View bg4;

  @NonNull
  public final View bg5;

  @NonNull
  public final ConstraintLayout clSingleSpec;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider12;

  @NonNull
  public final View divider13;

  @NonNull
  public final View divider14;

  @NonNull
  public final View divider15;

  @NonNull
  public final View divider16;

  @NonNull
  public final View divider17;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider20;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  @NonNull
  public final View dividerJianjie;

  /**
   * The EditText fields hold what the user types, read with getText(); nothing in this class
   * copies that text into the bound beans.
   */
  @NonNull
  public final EditText etCurrentStock;

  @NonNull
  public final EditText etHuoDao;

  @NonNull
  public final EditText etMaxStock;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPackagePrice;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etSort;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of each view it
   * references, so one call shows or hides that whole set; groupZhiMan works the same way for its
   * own set.
   */
  @NonNull
  public final Group groupMachine;

  @NonNull
  public final Group groupZhiMan;

  @NonNull
  public final ImageView ivGoodsPic;

  @NonNull
  public final ImageView ivGoodsPicJianjie;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final LinearLayout llAttrContainer;

  @NonNull
  public final LinearLayout llJianjiePhotoNum;

  @NonNull
  public final LinearLayout llPhotoNum;

  @NonNull
  public final LinearLayout llSpecContainer;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag10;

  @NonNull
  public final TextView tag11;

  @NonNull
  public final TextView tag12;

  @NonNull
  public final TextView tag13;

  @NonNull
  public final TextView tag14;

  @NonNull
  public final TextView tag15;

  @NonNull
  public final TextView tag16;

  @NonNull
  public final TextView tag17;

  @NonNull
  public final TextView tag18;

  @NonNull
  public final TextView tag19;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag20;

  @NonNull
  public final TextView tag21;

  @NonNull
  public final TextView tag22;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag30;

  @NonNull
  public final TextView tag35;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tag5;

  @NonNull
  public final TextView tag6;

  @NonNull
  public final TextView tag7;

  @NonNull
  public final TextView tag8;

  @NonNull
  public final TextView tag9;

  @NonNull
  public final TextView tagJianjie;

  /**
   * ToggleButtons keep their own checked state, read with isChecked().
   */
  @NonNull
  public final ToggleButton tbHot;

  @NonNull
  public final ToggleButton tbMust;

  @NonNull
  public final ToggleButton tbRecommend;

  @NonNull
  public final ToggleButton tbZhiMan;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvAddAttr;

  @NonNull
  public final TextView tvAddMultiple;

  @NonNull
  public final TextView tvCate;

  @NonNull
  public final TextView tvChuCan;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGuQing;

  @NonNull
  public final TextView tvJianjiePhotoNum;

  @NonNull
  public final TextView tvMachine;

  @NonNull
  public final TextView tvManagerAttr;

  @NonNull
  public final TextView tvManagerSpec;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final TextView tvTagType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvZhiMan;

  @NonNull
  public final TextView tvZhiManTime;

  /**
   * Bindable properties start as null because the constructor never assigns them; each getter
   * returns its field as is, with no default substituted.
   */
  @Bindable
  protected GoodsInfoBean mGoodsInfo;

  /**
   * Boxed Boolean, so it can hold null as well as true or false; unboxing it, for example in an if
   * test, throws NullPointerException while it is still unset.
   */
  @Bindable
  protected Boolean mEnable;

  @Bindable
  protected Boolean mIsMachine;

  @Bindable
  protected SpecificationInfoBean mSingleSpec;

  /**
   * Takes the binding component, the root view and the observed-field count for the base class,
   * then one argument per view field in the same order as the field list.
   */
  protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierAttr, Barrier barrierSpec, View bg1, View bg3, View bg4, View bg5,
      ConstraintLayout clSingleSpec, View divider1, View divider10, View divider12, View divider13,
      View divider14, View divider15, View divider16, View divider17, View divider2, View divider20,
      View divider3, View divider4, View divider5, View divider6, View divider7, View divider8,
      View divider9, View dividerJianjie, EditText etCurrentStock, EditText etHuoDao,
      EditText etMaxStock, EditText etName, EditText etPackagePrice, EditText etPrice,
      EditText etSort, Group groupMachine, Group groupZhiMan, ImageView ivGoodsPic,
      ImageView ivGoodsPicJianjie, ImageView ivQuestion, LinearLayout llAttrContainer,
      LinearLayout llJianjiePhotoNum, LinearLayout llPhotoNum, LinearLayout llSpecContainer,
      TextView tag1, TextView tag10, TextView tag11, TextView tag12, TextView tag13, TextView tag14,
      TextView tag15, TextView tag16, TextView tag17, TextView tag18, TextView tag19, TextView tag2,
      TextView tag20, TextView tag21, TextView tag22, TextView tag3, TextView tag30, TextView tag35,
      TextView tag4, TextView tag5, TextView tag6, TextView tag7, TextView tag8, TextView tag9,
      TextView tagJianjie, ToggleButton tbHot, ToggleButton tbMust, ToggleButton tbRecommend,
      ToggleButton tbZhiMan, View title, TextView tvAddAttr, TextView tvAddMultiple, TextView tvCate,
      TextView tvChuCan, TextView tvDelete, TextView tvGuQing, TextView tvJianjiePhotoNum,
      TextView tvMachine, TextView tvManagerAttr, TextView tvManagerSpec, TextView tvPhotoNum,
      TextView tvTagType, TextView tvType, TextView tvUnit, TextView tvZhiMan,
      TextView tvZhiManTime) {
    // ViewDataBinding receives the component, the root and _localFieldCount, the number of
    // observable local fields it tracks for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain copies matched by position; swapping two arguments of the same type, such as two
    // TextViews, would still compile but point a field at the wrong view.
    this.barrierAttr = barrierAttr;
    this.barrierSpec = barrierSpec;
    this.bg1 = bg1;
    this.bg3 = bg3;
    this.bg4 = bg4;
    this.bg5 = bg5;
    this.clSingleSpec = clSingleSpec;
    this.divider1 = divider1;
    this.divider10 = divider10;
    this.divider12 = divider12;
    this.divider13 = divider13;
    this.divider14 = divider14;
    this.divider15 = divider15;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.divider2 = divider2;
    this.divider20 = divider20;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.dividerJianjie = dividerJianjie;
    this.etCurrentStock = etCurrentStock;
    this.etHuoDao = etHuoDao;
    this.etMaxStock = etMaxStock;
    this.etName = etName;
    this.etPackagePrice = etPackagePrice;
    this.etPrice = etPrice;
    this.etSort = etSort;
    this.groupMachine = groupMachine;
    this.groupZhiMan = groupZhiMan;
    this.ivGoodsPic = ivGoodsPic;
    this.ivGoodsPicJianjie = ivGoodsPicJianjie;
    this.ivQuestion = ivQuestion;
    this.llAttrContainer = llAttrContainer;
    this.llJianjiePhotoNum = llJianjiePhotoNum;
    this.llPhotoNum = llPhotoNum;
    this.llSpecContainer = llSpecContainer;
    this.tag1 = tag1;
    this.tag10 = tag10;
    this.tag11 = tag11;
    this.tag12 = tag12;
    this.tag13 = tag13;
    this.tag14 = tag14;
    this.tag15 = tag15;
    this.tag16 = tag16;
    this.tag17 = tag17;
    this.tag18 = tag18;
    this.tag19 = tag19;
    this.tag2 = tag2;
    this.tag20 = tag20;
    this.tag21 = tag21;
    this.tag22 = tag22;
    this.tag3 = tag3;
    this.tag30 = tag30;
    this.tag35 = tag35;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.tag6 = tag6;
    this.tag7 = tag7;
    this.tag8 = tag8;
    this.tag9 = tag9;
    this.tagJianjie = tagJianjie;
    this.tbHot = tbHot;
    this.tbMust = tbMust;
    this.tbRecommend = tbRecommend;
    this.tbZhiMan = tbZhiMan;
    this.title = title;
    this.tvAddAttr = tvAddAttr;
    this.tvAddMultiple = tvAddMultiple;
    this.tvCate = tvCate;
    this.tvChuCan = tvChuCan;
    this.tvDelete = tvDelete;
    this.tvGuQing = tvGuQing;
    this.tvJianjiePhotoNum = tvJianjiePhotoNum;
    this.tvMachine = tvMachine;
    this.tvManagerAttr = tvManagerAttr;
    this.tvManagerSpec = tvManagerSpec;
    this.tvPhotoNum = tvPhotoNum;
    this.tvTagType = tvTagType;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
    this.tvZhiMan = tvZhiMan;
    this.tvZhiManTime = tvZhiManTime;
  }

  /**
   * Reads only the stored field, never the views, so it returns null until setGoodsInfo has stored
   * a value.
   */
  @Nullable
  public GoodsInfoBean getGoodsInfo() {
    return mGoodsInfo;
  }

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  @Nullable
  public Boolean getIsMachine() {
    return mIsMachine;
  }

  @Nullable
  public SpecificationInfoBean getSingleSpec() {
    return mSingleSpec;
  }

  /**
   * Abstract, so a concrete subclass supplies the body; the getters read the protected fields, so
   * they reflect a set value only if that subclass assigns the matching field.
   */
  public abstract void setGoodsInfo(@Nullable GoodsInfoBean goodsInfo);

  public abstract void setEnable(@Nullable Boolean enable);

  public abstract void setIsMachine(@Nullable Boolean isMachine);

  public abstract void setSingleSpec(@Nullable SpecificationInfoBean singleSpec);

  /**
   * Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
   * defaultComponent), which calls inflateInternal with R.layout.activity_goods_detail; with
   * attachToRoot true the new tree is also added to parent.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The fixed layout id is what makes the returned object an ActivityGoodsDetailBinding; component
   * may be null and is passed through unchanged.
   */
  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout's root layout_ attributes get no parent to resolve against
   * and the tree is attached nowhere until the caller adds it.
   */
  @NonNull
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityGoodsDetailBinding>inflateInternal(inflater, R.layout.activity_goods_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_goods_detail; it delegates with the default
   * component, as the inflate overloads do.
   */
  @NonNull
  public static ActivityGoodsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed, so the view must come from this layout for the
    // result to be this type.
    return (ActivityGoodsDetailBinding)bind(component, view, R.layout.activity_goods_detail);
  }
}
