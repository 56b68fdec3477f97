/*
 * Wires OrderMangerFragment's view fields and click handlers to an inflated layout, using
 * ButterKnife's Finder to look up each id and cast the view to its field's type. bind looks up
 * every required view and assigns it to the target. For the seven clickable views it also records
 * the view in an InnerUnbinder and attaches a debouncing listener that forwards to the target's
 * single onClick. The returned unbinder later detaches those listeners and nulls every bound
 * field, so bind must run before unbind, and unbind may run only once per binding.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.qingquwm.waimaibiz.R;

/**
 * Binds a target that is OrderMangerFragment or a subclass; all work happens in bind, and clean-up
 * state lives in the unbinder it returns.
 */
public class OrderMangerFragment$$ViewBinder<T extends OrderMangerFragment> implements ViewBinder<T> {
  @Override
  @CallSuper
  @UiThread
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it the
    // moment it is found; subclasses can override createUnbinder to supply their own unbinder
    // type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field in the message, so a layout missing any of these ids makes the whole bind fail.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // A single local is reused for every clickable view, so each view is copied into the unbinder
    // before the variable is overwritten; unbind needs those references to clear the listeners.
    View view;
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder'");
    unbinder.receiveOrderView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // been released, so rapid repeated taps on any bound view collapse into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder'");
    unbinder.sendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder'");
    unbinder.takeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder'");
    unbinder.reminderOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder'");
    unbinder.backOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is bound without a listener, so it is not recorded in the unbinder and unbind only
    // nulls its field.
    target.viewPage = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'"), com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    // The title_back view is bound to the ivScan field; the fragment's onClick handles it under
    // the title_back id.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.title_back, "field 'ivScan'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightTv is a plain field with no click listener, unlike rightSecondTv just below.
    target.rightTv = finder.castView(finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'"), R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = finder.castView(view, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv'");
    unbinder.rightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count and title labels get no listeners; the fragment writes their text and colors
    // directly through these fields.
    target.tvReceiveNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'"), com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvReceiveTitle = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_title, "field 'tvReceiveTitle'"), com.dorronor.waimaibiz.R.id.tv_receive_title, "field 'tvReceiveTitle'");
    target.tvSendOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'"), com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    target.tvSendOrderTitle = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_order_title, "field 'tvSendOrderTitle'"), com.dorronor.waimaibiz.R.id.tv_send_order_title, "field 'tvSendOrderTitle'");
    target.tvTakeOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'"), com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    target.tvTakeOrderTitle = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_take_order_title, "field 'tvTakeOrderTitle'"), com.dorronor.waimaibiz.R.id.tv_take_order_title, "field 'tvTakeOrderTitle'");
    target.tvReminderOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'"), com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    target.tvReminderOrderTitle = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reminder_order_title, "field 'tvReminderOrderTitle'"), com.dorronor.waimaibiz.R.id.tv_reminder_order_title, "field 'tvReminderOrderTitle'");
    target.tvBackOrderNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'"), com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    target.tvBackOrderTitle = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_back_order_title, "field 'tvBackOrderTitle'"), com.dorronor.waimaibiz.R.id.tv_back_order_title, "field 'tvBackOrderTitle'");
    target.ivReadPoint = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'"), com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    // The caller keeps this unbinder and must call unbind on it once the view hierarchy is torn
    // down.
    return unbinder;
  }

  /**
   * Hook for subclasses that need a different unbinder; the default holds only the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven clickable views so unbind can detach their listeners without
   * going through the target's fields.
   */
  protected static class InnerUnbinder<T extends OrderMangerFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    View receiveOrderView;

    View sendOrderView;

    View takeOrderView;

    View reminderOrderView;

    View backOrderView;

    View scanView;

    View rightSecondView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs through the overridable unbind(T) before target is dropped, so an override
      // still receives the live target.
      unbind(target);
      target = null;
    }

    /**
     * Each clickable view loses its listener before its field is nulled, which releases the
     * anonymous listeners that hold the target; every field that bind assigned is set back to null
     * here.
     */
    protected void unbind(T target) {
      target.titleName = null;
      receiveOrderView.setOnClickListener(null);
      target.llReceiveOrder = null;
      sendOrderView.setOnClickListener(null);
      target.llSendOrder = null;
      takeOrderView.setOnClickListener(null);
      target.llTakeOrder = null;
      reminderOrderView.setOnClickListener(null);
      target.llReminderOrder = null;
      backOrderView.setOnClickListener(null);
      target.llBackOrder = null;
      target.viewPage = null;
      scanView.setOnClickListener(null);
      target.ivScan = null;
      target.rightTv = null;
      rightSecondView.setOnClickListener(null);
      target.rightSecondTv = null;
      target.tvReceiveNum = null;
      target.tvReceiveTitle = null;
      target.tvSendOrderNum = null;
      target.tvSendOrderTitle = null;
      target.tvTakeOrderNum = null;
      target.tvTakeOrderTitle = null;
      target.tvReminderOrderNum = null;
      target.tvReminderOrderTitle = null;
      target.tvBackOrderNum = null;
      target.tvBackOrderTitle = null;
      target.ivReadPoint = null;
    }
  }
}
