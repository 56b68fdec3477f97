/*
 * Wires MessageManagerFragment's view fields to the views of an inflated layout: bind looks up
 * each of 25 ids in the source through the Finder, casts the result to the field's type and
 * assigns it on the target. It then hands back an InnerUnbinder holding that target. Calling
 * unbind on that object later sets the same 25 fields back to null and drops the target, so it
 * works once and a second call throws.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Both type parameters are bounded by MessageManagerFragment so the binder and its unbinder can
 * write the fragment's package-private view fields directly.
 */
public class MessageManagerFragment$$ViewBinder<T extends MessageManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built before any lookup, through the overridable createUnbinder, so a
    // subclass can return its own InnerUnbinder while bind keeps the same flow.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with an exception naming the quoted field when the id is absent, and
    // castView fails when the view is not of the field's type; either stops binding at that line,
    // leaving the fields above it set and those below still null.
    target.titleBack = finder.castView(finder.findRequiredView(source, R.id.back_iv, "field 'titleBack'"), R.id.back_iv, "field 'titleBack'");
    target.tvMeituan = finder.castView(finder.findRequiredView(source, R.id.tv_meituan, "field 'tvMeituan'"), R.id.tv_meituan, "field 'tvMeituan'");
    target.tvEleme = finder.castView(finder.findRequiredView(source, R.id.tv_eleme, "field 'tvEleme'"), R.id.tv_eleme, "field 'tvEleme'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'titleName'"), R.id.title_tv, "field 'titleName'");
    target.mTvChatTitle = finder.castView(finder.findRequiredView(source, R.id.tv_chat_title, "field 'mTvChatTitle'"), R.id.tv_chat_title, "field 'mTvChatTitle'");
    target.mTvRightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_right_title, "field 'mTvRightTitle'"), R.id.tv_right_title, "field 'mTvRightTitle'");
    target.orderInfoMsg = finder.castView(finder.findRequiredView(source, R.id.orderInfo_msg, "field 'orderInfoMsg'"), R.id.orderInfo_msg, "field 'orderInfoMsg'");
    target.orderInfo = finder.castView(finder.findRequiredView(source, R.id.orderInfo, "field 'orderInfo'"), R.id.orderInfo, "field 'orderInfo'");
    target.evaluateInfoMsg = finder.castView(finder.findRequiredView(source, R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'"), R.id.evaluateInfo_msg, "field 'evaluateInfoMsg'");
    target.evaluateInfo = finder.castView(finder.findRequiredView(source, R.id.evaluateInfo, "field 'evaluateInfo'"), R.id.evaluateInfo, "field 'evaluateInfo'");
    target.complaintInfoMsg = finder.castView(finder.findRequiredView(source, R.id.complaintInfo_msg, "field 'complaintInfoMsg'"), R.id.complaintInfo_msg, "field 'complaintInfoMsg'");
    target.complaintInfo = finder.castView(finder.findRequiredView(source, R.id.complaintInfo, "field 'complaintInfo'"), R.id.complaintInfo, "field 'complaintInfo'");
    target.llMeituan = finder.castView(finder.findRequiredView(source, R.id.ll_meituan, "field 'llMeituan'"), R.id.ll_meituan, "field 'llMeituan'");
    target.llEleme = finder.castView(finder.findRequiredView(source, R.id.ll_eleme, "field 'llEleme'"), R.id.ll_eleme, "field 'llEleme'");
    target.llQun = finder.castView(finder.findRequiredView(source, R.id.ll_qun, "field 'llQun'"), R.id.ll_qun, "field 'llQun'");
    target.llDef = finder.castView(finder.findRequiredView(source, R.id.ll_def, "field 'llDef'"), R.id.ll_def, "field 'llDef'");
    target.systemInfoMsg = finder.castView(finder.findRequiredView(source, R.id.systemInfo_msg, "field 'systemInfoMsg'"), R.id.systemInfo_msg, "field 'systemInfoMsg'");
    target.systemInfo = finder.castView(finder.findRequiredView(source, R.id.systemInfo, "field 'systemInfo'"), R.id.systemInfo, "field 'systemInfo'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.info_viewpager, "field 'viewPager'"), R.id.info_viewpager, "field 'viewPager'");
    // This id comes from the com.qingquwm.waimaibiz R class, the same one named in the field's
    // @BindView, so the lookup and the annotation stay on one id.
    target.srlRefresh = finder.castView(finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.srlRefresh, "field 'srlRefresh'"), com.qingquwm.waimaibiz.R.id.srlRefresh, "field 'srlRefresh'");
    target.rvChatMessage = finder.castView(finder.findRequiredView(source, R.id.rvChatMessage, "field 'rvChatMessage'"), R.id.rvChatMessage, "field 'rvChatMessage'");
    target.srlRefreshMeituan = finder.castView(finder.findRequiredView(source, R.id.srlRefreshMeituan, "field 'srlRefreshMeituan'"), R.id.srlRefreshMeituan, "field 'srlRefreshMeituan'");
    target.rvChatMessageMeituan = finder.castView(finder.findRequiredView(source, R.id.rvChatMessageMeituan, "field 'rvChatMessageMeituan'"), R.id.rvChatMessageMeituan, "field 'rvChatMessageMeituan'");
    target.srlRefreshEleme = finder.castView(finder.findRequiredView(source, R.id.srlRefreshEleme, "field 'srlRefreshEleme'"), R.id.srlRefreshEleme, "field 'srlRefreshEleme'");
    target.rvChatMessageEleme = finder.castView(finder.findRequiredView(source, R.id.rvChatMessageEleme, "field 'rvChatMessageEleme'"), R.id.rvChatMessageEleme, "field 'rvChatMessageEleme'");
    return unbinder;
  }

  /**
   * Protected hook used by bind; whatever it returns is the object bind hands back.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplifies the work of implementing {@link Unbinder} for specific targets, so you only need to
   * take care of your resource unbinding in {@link #unbind()}.
   */
  protected static class InnerUnbinder<T extends MessageManagerFragment> implements Unbinder {
    /**
     * Holds the bound fragment until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only rule holds: it checks the stored target, clears its fields through
     * the overridable unbind(T), and only then drops the reference, so if unbind(T) throws the
     * target is kept.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the fragment no longer references those views; an
     * override that adds bindings would clear its own fields here too.
     */
    protected void unbind(T target) {
      target.titleBack = null;
      target.tvMeituan = null;
      target.tvEleme = null;
      target.titleName = null;
      target.mTvChatTitle = null;
      target.mTvRightTitle = null;
      target.orderInfoMsg = null;
      target.orderInfo = null;
      target.evaluateInfoMsg = null;
      target.evaluateInfo = null;
      target.complaintInfoMsg = null;
      target.complaintInfo = null;
      target.llMeituan = null;
      target.llEleme = null;
      target.llQun = null;
      target.llDef = null;
      target.systemInfoMsg = null;
      target.systemInfo = null;
      target.viewPager = null;
      target.srlRefresh = null;
      target.rvChatMessage = null;
      target.srlRefreshMeituan = null;
      target.rvChatMessageMeituan = null;
      target.srlRefreshEleme = null;
      target.rvChatMessageEleme = null;
    }
  }
}
