/*
 * Wires a BusinessHoursSettingActivity to its layout: bind looks up five required views by id and
 * casts them into the activity's fields, then gives four more views debouncing click listeners
 * that all forward to the activity's onViewClicked. The returned InnerUnbinder keeps those four
 * clickable views so that unbind can later null the activity's fields and detach the listeners,
 * and it allows this only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

import me.xdj.view.SimpleMultiStateView;

public class BusinessHoursSettingActivity$$ViewBinder<T extends BusinessHoursSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // views fails here instead of leaving a null field to crash later.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvTimeSet = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_time_set, "field 'tvTimeSet'"), com.dorronor.waimaibiz.R.id.tv_time_set, "field 'tvTimeSet'");
    target.tvDeliveryTime = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'"), com.dorronor.waimaibiz.R.id.tv_delivery_time, "field 'tvDeliveryTime'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'"), com.dorronor.waimaibiz.R.id.tv_order_time, "field 'tvOrderTime'");
    target.multiStateView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // released, so a quick double tap reaches onViewClicked once and opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All four views share onViewClicked, which tells them apart by view id.
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_time_set, "method 'onViewClicked'");
    unbinder.timeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_delivery_time, "method 'onViewClicked'");
    unbinder.deliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_order_time, "method 'onViewClicked'");
    unbinder.orderTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BusinessHoursSettingActivity> implements Unbinder {
    View titleBackView;

    View timeSetView;

    View deliveryTimeView;

    View orderTimeView;

    /**
     * Becomes null after the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after cleanup, so the next call hits the check above.
      this.target = null;
    }

    /**
     * Nulls the view fields so the activity stops referring to its views, then detaches the
     * listeners, whose anonymous classes hold the target.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvTimeSet = null;
      target.tvDeliveryTime = null;
      target.tvOrderTime = null;
      target.multiStateView = null;

      titleBackView.setOnClickListener(null);
      timeSetView.setOnClickListener(null);
      deliveryTimeView.setOnClickListener(null);
      orderTimeView.setOnClickListener(null);
    }
  }
}
