/*
 * Connects an AddTipThirdOrderDialog to its layout. bind finds each required view in source and
 * stores it in the dialog's field. For the confirm and cancel buttons and the five tip tags, it
 * also attaches a click listener that forwards to the dialog's onViewClicked. It returns an
 * InnerUnbinder that keeps those clickable views, so unbind can detach their listeners and null
 * the dialog's fields. A second unbind throws.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * Bound to T extends AddTipThirdOrderDialog so a subclass of the dialog can reuse these bindings.
 * It writes the dialog's package-private fields directly, which requires it to be in the same
 * package.
 */
public class AddTipThirdOrderDialog$$ViewBinder<T extends AddTipThirdOrderDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is found; a subclass can
    // override createUnbinder to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source and puts the description string in
    // the message, so a layout without et_price fails here rather than later with a null field.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    // castView checks the found view against the field's type. et_price gets no click listener,
    // because the dialog only watches its text.
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // Kept on the unbinder so unbind can clear this listener through its own reference, not
    // through the dialog's field.
    unbinder.tvConfirmView = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, com.qingquwm.waimaibiz.R.id.tv_cancel, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five tip tags are wired exactly like the buttons; onViewClicked tells all seven apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_tip_2, "field 'tv_tip_2' and method 'onViewClicked'");
    target.tv_tip_2 = finder.castView(view, R.id.tv_tip_2, "field 'tv_tip_2'");
    unbinder.tvTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_3, "field 'tv_tip_3' and method 'onViewClicked'");
    target.tv_tip_3 = finder.castView(view, R.id.tv_tip_3, "field 'tv_tip_3'");
    unbinder.tvTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_5, "field 'tv_tip_5' and method 'onViewClicked'");
    target.tv_tip_5 = finder.castView(view, R.id.tv_tip_5, "field 'tv_tip_5'");
    unbinder.tvTip5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_8, "field 'tv_tip_8' and method 'onViewClicked'");
    target.tv_tip_8 = finder.castView(view, R.id.tv_tip_8, "field 'tv_tip_8'");
    unbinder.tvTip8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_10, "field 'tv_tip_10' and method 'onViewClicked'");
    target.tv_tip_10 = finder.castView(view, R.id.tv_tip_10, "field 'tv_tip_10'");
    unbinder.tvTip10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The returned unbinder holds a reference to the dialog until unbind is called.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the dialog and the seven clickable views bound above, so their listeners can be removed
   * later.
   */
  protected static class InnerUnbinder<T extends AddTipThirdOrderDialog> implements Unbinder {
    private T target;

    View tvConfirmView;

    View tvCancelView;

    View tvTip2View;

    View tvTip3View;

    View tvTip5View;

    View tvTip8View;

    View tvTip10View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the per-field work finishes, so an exception in unbind(target) leaves
      // the target set.
      this.target = null;
    }

    /**
     * Overridable so a subclass unbinder can clear extra fields. Each listener is removed before
     * its matching field is nulled; etPrice only has its field cleared, since no listener was set
     * on it.
     */
    protected void unbind(T target) {
      target.etPrice = null;
      tvConfirmView.setOnClickListener(null);
      target.tvConfirm = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
      tvTip2View.setOnClickListener(null);
      target.tv_tip_2 = null;
      tvTip3View.setOnClickListener(null);
      target.tv_tip_3 = null;
      tvTip5View.setOnClickListener(null);
      target.tv_tip_5 = null;
      tvTip8View.setOnClickListener(null);
      target.tv_tip_8 = null;
      tvTip10View.setOnClickListener(null);
      target.tv_tip_10 = null;
    }
  }
}
