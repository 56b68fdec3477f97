/*
 * Fills the name, mobile, address and house views from an AddressInfoBean. setItem registers the
 * bean as observed field 0, sets dirty bit 0x1 and asks for a rebind; a whole-object notice from
 * the bean sets the same bit, and the constructor's invalidateAll sets 0x2. executeBindings then
 * rewrites all four texts whenever either bit is set.
 */
package com.dorronor.waimaibiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

/**
 * An address row: contact, mobile, address and house number of the item. The edit and delete
 * buttons only have ids; their clicks are the adapter's.
 */
public class ListItemAddressLayoutBindingImpl extends ListItemAddressLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven slots: the root at 0, the four bound text views at 1 to 4 and the two button views
        // at 5 and 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEdit, 5);
        sViewsWithIds.put(R.id.tvDelete, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListItemAddressLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Slots go to the superclass in its parameter order: 3 address, 6 delete, 5 edit, 4 house, 2
     * mobile, 1 name.
     */
    private ListItemAddressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the item, at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        this.tvHouse.setTag(null);
        this.tvMobile.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value; 0x2 falls inside the 0x3 mask, so the
                // first pass writes all four texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until a pass has run after the last setItem or notice.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8: item
        if (8 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setItem((com.dorronor.waimaibiz.model.AddressInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dorronor.waimaibiz.model.AddressInfoBean Item) {
        // Moves the change listener from the previous item to this one, so edits to a replaced
        // bean no longer redraw this row.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.dorronor.waimaibiz.model.AddressInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.dorronor.waimaibiz.model.AddressInfoBean Item, int fieldId) {
        // 0: any property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Notices for single properties return false, so a row redraws only on a whole-object
        // notice or a new setItem.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a change during the pass schedules a
        // fresh one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressInfoBean item = mItem;
        java.lang.String itemContact = null;
        java.lang.String itemMobile = null;
        java.lang.String itemAddr = null;
        java.lang.String itemHouse = null;

        // Every pass with bit 0x1 or 0x2 writes all four views; with a null item each gets null
        // and shows empty.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemContact = item.getContact();
                itemMobile = item.getMobile();
                itemAddr = item.getAddr();
                itemHouse = item.getHouse();
            }
            TextViewBindingAdapter.setText(this.tvAddress, itemAddr);
            TextViewBindingAdapter.setText(this.tvHouse, itemHouse);
            TextViewBindingAdapter.setText(this.tvMobile, itemMobile);
            TextViewBindingAdapter.setText(this.tvName, itemContact);
        }
    }
    // dirty flag: 0x1 item, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
