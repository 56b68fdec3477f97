/*
 * Declares the views of the activity_edit_address layout that code can use, plus the
 * AddressInfoBean the layout is bound to. The constructor only stores the view references it is
 * given; finding them and copying the bean into them is up to a subclass, which must implement
 * setAddressInfo. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated. The
 * shorter overloads pass DataBindingUtil's default component.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etHouseNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final SwitchCompat scDefault;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final TextView tag5;

  @NonNull
  public final TextView tag6;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  @NonNull
  public final View vBg4;

  @NonNull
  public final View vBg5;

  @NonNull
  public final View vBg6;

  /**
   * Kept here so getAddressInfo can read it; the subclass assigns it in setAddressInfo, and it may
   * be null.
   */
  @Bindable
  protected AddressInfoBean mAddressInfo;

  /**
   * _localFieldCount sizes the base class's table of observed objects; the subclass passes 1, for
   * the address bean. The views arrive in the same order as the fields above.
   */
  protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDelete, Button btSave, EditText etHouseNum, EditText etName, EditText etPhoneNum,
      SwitchCompat scDefault, TextView tag1, TextView tag2, TextView tag3, TextView tag4,
      TextView tag5, TextView tag6, View title, TextView tvAddress, TextView tvLocation,
      TextView tvMap, View vBg1, View vBg2, View vBg3, View vBg4, View vBg5, View vBg6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.btSave = btSave;
    this.etHouseNum = etHouseNum;
    this.etName = etName;
    this.etPhoneNum = etPhoneNum;
    this.scDefault = scDefault;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.tag5 = tag5;
    this.tag6 = tag6;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvLocation = tvLocation;
    this.tvMap = tvMap;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
    this.vBg4 = vBg4;
    this.vBg5 = vBg5;
    this.vBg6 = vBg6;
  }

  /**
   * Besides storing the bean, the subclass registers for its change notices and schedules a
   * refresh of the views.
   */
  public abstract void setAddressInfo(@Nullable AddressInfoBean addressInfo);

  @Nullable
  public AddressInfoBean getAddressInfo() {
    return mAddressInfo;
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on with the layout id, so a caller can inflate against a
    // parent without adding the view to it.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, R.layout.activity_edit_address, null, false, component);
  }

  public static ActivityEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the lookup pick the binding for activity_edit_address; the cast assumes
    // the view really came from that layout.
    return (ActivityEditAddressBinding)bind(component, view, R.layout.activity_edit_address);
  }
}
