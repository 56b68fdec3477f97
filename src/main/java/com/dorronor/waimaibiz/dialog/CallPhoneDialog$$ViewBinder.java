/*
 * Connects a CallPhoneDialog to its layout. The three call buttons and the cancel button are
 * found, stored in the dialog's fields, and given click listeners that forward to onViewClicked;
 * the two divider views are only stored. The returned InnerUnbinder keeps the four clickable views
 * so unbind can remove their listeners and null every bound field. A second unbind throws.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class CallPhoneDialog$$ViewBinder<T extends CallPhoneDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if bt_rider is missing from the layout, and castView throws if it is
    // not a Button.
    view = finder.findRequiredView(source, R.id.bt_rider, "field 'btRider' and method 'onViewClicked'");
    target.btRider = finder.castView(view, R.id.bt_rider, "field 'btRider'");
    unbinder.btRiderView = view;
    // Debounced, so a rapid second tap is dropped instead of dismissing and dialing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Dividers are plain View fields, so no cast is needed and no listener is set. They are still
    // required, so a layout without them fails here.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.vDivider = view;
    view = finder.findRequiredView(source, R.id.bt_call_customer, "field 'btCallCustomer' and method 'onViewClicked'");
    target.btCallCustomer = finder.castView(view, R.id.bt_call_customer, "field 'btCallCustomer'");
    unbinder.btCallCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_cancle, "field 'btCancle' and method 'onViewClicked'");
    target.btCancle = finder.castView(view, R.id.bt_cancle, "field 'btCancle'");
    unbinder.btCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_divider_2, "field 'vDivider2'");
    target.vDivider2 = view;
    view = finder.findRequiredView(source, R.id.bt_call_customer_zt, "field 'btCallCustomerZt' and method 'onViewClicked'");
    target.btCallCustomerZt = finder.castView(view, R.id.bt_call_customer_zt, "field 'btCallCustomerZt'");
    unbinder.btCallCustomerZtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The unbinder keeps the dialog referenced until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CallPhoneDialog> implements Unbinder {
    private T target;

    View btRiderView;

    View btCallCustomerView;

    View btCancleView;

    View btCallCustomerZtView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each button loses its listener before its field is nulled; the dividers only have their
     * fields cleared, since they never got listeners.
     */
    protected void unbind(T target) {
      btRiderView.setOnClickListener(null);
      target.btRider = null;
      target.vDivider = null;
      btCallCustomerView.setOnClickListener(null);
      target.btCallCustomer = null;
      btCancleView.setOnClickListener(null);
      target.btCancle = null;
      target.vDivider2 = null;
      btCallCustomerZtView.setOnClickListener(null);
      target.btCallCustomerZt = null;
    }
  }
}
