/*
 * Connects a TimePickerDialog to its layout. bind finds the cancel and confirm text views and the
 * four wheels by id, assigns them to the dialog's fields, and forwards both buttons' clicks to
 * onViewClicked. The InnerUnbinder it returns remembers the two clickable views. Its unbind
 * detaches their listeners and nulls all six fields, and a second unbind throws
 * IllegalStateException.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.pickerview.lib.WheelView;
import com.qingquwm.waimaibiz.R;

public class TimePickerDialog$$ViewBinder<T extends TimePickerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw with the quoted field description. The view is
    // also stored in the unbinder, which is the only place its listener is later removed.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    unbinder.cancelView = view;
    // The debouncing listener drops a click that arrives before the main thread has processed the
    // previous one, so one burst of taps triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the cancel button: the confirm view is bound to tvConfirm, stored for
    // unbinding, and routed to the same onViewClicked, which tells the two apart by id.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_confirm, "field 'tvConfirm'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wheels get no listener here. TimePickerDialog.initView attaches their adapters and
    // selection listeners after binding.
    target.wvHour1 = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.wv_hour1, "field 'wvHour1'"), com.dorronor.waimaibiz.R.id.wv_hour1, "field 'wvHour1'");
    target.wvMinute1 = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.wv_minute1, "field 'wvMinute1'"), com.dorronor.waimaibiz.R.id.wv_minute1, "field 'wvMinute1'");
    target.wvHour2 = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.wv_hour2, "field 'wvHour2'"), com.dorronor.waimaibiz.R.id.wv_hour2, "field 'wvHour2'");
    target.wvMinute2 = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.wv_minute2, "field 'wvMinute2'"), com.dorronor.waimaibiz.R.id.wv_minute2, "field 'wvMinute2'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TimePickerDialog> implements Unbinder {
    private T target;
    View cancelView;
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call turns any repeat unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views held by the unbinder rather than the dialog's
     * fields, so the removal does not depend on those fields still being set.
     */
    protected void unbind(T target) {
      cancelView.setOnClickListener(null);
      target.tvCancel = null;
      confirmView.setOnClickListener(null);
      target.tvConfirm = null;
      target.wvHour1 = null;
      target.wvMinute1 = null;
      target.wvHour2 = null;
      target.wvMinute2 = null;
    }
  }
}
