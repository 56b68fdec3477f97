/*
 * Connects a UnitSelectDialog to its layout. bind finds the title text, two divider views, the
 * cancel and confirm buttons and the option wheel by id, stores them in the dialog's fields, and
 * forwards both buttons' clicks to onViewClicked. The InnerUnbinder it returns holds the two
 * clickable views so unbind can remove their listeners and then null all six fields. A second
 * unbind throws IllegalStateException.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.waimaibiz.R;

public class UnitSelectDialog$$ViewBinder<T extends UnitSelectDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    // The dividers are kept as plain Views, so they are not cast, but findRequiredView still
    // throws if either id is missing.
    target.divider1 = finder.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
    // Keeping this view in the unbinder lets unbind remove its click listener later, even after
    // the dialog's field is nulled.
    view = finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, com.qingquwm.waimaibiz.R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so rapid taps confirm or cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wheel's adapter, cyclic setting and listener are set later by UnitSelectDialog.initView,
    // not here.
    target.wvOption = finder.castView(finder.findRequiredView(source, R.id.wv_option, "field 'wvOption'"), R.id.wv_option, "field 'wvOption'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UnitSelectDialog> implements Unbinder {
    private T target;
    View cancelView;
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time, then each bound field is nulled
     * so the dialog drops its references to the views.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.divider1 = null;
      target.divider2 = null;
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.wvOption = null;
    }
  }
}
