/*
 * Binds SetTipDialog's views by id: three plain fields plus the two buttons. The buttons are
 * stored both in the dialog and in the unbinder. They get debouncing click listeners that pass the
 * clicked view to onViewClicked, which tells them apart by id. The returned unbinder nulls every
 * field and removes both listeners, and calling it a second time throws.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class SetTipDialog$$ViewBinder<T extends com.dorronor.waimaibiz.dialog.SetTipDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Any missing id makes findRequiredView throw with the quoted field name in its message.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tvDeliveryAmount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tvDeliveryAmount'"), R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    target.etAddTip = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_add_tip, "field 'etAddTip'"), R.id.et_add_tip, "field 'etAddTip'");
    // The same variable is reused for each button, so the found view is cast into the field, kept
    // for unbinding and given the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'onViewClicked'");
    target.tvNegative = (TextView) finder.castView(view, R.id.tv_negative, "field 'tvNegative'");
    unbinder.viewTvNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This passes the view that was actually clicked, whose id selects the cancel or the
        // confirm branch.
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'onViewClicked'");
    target.tvPositive = (TextView) finder.castView(view, R.id.tv_positive, "field 'tvPositive'");
    unbinder.viewTvPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.dialog.SetTipDialog> implements Unbinder {
    private T target;

    View viewTvNegative;
    View viewTvPositive;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so this check makes a repeat call fail fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.title = null;
      target.tvDeliveryAmount = null;
      target.etAddTip = null;

      // Listeners are removed through the views the unbinder kept, because the dialog's fields are
      // nulled at the same time.
      viewTvNegative.setOnClickListener(null);
      target.tvNegative = null;

      viewTvPositive.setOnClickListener(null);
      target.tvPositive = null;
    }
  }
}
