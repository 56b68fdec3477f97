/*
 * Binds MineFragment's view fields and tap handlers from a layout source, and returns an object
 * that later undoes those bindings. bind looks up each view through the Finder, casts it into the
 * matching field on the target, and attaches a listener to each interactive view that forwards to
 * the target's onCheckChanged or onClick. The same view objects are also stored on an
 * InnerUnbinder. InnerUnbinder.unbind then removes those listeners and nulls the target's fields.
 * It works once per bind, because a second call throws.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.RoundImageView;

/**
 * Typed on T so a subclass of MineFragment can be bound by the same code.
 */
public class MineFragment$$ViewBinder<T extends com.dorronor.waimaibiz.fragment.MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that each view that gets a listener can be recorded on it as
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Views without listeners are only stored on the target, and unbind later just nulls those
    // fields.
    target.tvConnect = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'"), R.id.tv_connect, "field 'tvConnect'");
    target.tbSet = (ToggleButton) finder.castView(finder.findRequiredView(source, R.id.tb_set, "field 'tbSet'"), R.id.tb_set, "field 'tbSet'");
    target.ivHead = (RoundImageView) finder.castView(finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.iv_head, "field 'ivHead'"),
        com.qingquwm.waimaibiz.R.id.iv_head, "field 'ivHead'");
    target.tvShopName = (TextView) finder.castView(
        finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.tv_shop_name, "field 'tvShopName'"),
        com.qingquwm.waimaibiz.R.id.tv_shop_name, "field 'tvShopName'");
    target.ivMessageShow = (ImageView) finder.castView(
        finder.findRequiredView(source, R.id.iv_message_show, "field 'ivMessageShow'"), R.id.iv_message_show, "field 'ivMessageShow'");
    target.tvStatus = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tbAutoReceive = (ToggleButton) finder.castView(
        finder.findRequiredView(source, R.id.tb_auto_receive, "field 'tbAutoReceive'"), R.id.tb_auto_receive, "field 'tbAutoReceive'");
    target.tbAutoReceiveThird = (ToggleButton) finder.castView(
        finder.findRequiredView(source, R.id.tb_auto_receive_third, "field 'tbAutoReceiveThird'"), R.id.tb_auto_receive_third, "field 'tbAutoReceiveThird'");
    target.tbReportLocation = (ToggleButton) finder.castView(
        finder.findRequiredView(source, R.id.tb_report_location, "field 'tbReportLocation'"), R.id.tb_report_location, "field 'tbReportLocation'");
    // One local is reused for every view that also needs a listener, so the same object is cast
    // into the field and kept on the unbinder.
    View view;
    view = finder.findRequiredView(source, R.id.tb_sereen_long_light, "field 'tbScreenLongLight' and method 'onCheckChanged'");
    target.tbScreenLongLight = (ToggleButton) finder.castView(view, R.id.tb_sereen_long_light, "field 'tbScreenLongLight'");
    // Kept so unbind can still reach the view to detach its checked listener after the target
    // field is nulled.
    unbinder.tbScreenLongLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Passes both the button and its new state; the fragment's handler acts only on the state.
        target.onCheckChanged(p0, p1);
      }
    });
    target.tvVersion = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.l_protocol, "field 'lProtocol' and method 'onClick'");
    target.lProtocol = (LinearLayout) finder.castView(view, R.id.l_protocol, "field 'lProtocol'");
    unbinder.lProtocolView = view;
    // DebouncingOnClickListener calls doClick and drops clicks that follow too closely after it,
    // so a quick double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click view shares target.onClick, which picks the action by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_yinsi, "field 'lYinsi' and method 'onClick'");
    target.lYinsi = (LinearLayout) finder.castView(view, R.id.l_yinsi, "field 'lYinsi'");
    unbinder.lYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onClick'");
    target.llLive = (LinearLayout) finder.castView(view, R.id.ll_live, "field 'llLive'");
    unbinder.llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = (LinearLayout) finder.castView(view, R.id.ll_service, "field 'llService'");
    unbinder.llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views have no field on the target, only a click handler, so the description
    // names just the method and only the unbinder holds the view.
    view = finder.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    unbinder.llBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_print_set, "method 'onClick'");
    unbinder.llPrintSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message_set, "method 'onClick'");
    unbinder.llMessageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    unbinder.llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use_desc, "method 'onClick'");
    unbinder.llUseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    unbinder.llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    unbinder.btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_status, "method 'onClick'");
    unbinder.llWorkStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_report, "method 'onClick'");
    unbinder.llReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_join, "method 'onClick'");
    unbinder.llJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fada, "method 'onClick'");
    unbinder.llFadaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this object to clear the bindings; nothing else in bind keeps a reference
    // to it.
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder subclass that does
   * extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a listener, because views bound only for clicks
   * cannot be reached through the fragment's fields.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.fragment.MineFragment> implements Unbinder {
    /**
     * Set to null after unbind, and that null is what marks the bindings as already cleared.
     */
    private T target;

    View tbScreenLongLightView;

    View lProtocolView;

    View lYinsiView;

    View llLiveView;

    View llServiceView;

    View llBaseInfoView;

    View llPrintSetView;

    View llMessageSetView;

    View llMyMessageView;

    View llUseDescView;

    View llVersionView;

    View btBackView;

    View llWorkStatusView;

    View llReportView;

    View llJoinView;

    View llFadaView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same instance fails here instead of running the cleanup against
      // fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the field-level unbind has finished, so if that step throws the target
      // is still held.
      this.target = null;
    }

    /**
     * Follows the same order as bind: each field is nulled and each stored view has its listener
     * removed, which drops the anonymous listener's reference to the target.
     */
    protected void unbind(T target) {
      target.tvConnect = null;
      target.tbSet = null;
      target.ivHead = null;
      target.tvShopName = null;
      target.ivMessageShow = null;
      target.tvStatus = null;
      target.tbAutoReceive = null;
      target.tbAutoReceiveThird = null;
      target.tbReportLocation = null;
      ((CompoundButton) tbScreenLongLightView).setOnCheckedChangeListener(null);
      target.tbScreenLongLight = null;
      target.tvVersion = null;
      lProtocolView.setOnClickListener(null);
      target.lProtocol = null;
      lYinsiView.setOnClickListener(null);
      target.lYinsi = null;
      llLiveView.setOnClickListener(null);
      target.llLive = null;
      llServiceView.setOnClickListener(null);
      target.llService = null;
      // These views have no fragment fields, so removing the listener is all the cleanup they
      // need.
      llBaseInfoView.setOnClickListener(null);
      llPrintSetView.setOnClickListener(null);
      llMessageSetView.setOnClickListener(null);
      llMyMessageView.setOnClickListener(null);
      llUseDescView.setOnClickListener(null);
      llVersionView.setOnClickListener(null);
      btBackView.setOnClickListener(null);
      llWorkStatusView.setOnClickListener(null);
      llReportView.setOnClickListener(null);
      llJoinView.setOnClickListener(null);
      llFadaView.setOnClickListener(null);
    }
  }
}
