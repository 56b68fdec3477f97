/*
 * Wires PriceDescDialog's views by id. bind stores the vertical container in the dialog's field
 * and routes close-icon clicks to onViewClicked. It returns an InnerUnbinder that keeps the close
 * view, so unbind can detach that listener and clear the field.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class PriceDescDialog$$ViewBinder<T extends com.dorronor.waimaibiz.dialog.PriceDescDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain this container.
    target.llContainerVertical = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_container_vertical, "field 'llContainerVertical'"), R.id.ll_container_vertical, "field 'llContainerVertical'");
    unbinder.viewIvClose = (View) finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.iv_close, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeat clicks before reaching the dialog.
    unbinder.viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.dialog.PriceDescDialog> implements Unbinder {
    private T target;

    View viewIvClose;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared afterwards, a second unbind throws instead of touching fields
      // that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.llContainerVertical = null;

      viewIvClose.setOnClickListener(null);
    }
  }
}
