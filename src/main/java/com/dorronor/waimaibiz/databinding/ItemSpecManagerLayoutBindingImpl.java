/*
 * Keeps one spec row and a SpecificationInfoBean in step in both directions. setSpec and setEnable
 * store their value, set a dirty bit and request a rebind; executeBindings then copies only the
 * parts whose bits are set into the six inputs, or switches the nine controls on or off. Text
 * typed into an input goes the other way through one InverseBindingListener per input, which
 * writes to whichever spec is current at that moment. The spec is observed at local id 0, so its
 * property notices also set dirty bits through onFieldChange.
 */
package com.dorronor.waimaibiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;

/**
 * One spec row of the spec manager: its name, price, package price, stock, maximum stock and start
 * of sale are bound both ways to the SpecificationInfoBean, and enable switches every input and
 * button of the row on or off.
 */
public class ItemSpecManagerLayoutBindingImpl extends ItemSpecManagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 are the bound views (binding tags); the views below only have ids.
        sViewsWithIds = new SparseIntArray();
        // Id views take slots 10 to 23, after the nine bound ones, and reach the superclass as
        // fields through the constructor below.
        sViewsWithIds.put(R.id.tag1, 10);
        sViewsWithIds.put(R.id.tag2, 11);
        sViewsWithIds.put(R.id.tag3, 12);
        sViewsWithIds.put(R.id.tag4, 13);
        sViewsWithIds.put(R.id.tag5, 14);
        sViewsWithIds.put(R.id.tag9, 15);
        sViewsWithIds.put(R.id.tag11, 16);
        sViewsWithIds.put(R.id.divider1, 17);
        sViewsWithIds.put(R.id.divider2, 18);
        sViewsWithIds.put(R.id.divider3, 19);
        sViewsWithIds.put(R.id.divider4, 20);
        sViewsWithIds.put(R.id.divider5, 21);
        sViewsWithIds.put(R.id.groupPackagePrice, 22);
        sViewsWithIds.put(R.id.llStartSale, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.spec_name; edits are dropped while no spec is set
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // mSpec is read at edit time, so a listener installed once follows every later
            // setSpec.
            SpecificationInfoBean spec = mSpec;
            if (spec != null) {
                spec.setSpec_name(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.price; edits are dropped while no spec is set
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            SpecificationInfoBean spec = mSpec;
            if (spec != null) {
                spec.setPrice(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener etPackagePriceandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.package_price; edits are dropped while no spec is set
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackagePrice);
            SpecificationInfoBean spec = mSpec;
            if (spec != null) {
                spec.setPackage_price(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener etCurrentStockandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.sale_sku; edits are dropped while no spec is set
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCurrentStock);
            SpecificationInfoBean spec = mSpec;
            if (spec != null) {
                spec.setSale_sku(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener etMaxStockandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.max_sku; edits are dropped while no spec is set
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMaxStock);
            SpecificationInfoBean spec = mSpec;
            if (spec != null) {
                spec.setMax_sku(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener etStartSaleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.start_selling; edits are dropped while no spec is set
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etStartSale);
            SpecificationInfoBean spec = mSpec;
            if (spec != null) {
                // Unlike the other five, start_selling is written straight to the field instead of
                // through a setter.
                spec.start_selling = callbackArg_0;
            }
        }
    };

    public ItemSpecManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots in all: the root at 0, the nine bound views at 1 to 9 and the fourteen id views
        // at 10 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The super call hands the views over in the superclass parameter order, so slot numbers jump;
     * the dividers at slots 17 to 21 come first.
     */
    private ItemSpecManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the spec, at local id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the tags by which mapBindings found the nine bound views and the root.
        this.etCurrentStock.setTag(null);
        this.etMaxStock.setTag(null);
        this.etName.setTag(null);
        this.etPackagePrice.setTag(null);
        this.etPrice.setTag(null);
        this.etStartSale.setTag(null);
        this.tvDelete.setTag(null);
        this.tvGuQing.setTag(null);
        this.tvZhiMan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass fills every text, applies enable and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x8 alone; since 0x8 lies in every
                // mask executeBindings tests, the next pass redoes everything.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run with no later setter call or
            // notice.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15: spec, 5: enable
        if (15 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) variable);
        }
        else if (5 == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller this layout has no such variable.
            return variableSet;
    }

    public void setSpec(@Nullable com.dorronor.waimaibiz.model.SpecificationInfoBean Spec) {
        // Moves the property listener at local id 0 from the previous spec to this one, so changes
        // to a replaced spec stop marking this row.
        updateRegistration(0, Spec);
        this.mSpec = Spec;
        synchronized(this) {
            // 0x1 makes the next pass re-read all six fields; with a null spec every input is
            // cleared.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 15 to any callbacks watching this binding.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setEnable(@Nullable java.lang.Boolean Enable) {
        // Enable is a plain Boolean, so unlike setSpec nothing is registered, and a new value
        // needs another call.
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the only observed field; a true result asks the binding for a
                // rebind.
                return onChangeSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) object, fieldId);
        }
        // Any other local id is not observed here and causes no rebind.
        return false;
    }
    private boolean onChangeSpec(com.dorronor.waimaibiz.model.SpecificationInfoBean Spec, int fieldId) {
        // 0: any property, 12: sale_sku
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object notice marks the spec bit, so all six fields are re-read.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    // A sale_sku notice marks only 0x4, so the next pass rewrites etCurrentStock
                    // alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Notices for other properties are ignored and leave the inputs as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change arriving mid-pass sets new
        // bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so a setter called during the pass affects only the next pass.
        SpecificationInfoBean spec = mSpec;
        java.lang.Boolean enable = mEnable;
        // These stay null when the spec is null, which clears the matching inputs.
        java.lang.String specSpec_name = null;
        java.lang.String specPrice = null;
        java.lang.String specPackage_price = null;
        java.lang.String specSale_sku = null;
        java.lang.String specMax_sku = null;
        java.lang.String specStart_selling = null;
        // Stays false unless the enable block runs, and is only used there.
        boolean enableValue = false;

        // 0xd: spec, spec.sale_sku or invalidate all; a sale_sku change alone (0x4) only reads sale_sku
        if ((dirtyFlags & 0xdL) != 0) {
            if (spec != null) {
                specSale_sku = spec.getSale_sku();
            }
            // Example: after setSpec alone dirtyFlags is 0x1, which passes this test and the outer
            // one but not 0xa, so the texts are rewritten and the enable state is left as it was.
            if ((dirtyFlags & 0x9L) != 0 && spec != null) {
                specSpec_name = spec.getSpec_name();
                specPrice = spec.getPrice();
                specPackage_price = spec.getPackage_price();
                specMax_sku = spec.getMax_sku();
                specStart_selling = spec.start_selling;
            }
        }
        // a null enable unboxes to false, which disables the row
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa is enable or invalidate all; after setEnable alone (0x2) this block is the only
            // one that runs.
            enableValue = ViewDataBinding.safeUnbox(enable);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etName, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etPrice, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etPackagePrice, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etCurrentStock, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etMaxStock, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.etStartSale, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvGuQing, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvZhiMan, enableValue);
            com.drake.engine.databinding.DataBindingComponent.setEnableBind(this.tvDelete, enableValue);
        }
        // Tested on its own because the 0x4 case must reach this write without passing the 0x9
        // test below.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.etCurrentStock, specSale_sku);
        }
        // Only a spec change or a full pass rewrites these five, so a sale_sku notice leaves any
        // text being typed in them untouched.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.etMaxStock, specMax_sku);
            TextViewBindingAdapter.setText(this.etName, specSpec_name);
            TextViewBindingAdapter.setText(this.etPackagePrice, specPackage_price);
            TextViewBindingAdapter.setText(this.etPrice, specPrice);
            TextViewBindingAdapter.setText(this.etStartSale, specStart_selling);
        }
        // the text watchers are installed on a full pass only
        if ((dirtyFlags & 0x8L) != 0) {
            // Each full pass replaces the watcher on each input with one that feeds its inverse
            // listener; between full passes the watchers stay in place.
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackagePrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackagePriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etCurrentStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCurrentStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMaxStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMaxStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etStartSale, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etStartSaleandroidTextAttrChanged);
        }
    }
    // dirty flag: 0x1 spec, 0x2 enable, 0x4 spec.sale_sku, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
