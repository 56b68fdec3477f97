/*
 * Connects a MessageManagerActivity to the views in its content. bind finds each required view by
 * id through the Finder, casts it to the field's type and stores it on the target. It also sends
 * the back view's clicks to the activity's onClick. The returned InnerUnbinder keeps that back
 * view so that unbind can later remove its listener and null every field set here. bind needs the
 * views to be present in source already, and unbind works only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageManagerActivity$$ViewBinder<T extends MessageManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first so the clickable back view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // names both the field and the method so the error shows which binding broke.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.back_iv, "field 'titleBack'");
    // The back view is held apart from the target's field so unbind can detach the listener from
    // it directly.
    unbinder.backView = view;
    // The debouncing listener drops extra clicks that arrive while one is being handled before it
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each remaining line finds, casts and assigns in one step, and the id and description are
    // passed again so a type mismatch is reported against this field.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleName'"), R.id.title_tv, "field 'titleName'");
    target.mTvChatTitle = finder.castView(finder.findRequiredView(source, R.id.tv_chat_title, "field 'mTvChatTitle'"), R.id.tv_chat_title, "field 'mTvChatTitle'");
    target.mTvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
    target.orderInfoMsg = finder.castView(finder.findRequiredView(source, R.id.orderInfo_msg, "field 'orderInfoMsg'"), R.id.orderInfo_msg, "field 'orderInfoMsg'");
    target.orderInfo = finder.castView(finder.findRequiredView(source, R.id.orderInfo, "field 'orderInfo'"), R.id.orderInfo, "field 'orderInfo'");
    target.evaluateInfoMsg = finder.castView(finder.findRequiredView(source, R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'"), R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'");
    target.evaluateInfo = finder.castView(finder.findRequiredView(source, R.id.evaluateInfo, "field 'evaluateInfo'"), R.id.evaluateInfo, "field 'evaluateInfo'");
    target.complaintInfoMsg = finder.castView(finder.findRequiredView(source, R.id.complaintInfo_msg, "field 'complaintInfoMsg'"), R.id.complaintInfo_msg, "field 'complaintInfoMsg'");
    target.complaintInfo = finder.castView(finder.findRequiredView(source, R.id.complaintInfo, "field 'complaintInfo'"), R.id.complaintInfo, "field 'complaintInfo'");
    target.llQun = finder.castView(finder.findRequiredView(source, R.id.ll_qun, "field 'llQun'"), R.id.ll_qun, "field 'llQun'");
    target.llDef = finder.castView(finder.findRequiredView(source, R.id.ll_def, "field 'llDef'"), R.id.ll_def, "field 'llDef'");
    target.systemInfoMsg = finder.castView(finder.findRequiredView(source, R.id.systemInfo_msg, "field 'systemInfoMsg'"), R.id.systemInfo_msg, "field 'systemInfoMsg'");
    target.systemInfo = finder.castView(finder.findRequiredView(source, R.id.systemInfo, "field 'systemInfo'"), R.id.systemInfo, "field 'systemInfo'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.info_viewpager, "field 'viewPager'"), R.id.info_viewpager, "field 'viewPager'");
    target.srlRefresh = finder.castView(finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.srlRefresh, "field 'srlRefresh'"), com.qingquwm.waimaibiz.R.id.srlRefresh, "field 'srlRefresh'");
    target.rvChatMessage = finder.castView(finder.findRequiredView(source, R.id.rvChatMessage, "field 'rvChatMessage'"), R.id.rvChatMessage, "field 'rvChatMessage'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more than these bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding, and a null target marks the bindings as already released.
   */
  protected static class InnerUnbinder<T extends MessageManagerActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here rather than touching an activity that was already let go.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and makes any later unbind call
      // fail.
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed from the stored view so no click can reach onClick after the
      // fields below are nulled.
      backView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.mTvChatTitle = null;
      target.mTvRightTitle = null;
      target.orderInfoMsg = null;
      target.orderInfo = null;
      target.evaluateInfoMsg = null;
      target.evaluateInfo = null;
      target.complaintInfoMsg = null;
      target.complaintInfo = null;
      target.llQun = null;
      target.llDef = null;
      target.systemInfoMsg = null;
      target.systemInfo = null;
      target.viewPager = null;
      target.srlRefresh = null;
      target.rvChatMessage = null;
    }
  }
}
