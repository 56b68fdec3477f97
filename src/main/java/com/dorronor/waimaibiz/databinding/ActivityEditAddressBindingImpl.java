/*
 * Keeps the edit-address screen and one AddressInfoBean in step in both directions. Setting the
 * bean, or a whole-bean change notice from it, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags, copies house, contact, mobile and addr into the
 * four text fields, and shows the delete button only when addr_id is non-null. In the other
 * direction, four inverse listeners write each edit back through the matching setter of the
 * current bean. The methods read and write mDirtyFlags inside synchronized(this).
 */
package com.dorronor.waimaibiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression go to fixed slots 6 to 22 of the bindings
        // array. Slots 0 to 5 hold the root and the five bound views, which are found through
        // tags, and there are no included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.v_bg1, 7);
        sViewsWithIds.put(R.id.v_bg2, 8);
        sViewsWithIds.put(R.id.v_bg3, 9);
        sViewsWithIds.put(R.id.v_bg4, 10);
        sViewsWithIds.put(R.id.v_bg5, 11);
        sViewsWithIds.put(R.id.v_bg6, 12);
        sViewsWithIds.put(R.id.tag1, 13);
        sViewsWithIds.put(R.id.tag2, 14);
        sViewsWithIds.put(R.id.tag3, 15);
        sViewsWithIds.put(R.id.tag5, 16);
        sViewsWithIds.put(R.id.tag6, 17);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.scDefault, 18);
        sViewsWithIds.put(R.id.tag4, 19);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvLocation, 20);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.tvMap, 21);
        sViewsWithIds.put(com.qingquwm.waimaibiz.R.id.btSave, 22);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Runs when the text of etHouseNum changes: the text is stored with setHouse on whatever bean
     * is set at that moment, and it is dropped while no bean is set. The three listeners below do
     * the same for etName, etPhoneNum and tvAddress.
     */
    private InverseBindingListener etHouseNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.house
            //         is addressInfo.setHouse((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etHouseNum);
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;

            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {
                addressInfo.setHouse(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.contact
            //         is addressInfo.setContact((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;

            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {
                addressInfo.setContact(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etPhoneNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.mobile
            //         is addressInfo.setMobile((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhoneNum);
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;

            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {
                addressInfo.setMobile(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener tvAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.addr
            //         is addressInfo.setAddr((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvAddress);
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;

            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {
                addressInfo.setAddr(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit 0x1 marks a new or changed bean, and 0x2 marks a full refresh that also installs the
     * text watchers. The start value of -1 sets every bit until invalidateAll replaces it with 0x2
     * at the end of construction.
     */
    private long mDirtyFlags = -1;

    public ActivityEditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns a 23-slot array, placing tagged
        // views by their tag and the rest by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActivityEditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, with local field 0 being the bean. Each index
        // follows that slot plan: btDelete is slot 5, by tag, and btSave is slot 22, from
        // sViewsWithIds.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[22]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (androidx.appcompat.widget.SwitchCompat) bindings[18]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                , (android.view.View) bindings[12]
        );
        // The tags that marked the bound views for lookup are cleared once the views are mapped.
        // setRootTag then records this binding on the root so it can be found from the view.
        this.btDelete.setTag(null);
        this.etHouseNum.setTag(null);
        this.etName.setTag(null);
        this.etPhoneNum.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which fills the fields from the bean and attaches the
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, so any pending 0x1 is dropped. Nothing is lost, because
            // 0x2 alone already passes every test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1, addressInfo, is accepted; any other id returns false and leaves the
        // binding unchanged.
        boolean variableSet = true;
        // 1: addressInfo
        if (1 == variableId) {
            setAddressInfo((com.dorronor.waimaibiz.model.AddressInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddressInfo(@Nullable com.dorronor.waimaibiz.model.AddressInfoBean AddressInfo) {
        // Points observed slot 0 at the new bean so its change notices reach onFieldChange, and
        // stops observing the old bean; with null, nothing is observed.
        updateRegistration(0, AddressInfo);
        this.mAddressInfo = AddressInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable maps to addressInfo, so listeners of this
        // binding learn that the variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the bean registered in setAddressInfo; a true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAddressInfo((com.dorronor.waimaibiz.model.AddressInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddressInfo(com.dorronor.waimaibiz.model.AddressInfoBean AddressInfo, int fieldId) {
        // Only field id 0, a change of the whole bean, marks it dirty; a notice for a single
        // property id returns false and the fields are not refreshed.
        switch (fieldId) {
            // 0: any property changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and zeroed under one lock, so a change that arrives during this
            // pass sets new bits and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressInfoAddr = null;
        java.lang.String addressInfoMobile = null;
        int addressInfoAddrIdJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        com.dorronor.waimaibiz.model.AddressInfoBean addressInfo = mAddressInfo;
        java.lang.String addressInfoAddrId = null;
        java.lang.String addressInfoContact = null;
        java.lang.String addressInfoHouse = null;
        boolean addressInfoAddrIdJavaLangStringEmpty = false;

        // 0x3 passes on a bean change or a full refresh. After setAddressInfo alone the flags are
        // 0x1, and 0x1 & 0x3 is 1, so the values are reread; the 0x2 test below fails, so the
        // watchers are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {


            // With no bean every string stays null, so the fields are emptied and the delete
            // button hides.
            if (addressInfo != null) {
                // read addressInfo.addr
                addressInfoAddr = addressInfo.getAddr();
                // read addressInfo.mobile
                addressInfoMobile = addressInfo.getMobile();
                // read addressInfo.addrId
                addressInfoAddrId = addressInfo.getAddr_id();
                // read addressInfo.contact
                addressInfoContact = addressInfo.getContact();
                // read addressInfo.house
                addressInfoHouse = addressInfo.getHouse();
            }


            // addressInfo.addrId == null
            addressInfoAddrIdJavaLangStringEmpty = (addressInfoAddrId) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (addressInfoAddrIdJavaLangStringEmpty) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // addressInfo.addrId == null ? View.GONE : View.VISIBLE
            addressInfoAddrIdJavaLangStringEmptyViewGONEViewVISIBLE = ((addressInfoAddrIdJavaLangStringEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Delete shows only when addr_id is non-null; an empty string still counts as present
            // and shows it.
            this.btDelete.setVisibility(addressInfoAddrIdJavaLangStringEmptyViewGONEViewVISIBLE);
            // TextViewBindingAdapter.setText skips a field whose text already matches, so
            // refreshing unchanged values does not disturb the cursor or fire the watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHouseNum, addressInfoHouse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, addressInfoContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNum, addressInfoMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressInfoAddr);
        }
        // Watchers are attached only on a full refresh, not on every bean change. In the first
        // pass this comes after the setText calls above, so filling the fields from the bean does
        // not echo the same values back through the inverse listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHouseNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHouseNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvAddressandroidTextAttrChanged);
        }
    }
}
