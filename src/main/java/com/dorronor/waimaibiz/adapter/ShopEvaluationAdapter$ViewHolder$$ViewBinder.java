/*
 * Fills every view field of a ShopEvaluationAdapter.ViewHolder from a row view, and clears those
 * fields again later. bind creates the unbinder first. It then resolves each id through the
 * Finder, casts the view to the field's type and stores it. The returned Unbinder holds the holder
 * until unbind nulls the same eleven fields, and it works only once: a second unbind throws.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.GridViewForScrollView;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.qingquwm.waimaibiz.R;

public class ShopEvaluationAdapter$ViewHolder$$ViewBinder<T extends ShopEvaluationAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks any of these ids makes the whole
   * bind throw instead of leaving a field null. The quoted field name is the label the Finder puts
   * in that error. castView converts each view to the field's declared type, for example RatingBar
   * for rbStar and LinearLayout for llReply.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivHead = finder.castView(finder.<View>findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
    target.tvMobile = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_mobile, "field 'tvMobile'"), com.dorronor.waimaibiz.R.id.tv_mobile, "field 'tvMobile'");
    target.tvReply = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reply, "field 'tvReply'"), com.dorronor.waimaibiz.R.id.tv_reply, "field 'tvReply'");
    target.rbStar = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_star, "field 'rbStar'"), com.dorronor.waimaibiz.R.id.rb_star, "field 'rbStar'");
    target.tvEvaContent = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_eva_content, "field 'tvEvaContent'"), com.dorronor.waimaibiz.R.id.tv_eva_content, "field 'tvEvaContent'");
    target.gvPhoto = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.gv_photo, "field 'gvPhoto'"), com.dorronor.waimaibiz.R.id.gv_photo, "field 'gvPhoto'");
    target.tvEvaTime = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_eva_time, "field 'tvEvaTime'"), com.dorronor.waimaibiz.R.id.tv_eva_time, "field 'tvEvaTime'");
    target.tvReplyContent = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reply_content, "field 'tvReplyContent'"), com.dorronor.waimaibiz.R.id.tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyTime = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reply_time, "field 'tvReplyTime'"), com.dorronor.waimaibiz.R.id.tv_reply_time, "field 'tvReplyTime'");
    target.llReply = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_reply, "field 'llReply'"), com.dorronor.waimaibiz.R.id.ll_reply, "field 'llReply'");
    target.tvLook = finder.castView(finder.<View>findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_look, "field 'tvLook'"), com.dorronor.waimaibiz.R.id.tv_look, "field 'tvLook'");
    return unbinder;
  }

  /**
   * Hook that subclasses can override to return their own InnerUnbinder, for instance one whose
   * unbind(T) also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the one holder it was built for. target becomes null after the first unbind, and that
   * null is what marks the unbinder as used.
   */
  protected static class InnerUnbinder<T extends ShopEvaluationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Reads the field into a local, checks it, clears the views and only then drops the reference.
     * A repeat call therefore sees null and throws instead of doing nothing.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, which releases the holder's references to the
     * row's views. Keep this list in step with bind whenever a field is added or removed.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.tvMobile = null;
      target.tvReply = null;
      target.rbStar = null;
      target.tvEvaContent = null;
      target.gvPhoto = null;
      target.tvEvaTime = null;
      target.tvReplyContent = null;
      target.tvReplyTime = null;
      target.llReply = null;
      target.tvLook = null;
    }
  }
}
