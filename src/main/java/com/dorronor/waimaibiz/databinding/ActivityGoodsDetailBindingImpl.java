/*
 * Binds a goods-editing screen to four variables: an enable flag, an isMachine flag, one
 * SpecificationInfoBean and one GoodsInfoBean. Setters and observable-field callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them, and writes only the affected values into the views. Text typed into eight text
 * views flows back into the beans through inverse listeners, so views and beans form a two-way
 * loop. The goods info's category object is observed as a third slot and is re-registered whenever
 * it is re-read. Visibility of the spec and attribute sections comes from isMachine and from the
 * sizes of spec_data and specification.
 */
package com.dorronor.waimaibiz.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.dorronor.waimaibiz.model.CategoryBean;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.dorronor.waimaibiz.model.SubCateInfoBean;
import com.dorronor.waimaibiz.utils.DatabindingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete binding for the goods detail layout. The base class holds the public view fields; this
 * class holds the binding state, the dirty-bit bookkeeping and the code that moves values between
 * views and beans.
 */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {

    /**
     * Stays null because the layout has no included sub-bindings, so mapBindings has nothing extra
     * to inflate or link.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression, each with the slot it takes in
        // the 91-entry bindings array. These fill slots 33 to 90. Slots 0 to 32 are filled by
        // mapBindings from the tags on views that do carry expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 33);
        sViewsWithIds.put(R.id.tag1, 34);
        sViewsWithIds.put(R.id.divider1, 35);
        sViewsWithIds.put(R.id.divider_jianjie, 36);
        sViewsWithIds.put(R.id.divider2, 37);
        sViewsWithIds.put(R.id.divider6, 38);
        sViewsWithIds.put(R.id.divider3, 39);
        sViewsWithIds.put(R.id.divider4, 40);
        sViewsWithIds.put(R.id.divider20, 41);
        sViewsWithIds.put(R.id.divider5, 42);
        sViewsWithIds.put(R.id.bg1, 43);
        sViewsWithIds.put(R.id.tag2, 44);
        sViewsWithIds.put(R.id.tag_jianjie, 45);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.ll_JianjiePhotoNum, 46);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvJianjiePhotoNum, 47);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.ll_PhotoNum, 48);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvPhotoNum, 49);
        sViewsWithIds.put(R.id.tag3, 50);
        sViewsWithIds.put(R.id.tv_tag_type, 51);
        sViewsWithIds.put(R.id.tag4, 52);
        sViewsWithIds.put(R.id.tag5, 53);
        sViewsWithIds.put(R.id.tag35, 54);
        sViewsWithIds.put(R.id.tag6, 55);
        sViewsWithIds.put(R.id.divider7, 56);
        sViewsWithIds.put(R.id.divider8, 57);
        sViewsWithIds.put(R.id.divider9, 58);
        sViewsWithIds.put(R.id.divider10, 59);
        sViewsWithIds.put(R.id.tag8, 60);
        sViewsWithIds.put(R.id.tag9, 61);
        sViewsWithIds.put(R.id.tag10, 62);
        sViewsWithIds.put(R.id.tag11, 63);
        sViewsWithIds.put(R.id.tag12, 64);
        sViewsWithIds.put(R.id.tag13, 65);
        sViewsWithIds.put(R.id.bg5, 66);
        sViewsWithIds.put(R.id.tag14, 67);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.ivQuestion, 68);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.bg3, 69);
        sViewsWithIds.put(R.id.tag15, 70);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.group_zhi_man, 71);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvManagerSpec, 72);
        sViewsWithIds.put(R.id.barrierSpec, 73);
        sViewsWithIds.put(R.id.barrierAttr, 74);
        sViewsWithIds.put(R.id.divider12, 75);
        sViewsWithIds.put(R.id.divider13, 76);
        sViewsWithIds.put(R.id.divider14, 77);
        sViewsWithIds.put(R.id.divider15, 78);
        sViewsWithIds.put(R.id.divider16, 79);
        sViewsWithIds.put(R.id.divider17, 80);
        sViewsWithIds.put(R.id.tag21, 81);
        sViewsWithIds.put(R.id.tag22, 82);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvMachine, 83);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.groupMachine, 84);
        sViewsWithIds.put(R.id.tag30, 85);
        sViewsWithIds.put(R.id.bg4, 86);
        sViewsWithIds.put(R.id.tag18, 87);
        sViewsWithIds.put(R.id.tag19, 88);
        sViewsWithIds.put(R.id.tag20, 89);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvDelete, 90);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Group shown only while enable is true. It is not passed to the base constructor, so this
     * class keeps its own reference.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView13;
    /**
     * Shown only while enable is false, through disabledVisibility. mboundView26 follows the same
     * rule.
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView26;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etCurrentStockandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etCurrentStock's text changes and copies the text into mSingleSpec's sale_sku.
        // This is the view-to-bean half of that two-way field.
        @Override
        public void onChange() {
            // Inverse of mSingleSpec.sale_sku
            //         is mSingleSpec.setSale_sku((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etCurrentStock);
            // localize variables for thread safety
            // mSingleSpec
            com.dorronor.waimaibiz.model.SpecificationInfoBean mSingleSpec = ActivityGoodsDetailBindingImpl.this.mSingleSpec;
            boolean mSingleSpecSale_skuJavaLangObjectNull = false;



            // The bean is read into a local before the null test, so a concurrent setSingleSpec
            // cannot swap it between the test and the write. When no spec is bound, the typed text
            // stays only in the view and is never stored.
            mSingleSpecSale_skuJavaLangObjectNull = (mSingleSpec != null);
            if (mSingleSpecSale_skuJavaLangObjectNull) {




                mSingleSpec.setSale_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etHuoDaoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etHuoDao's text into mGoodsInfo's huodao. The text goes back into the view only
        // on a whole-goods refresh (bit 0x4 or 0x400), so a field notification for huodao alone
        // does not rewrite the view.
        @Override
        public void onChange() {
            // Inverse of mGoodsInfo.huodao
            //         is mGoodsInfo.setHuodao((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHuoDao);
            // localize variables for thread safety
            // mGoodsInfo
            com.dorronor.waimaibiz.model.GoodsInfoBean mGoodsInfo = ActivityGoodsDetailBindingImpl.this.mGoodsInfo;
            boolean mGoodsInfoHuodaoJavaLangObjectNull = false;



            // A null mGoodsInfo makes this a no-op, the same as the spec listeners.
            mGoodsInfoHuodaoJavaLangObjectNull = (mGoodsInfo != null);
            if (mGoodsInfoHuodaoJavaLangObjectNull) {




                mGoodsInfo.setHuodao(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etMaxStockandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etMaxStock's text into mSingleSpec's max_sku. Unlike sale_sku, max_sku is re-read
        // into the view only under mask 0x402.
        @Override
        public void onChange() {
            // Inverse of mSingleSpec.max_sku
            //         is mSingleSpec.setMax_sku((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMaxStock);
            // localize variables for thread safety
            // mSingleSpec
            com.dorronor.waimaibiz.model.SpecificationInfoBean mSingleSpec = ActivityGoodsDetailBindingImpl.this.mSingleSpec;
            boolean mSingleSpecMax_skuJavaLangObjectNull = false;



            mSingleSpecMax_skuJavaLangObjectNull = (mSingleSpec != null);
            if (mSingleSpecMax_skuJavaLangObjectNull) {




                mSingleSpec.setMax_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etName's text into mGoodsInfo's title. If the bean's setter raises a change
        // notification, onChangeGoodsInfo sets a dirty bit. TextViewBindingAdapter.setText skips
        // text equal to what the view already shows, which prevents a write-back loop.
        @Override
        public void onChange() {
            // Inverse of mGoodsInfo.title
            //         is mGoodsInfo.setTitle((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // mGoodsInfo
            com.dorronor.waimaibiz.model.GoodsInfoBean mGoodsInfo = ActivityGoodsDetailBindingImpl.this.mGoodsInfo;
            boolean mGoodsInfoTitleJavaLangObjectNull = false;



            mGoodsInfoTitleJavaLangObjectNull = (mGoodsInfo != null);
            if (mGoodsInfoTitleJavaLangObjectNull) {




                mGoodsInfo.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPackagePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etPackagePrice's text into mSingleSpec's package_price. The text is not parsed or
        // validated here, so any string the user types is stored as is.
        @Override
        public void onChange() {
            // Inverse of mSingleSpec.package_price
            //         is mSingleSpec.setPackage_price((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPackagePrice);
            // localize variables for thread safety
            // mSingleSpec
            com.dorronor.waimaibiz.model.SpecificationInfoBean mSingleSpec = ActivityGoodsDetailBindingImpl.this.mSingleSpec;
            boolean mSingleSpecPackage_priceJavaLangObjectNull = false;



            mSingleSpecPackage_priceJavaLangObjectNull = (mSingleSpec != null);
            if (mSingleSpecPackage_priceJavaLangObjectNull) {




                mSingleSpec.setPackage_price(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etPrice's text into mSingleSpec's price. Its watcher is installed only in the
        // 0x400 block, like the other seven.
        @Override
        public void onChange() {
            // Inverse of mSingleSpec.price
            //         is mSingleSpec.setPrice((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etPrice);
            // localize variables for thread safety
            // mSingleSpec
            com.dorronor.waimaibiz.model.SpecificationInfoBean mSingleSpec = ActivityGoodsDetailBindingImpl.this.mSingleSpec;
            boolean mSingleSpecPriceJavaLangObjectNull = false;



            mSingleSpecPriceJavaLangObjectNull = (mSingleSpec != null);
            if (mSingleSpecPriceJavaLangObjectNull) {




                mSingleSpec.setPrice(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener etSortandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies etSort's text into mGoodsInfo's orderby as a raw string. Any numeric meaning is
        // applied elsewhere.
        @Override
        public void onChange() {
            // Inverse of mGoodsInfo.orderby
            //         is mGoodsInfo.setOrderby((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSort);
            // localize variables for thread safety
            // mGoodsInfo
            com.dorronor.waimaibiz.model.GoodsInfoBean mGoodsInfo = ActivityGoodsDetailBindingImpl.this.mGoodsInfo;
            boolean mGoodsInfoOrderbyJavaLangObjectNull = false;



            mGoodsInfoOrderbyJavaLangObjectNull = (mGoodsInfo != null);
            if (mGoodsInfoOrderbyJavaLangObjectNull) {




                mGoodsInfo.setOrderby(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener tvUnitandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Copies tvUnit's text into mGoodsInfo's unit. tvUnit is a TextView, not an EditText, so
        // this fires whenever its text is changed in code, including when executeBindings sets it.
        @Override
        public void onChange() {
            // Inverse of mGoodsInfo.unit
            //         is mGoodsInfo.setUnit((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvUnit);
            // localize variables for thread safety
            // mGoodsInfo
            com.dorronor.waimaibiz.model.GoodsInfoBean mGoodsInfo = ActivityGoodsDetailBindingImpl.this.mGoodsInfo;
            boolean mGoodsInfoUnitJavaLangObjectNull = false;



            mGoodsInfoUnitJavaLangObjectNull = (mGoodsInfo != null);
            if (mGoodsInfoUnitJavaLangObjectNull) {




                mGoodsInfo.setUnit(((java.lang.String) (callbackArg_0)));
            }
        }
    };


    /**
     * mapBindings walks the inflated root once and fills a 91-slot array: slots 0 to 32 from
     * tagged views and slots 33 to 90 from sViewsWithIds.
     */
    public ActivityGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    private ActivityGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots used with updateRegistration: 0 for the
        // category, 1 for the single spec, 2 for the goods info. This matches the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[74]
            , (androidx.constraintlayout.widget.Barrier) bindings[73]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[86]
            , (android.view.View) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[59]
            , (android.view.View) bindings[75]
            , (android.view.View) bindings[76]
            , (android.view.View) bindings[77]
            , (android.view.View) bindings[78]
            , (android.view.View) bindings[79]
            , (android.view.View) bindings[80]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[57]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[36]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[84]
            , (androidx.constraintlayout.widget.Group) bindings[71]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[68]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ToggleButton) bindings[31]
            , (android.widget.ToggleButton) bindings[30]
            , (android.widget.ToggleButton) bindings[32]
            , (android.widget.ToggleButton) bindings[18]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[90]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the binding tags that mapBindings used to locate views, so those tags do not stay
        // on the views after mapping.
        this.clSingleSpec.setTag(null);
        this.etCurrentStock.setTag(null);
        this.etHuoDao.setTag(null);
        this.etMaxStock.setTag(null);
        this.etName.setTag(null);
        this.etPackagePrice.setTag(null);
        this.etPrice.setTag(null);
        this.etSort.setTag(null);
        this.ivGoodsPic.setTag(null);
        this.ivGoodsPicJianjie.setTag(null);
        this.llAttrContainer.setTag(null);
        this.llSpecContainer.setTag(null);
        // The root and three other views are not passed to the base constructor, so they are taken
        // from their slots here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (androidx.constraintlayout.widget.Group) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.tag16.setTag(null);
        this.tag17.setTag(null);
        this.tag7.setTag(null);
        this.tbHot.setTag(null);
        this.tbMust.setTag(null);
        this.tbRecommend.setTag(null);
        this.tbZhiMan.setTag(null);
        this.tvAddAttr.setTag(null);
        this.tvAddMultiple.setTag(null);
        this.tvCate.setTag(null);
        this.tvChuCan.setTag(null);
        this.tvGuQing.setTag(null);
        this.tvManagerAttr.setTag(null);
        this.tvType.setTag(null);
        this.tvUnit.setTag(null);
        this.tvZhiMan.setTag(null);
        this.tvZhiManTime.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every view and installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 is included in every mask that
                // executeBindings tests, so this one bit already covers all views.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a field notification that has not been bound yet,
            // counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter: 5 to enable, 7 to isMachine, 14 to the single
        // spec and 6 to the goods info. Any other id returns false, telling the caller this layout
        // has no such variable. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (5 == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setIsMachine((java.lang.Boolean) variable);
        }
        else if (14 == variableId) {
            setSingleSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) variable);
        }
        else if (6 == variableId) {
            setGoodsInfo((com.dorronor.waimaibiz.model.GoodsInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnable(@Nullable java.lang.Boolean Enable) {
        // Enable is a plain Boolean and is not observed. Only bit 0x8 is set, and only mask 0x408
        // tests it, so a change touches just the enabled state and the enabled/disabled visibility
        // block.
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setIsMachine(@Nullable java.lang.Boolean IsMachine) {
        // Bit 0x10 appears in masks 0x714, 0x614, 0x514 and 0x410. A change to isMachine therefore
        // recomputes the machine labels, the attribute section and the spec section.
        this.mIsMachine = IsMachine;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSingleSpec(@Nullable com.dorronor.waimaibiz.model.SpecificationInfoBean SingleSpec) {
        // Registration comes before the field is stored. It moves slot 1's observer from the old
        // spec to the new one, so field changes on the new object reach onChangeSingleSpec and the
        // old one stops triggering rebinds.
        updateRegistration(1, SingleSpec);
        this.mSingleSpec = SingleSpec;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setGoodsInfo(@Nullable com.dorronor.waimaibiz.model.GoodsInfoBean GoodsInfo) {
        // Re-observes slot 2 for the new goods info. Bit 0x4 is in every goods mask (0x404, 0x405,
        // 0x444, 0x484, 0x514, 0x614), so replacing the object refreshes every goods-derived view.
        updateRegistration(2, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateRegistration. Returning true tells the base
        // class a rebind is needed. An unknown slot returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGoodsInfoCategory((com.dorronor.waimaibiz.model.CategoryBean) object, fieldId);
            case 1 :
                return onChangeSingleSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) object, fieldId);
            case 2 :
                return onChangeGoodsInfo((com.dorronor.waimaibiz.model.GoodsInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoodsInfoCategory(com.dorronor.waimaibiz.model.CategoryBean GoodsInfoCategory, int fieldId) {
        // Only field id 0, the whole-object notification, is handled. It sets 0x1, which re-reads
        // the category and rebinds tvType. A notification for any single property of the category
        // is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSingleSpec(com.dorronor.waimaibiz.model.SpecificationInfoBean SingleSpec, int fieldId) {
        // Field 0 sets 0x2 and refreshes all four spec editors. Field 12 sets 0x20, which only
        // mask 0x422 tests, so just etCurrentStock is rewritten from sale_sku.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.dorronor.waimaibiz.model.GoodsInfoBean GoodsInfo, int fieldId) {
        // Each field id maps to a narrow bit so only its views are rewritten. 11 sets 0x40
        // (ivGoodsPic), 4 sets 0x1 (category and tvType), 3 sets 0x80 (tvCate), 16 sets 0x100
        // (spec_data sections) and 17 sets 0x200 (attribute section). Field 0 sets 0x4 and
        // refreshes everything goods-related.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 16: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are read and cleared under the lock. A change that arrives while the views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All four variables are copied to locals so one pass sees a consistent set even if a
        // setter runs meanwhile.
        java.lang.Boolean enable = mEnable;
        java.lang.Boolean isMachine = mIsMachine;
        SpecificationInfoBean singleSpec = mSingleSpec;
        GoodsInfoBean goodsInfo = mGoodsInfo;

        // 0x408 means either enable changed or a full refresh is pending.
        long enableFlags = dirtyFlags & 0x408L;
        boolean enableValue = false;
        int enabledVisibility = 0;
        int disabledVisibility = 0;
        if (enableFlags != 0) {
            // safeUnbox turns a null Boolean into false. For example, enable null disables the
            // editors, hides mboundView13 and tvManagerAttr, and shows mboundView22 and
            // mboundView26.
            enableValue = ViewDataBinding.safeUnbox(enable);
            if (enableFlags != 0) {
                if (enableValue) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000000L;
                }
            }
            // read Enable ? View.VISIBLE : View.GONE
            enabledVisibility = enableValue ? View.VISIBLE : View.GONE;
            // read Enable ? View.GONE : View.VISIBLE
            disabledVisibility = enableValue ? View.GONE : View.VISIBLE;
        }

        boolean isMachineValue = false;
        boolean notMachine = false;
        int machineVisibility = 0;
        // 0x714 is the union of every mask that needs isMachine (0x614, 0x514 and 0x410), so the
        // flag is unboxed once here. A null isMachine counts as false, which means not a machine.
        if ((dirtyFlags & 0x714L) != 0) {
            isMachineValue = ViewDataBinding.safeUnbox(isMachine);
            if ((dirtyFlags & 0x614L) != 0) {
                // The higher bits set from here on record which branch was taken. Later masks such
                // as 0x21000 and 0x80400000 test them to decide whether the specification and
                // spec_data lists must be read.
                dirtyFlags |= isMachineValue ? 0x40000L : 0x20000L;
            }
            if ((dirtyFlags & 0x514L) != 0) {
                dirtyFlags |= isMachineValue ? 0x100000000L : 0x80000000L;
            }
            if ((dirtyFlags & 0x410L) != 0) {
                dirtyFlags |= isMachineValue ? 0x10000000000L : 0x8000000000L;
            }
            // read !IsMachine
            notMachine = !isMachineValue;
            if ((dirtyFlags & 0x614L) != 0) {
                dirtyFlags |= notMachine ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x514L) != 0) {
                dirtyFlags |= notMachine ? 0x400000L : 0x200000L;
            }
            // Example: isMachine true gives GONE for tag7, tag16 and tag17. False or null shows
            // them.
            if ((dirtyFlags & 0x410L) != 0) {
                // read IsMachine ? View.GONE : View.VISIBLE
                machineVisibility = isMachineValue ? View.GONE : View.VISIBLE;
            }
        }

        java.lang.String singleSpecPackage_price = null;
        java.lang.String singleSpecPrice = null;
        java.lang.String singleSpecSale_sku = null;
        java.lang.String singleSpecMax_sku = null;
        // sale_sku is read for bit 0x20, 0x2 or 0x400. The other three values need 0x402, so a
        // field-12 notice does not disturb the price editors.
        if ((dirtyFlags & 0x422L) != 0) {
            if (singleSpec != null) {
                // read mSingleSpec.sale_sku
                singleSpecSale_sku = singleSpec.getSale_sku();
            }
            if ((dirtyFlags & 0x402L) != 0 && singleSpec != null) {
                singleSpecPackage_price = singleSpec.getPackage_price();
                singleSpecPrice = singleSpec.getPrice();
                singleSpecMax_sku = singleSpec.getMax_sku();
            }
        }

        java.lang.String goodsInfoChucan_time_label = null;
        java.lang.String goodsInfoOrderby = null;
        java.lang.String goodsInfoHuodao = null;
        java.lang.String goodsInfoPhoto_jianjie_img = null;
        java.lang.String goodsInfoUnit = null;
        java.lang.String goodsInfoTitle = null;
        java.lang.String goodsInfoPhoto_img = null;
        ArrayList<SubCateInfoBean> goodsInfoCate_data = null;
        CategoryBean goodsInfoCategory = null;
        List<SpecificationInfoBean> goodsInfoSpecData = null;
        int goodsInfoSpecDataSize = 0;
        boolean goodsInfoSpecDataSizeGt1 = false;
        boolean goodsInfoIs_mustEqualTo1 = false;
        boolean goodsInfoIs_tuijianEqualTo1 = false;
        boolean goodsInfoIs_resetEqualTo1 = false;
        boolean goodsInfoIs_hotEqualTo1 = false;
        // 0x5d5 is the union of the goods masks below (0x404, 0x484, 0x405, 0x444, 0x514). It lets
        // the whole goods section be skipped when none of them is dirty.
        if ((dirtyFlags & 0x5d5L) != 0) {
            if ((dirtyFlags & 0x404L) != 0) {
                java.lang.String goodsInfoIs_must = null;
                java.lang.String goodsInfoIs_tuijian = null;
                java.lang.String goodsInfoIs_reset = null;
                java.lang.String goodsInfoIs_hot = null;
                if (goodsInfo != null) {
                    goodsInfoChucan_time_label = goodsInfo.getChucan_time_label();
                    goodsInfoIs_must = goodsInfo.getIs_must();
                    goodsInfoIs_tuijian = goodsInfo.getIs_tuijian();
                    goodsInfoOrderby = goodsInfo.getOrderby();
                    goodsInfoHuodao = goodsInfo.getHuodao();
                    goodsInfoPhoto_jianjie_img = goodsInfo.getPhoto_jianjie_img();
                    goodsInfoIs_reset = goodsInfo.getIs_reset();
                    goodsInfoUnit = goodsInfo.getUnit();
                    goodsInfoIs_hot = goodsInfo.getIs_hot();
                    goodsInfoTitle = goodsInfo.getTitle();
                }
                // TextUtils.equals matches null only to null, so a missing flag leaves its toggle
                // unchecked. Only the exact string "1" checks it.
                goodsInfoIs_mustEqualTo1 = TextUtils.equals(goodsInfoIs_must, "1");
                goodsInfoIs_tuijianEqualTo1 = TextUtils.equals(goodsInfoIs_tuijian, "1");
                goodsInfoIs_resetEqualTo1 = TextUtils.equals(goodsInfoIs_reset, "1");
                goodsInfoIs_hotEqualTo1 = TextUtils.equals(goodsInfoIs_hot, "1");
            }
            // Bit 0x80 alone re-reads cate_data, so a field-3 notification rewrites tvCate and
            // nothing else.
            if ((dirtyFlags & 0x484L) != 0 && goodsInfo != null) {
                // read mGoodsInfo.cate_data
                goodsInfoCate_data = goodsInfo.getCate_data();
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (goodsInfo != null) {
                    // read mGoodsInfo.category
                    goodsInfoCategory = goodsInfo.getCategory();
                }
                // This runs even when the goods info is null. Registering null drops the observer
                // from the previous category, so a detached category can no longer trigger
                // rebinds.
                updateRegistration(0, goodsInfoCategory);
            }
            if ((dirtyFlags & 0x444L) != 0 && goodsInfo != null) {
                // read mGoodsInfo.photo_img
                goodsInfoPhoto_img = goodsInfo.getPhoto_img();
            }
            if ((dirtyFlags & 0x514L) != 0) {
                if (goodsInfo != null) {
                    // read mGoodsInfo.spec_data
                    goodsInfoSpecData = goodsInfo.getSpec_data();
                }
                // A null spec_data counts as size 0, so it is treated like an empty list and is
                // never more than 1.
                if (goodsInfoSpecData != null) {
                    goodsInfoSpecDataSize = goodsInfoSpecData.size();
                }
                // read mGoodsInfo.spec_data.size() > 1
                goodsInfoSpecDataSizeGt1 = goodsInfoSpecDataSize > 1;
                dirtyFlags |= goodsInfoSpecDataSizeGt1 ? 0x4000000L : 0x2000000L;
            }
        }

        // the single spec editor is hidden when several specs exist and the goods is not a machine one
        int clSingleSpecVisibility = 0;
        if ((dirtyFlags & 0x514L) != 0) {
            // Example: three specs and not a machine makes hideSingleSpec true, so clSingleSpec is
            // GONE. With isMachine true, or with one or no spec, clSingleSpec stays VISIBLE.
            boolean hideSingleSpec = goodsInfoSpecDataSizeGt1 ? notMachine : false;
            dirtyFlags |= hideSingleSpec ? 0x4000L : 0x2000L;
            clSingleSpecVisibility = hideSingleSpec ? View.GONE : View.VISIBLE;
        }

        // specification and spec_data are only read when a visibility below depends on them
        ArrayList<AttributeInfoBean> goodsInfoSpecification = null;
        boolean goodsInfoSpecificationNull = false;
        boolean goodsInfoSpecDataNull = false;
        // Bits 0x1000 and 0x20000 are both set only for non-machine goods under 0x614. Bits
        // 0x400000 and 0x80000000 are both set only for non-machine goods under 0x514. So each
        // list is read only when its non-machine visibility depends on it.
        if ((dirtyFlags & 0x80421000L) != 0) {
            if ((dirtyFlags & 0x21000L) != 0) {
                if (goodsInfo != null) {
                    // read mGoodsInfo.specification
                    goodsInfoSpecification = goodsInfo.getSpecification();
                }
                goodsInfoSpecificationNull = goodsInfoSpecification == null;
                dirtyFlags |= goodsInfoSpecificationNull ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x80400000L) != 0) {
                if (goodsInfo != null) {
                    // spec_data is read again here because this branch can run on a pass where the
                    // 0x514 block above did not fill goodsInfoSpecData.
                    goodsInfoSpecData = goodsInfo.getSpec_data();
                }
                goodsInfoSpecDataNull = goodsInfoSpecData == null;
                dirtyFlags |= goodsInfoSpecDataNull ? 0x40000000L : 0x20000000L;
            }
        }

        // Bit 0x20000000 marks spec_data as non-null, so the size test runs only on a real list.
        // The bare goodsInfoSpecDataSize fallback only guards that expression.
        boolean noSpecData = (dirtyFlags & 0x20000000L) != 0
                && (goodsInfoSpecData != null ? goodsInfoSpecData.size() : goodsInfoSpecDataSize) == 0;
        boolean noSpecification = (dirtyFlags & 0x80000L) != 0
                && (goodsInfoSpecification != null ? goodsInfoSpecification.size() : 0) == 0;
        // A null list also counts as empty. When the null check was not done this pass, for
        // example for machine goods, the flag is forced false so no stale value leaks into the
        // visibility below.
        if ((dirtyFlags & 0x21000L) != 0) {
            if (goodsInfoSpecificationNull) {
                noSpecification = true;
            }
        }
        else {
            noSpecification = false;
        }
        if ((dirtyFlags & 0x80400000L) != 0) {
            if (goodsInfoSpecDataNull) {
                noSpecData = true;
            }
        }
        else {
            noSpecData = false;
        }

        int tvAddAttrVisibility = 0;
        int llAttrContainerVisibility = 0;
        if ((dirtyFlags & 0x614L) != 0) {
            // Example: not a machine with an empty or null specification shows tvAddAttr and hides
            // llAttrContainer. A non-empty list does the reverse. Machine goods hide both.
            boolean showAddAttr = notMachine ? noSpecification : false;
            boolean hideAttrContainer = noSpecification || isMachineValue;
            dirtyFlags |= showAddAttr ? 0x1000000L : 0x800000L;
            dirtyFlags |= hideAttrContainer ? 0x4000000000L : 0x2000000000L;
            tvAddAttrVisibility = showAddAttr ? View.VISIBLE : View.GONE;
            llAttrContainerVisibility = hideAttrContainer ? View.GONE : View.VISIBLE;
        }

        int tvAddMultipleVisibility = 0;
        int llSpecContainerVisibility = 0;
        if ((dirtyFlags & 0x514L) != 0) {
            // Example: not a machine with an empty spec_data shows tvAddMultiple and hides
            // llSpecContainer. With two specs, tvAddMultiple is GONE and llSpecContainer is
            // VISIBLE. Machine goods hide both, because isMachineValue forces the container GONE.
            boolean showAddMultiple = notMachine ? noSpecData : false;
            boolean hideSpecContainer = noSpecData || isMachineValue;
            dirtyFlags |= showAddMultiple ? 0x10000000L : 0x8000000L;
            dirtyFlags |= hideSpecContainer ? 0x1000000000L : 0x800000000L;
            tvAddMultipleVisibility = showAddMultiple ? View.VISIBLE : View.GONE;
            llSpecContainerVisibility = hideSpecContainer ? View.GONE : View.VISIBLE;
        }

                if ((dirtyFlags & 0x514L) != 0) {
                        // The three spec-section visibilities are written together under 0x514
                        // because they all come from spec_data and isMachine.
                        this.clSingleSpec.setVisibility(clSingleSpecVisibility);
                        this.llSpecContainer.setVisibility(llSpecContainerVisibility);
                        this.tvAddMultiple.setVisibility(tvAddMultipleVisibility);
                }
                if ((dirtyFlags & 0x408L) != 0) {
                        // Passes the enable value to each editor and toggle through the shared
                        // enable adapter. The two image views become clickable only when enabled,
                        // and tvManagerAttr is shown only when enabled.
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etCurrentStock, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etMaxStock, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etName, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etPackagePrice, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etSort, enableValue);
                        this.ivGoodsPic.setClickable(enableValue);
                        this.ivGoodsPicJianjie.setClickable(enableValue);
                        this.mboundView13.setVisibility(enabledVisibility);
                        this.mboundView22.setVisibility(disabledVisibility);
                        this.mboundView26.setVisibility(disabledVisibility);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tbZhiMan, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvAddAttr, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvAddMultiple, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvCate, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvChuCan, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvGuQing, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvManagerAttr, enableValue);
                        this.tvManagerAttr.setVisibility(enabledVisibility);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvType, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvUnit, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvZhiMan, enableValue);
                        com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvZhiManTime, enableValue);
                }
                if ((dirtyFlags & 0x422L) != 0) {
                        // Rewritten on 0x20 as well as 0x2 and 0x400, so a sale_sku notification
                        // refreshes only this editor.
                        TextViewBindingAdapter.setText(this.etCurrentStock, singleSpecSale_sku);
                }
                if ((dirtyFlags & 0x400L) != 0) {
                        // Watchers are installed only on a full refresh (0x400), which in this
                        // code is set only through invalidateAll. Once installed they stay, so
                        // later passes do not add them again.
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etCurrentStock, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etCurrentStockandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHuoDao, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHuoDaoandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMaxStock, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMaxStockandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPackagePrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPackagePriceandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPrice, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSort, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etSortandroidTextAttrChanged);
                        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvUnit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvUnitandroidTextAttrChanged);
                }
                if ((dirtyFlags & 0x404L) != 0) {
                        // These views are refreshed only on a whole-goods change or a full
                        // refresh. A notification for one of these single fields does not rewrite
                        // them, because onChangeGoodsInfo has no narrow bit for them.
                        TextViewBindingAdapter.setText(this.etHuoDao, goodsInfoHuodao);
                        TextViewBindingAdapter.setText(this.etName, goodsInfoTitle);
                        TextViewBindingAdapter.setText(this.etSort, goodsInfoOrderby);
                        // The intro image loads through the project's loadImage adapter with the
                        // raw photo_jianjie_img string, which may be null when no goods info is
                        // bound.
                        DatabindingAdapter.loadImage(this.ivGoodsPicJianjie, goodsInfoPhoto_jianjie_img);
                        CompoundButtonBindingAdapter.setChecked(this.tbHot, goodsInfoIs_hotEqualTo1);
                        CompoundButtonBindingAdapter.setChecked(this.tbMust, goodsInfoIs_mustEqualTo1);
                        CompoundButtonBindingAdapter.setChecked(this.tbRecommend, goodsInfoIs_tuijianEqualTo1);
                        CompoundButtonBindingAdapter.setChecked(this.tbZhiMan, goodsInfoIs_resetEqualTo1);
                        TextViewBindingAdapter.setText(this.tvChuCan, goodsInfoChucan_time_label);
                        TextViewBindingAdapter.setText(this.tvUnit, goodsInfoUnit);
                }
                if ((dirtyFlags & 0x402L) != 0) {
                        // Only 0x2 and 0x400 reach here, so these editors keep their text across
                        // sale_sku-only notifications.
                        TextViewBindingAdapter.setText(this.etMaxStock, singleSpecMax_sku);
                        TextViewBindingAdapter.setText(this.etPackagePrice, singleSpecPackage_price);
                        TextViewBindingAdapter.setText(this.etPrice, singleSpecPrice);
                }
                if ((dirtyFlags & 0x444L) != 0) {
                        // Field id 11 sets 0x40, so this image can reload without touching the
                        // other goods fields.
                        DatabindingAdapter.loadImage(this.ivGoodsPic, goodsInfoPhoto_img);
                }
                if ((dirtyFlags & 0x614L) != 0) {
                        // Written under 0x614, the mask driven by specification (0x200), isMachine
                        // and the goods object.
                        this.llAttrContainer.setVisibility(llAttrContainerVisibility);
                        this.tvAddAttr.setVisibility(tvAddAttrVisibility);
                }
                if ((dirtyFlags & 0x410L) != 0) {
                        // These three labels share one visibility, so they are hidden together for
                        // machine goods.
                        this.tag16.setVisibility(machineVisibility);
                        this.tag17.setVisibility(machineVisibility);
                        this.tag7.setVisibility(machineVisibility);
                }
                if ((dirtyFlags & 0x484L) != 0) {
                    // tvCate's text is built by the formatCateList adapter from the cate_data
                    // list. Bit 0x80 alone triggers it.
                    DatabindingAdapter.formatCateList(this.tvCate, goodsInfoCate_data);
                }
                if ((dirtyFlags & 0x405L) != 0) {
                    // tvType follows the observed category object. It is refreshed by 0x1, whether
                    // that bit came from the goods info's field 4 or from the category's own
                    // whole-object notice.
                    DatabindingAdapter.formatShopType(this.tvType, goodsInfoCategory);
                }
    }

}
