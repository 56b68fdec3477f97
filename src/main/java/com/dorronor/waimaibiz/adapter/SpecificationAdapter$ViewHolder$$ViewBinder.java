/*
 * Resolves and assigns the eight view fields of a SpecificationAdapter.ViewHolder from a row view,
 * and clears them again through the returned Unbinder. bind builds the unbinder first, then looks
 * up each id, casts the view to the field's type and stores it. unbind nulls the same fields and
 * can be called only once.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class SpecificationAdapter$ViewHolder$$ViewBinder<T extends SpecificationAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Every view is required, so a row layout missing any of these ids makes the Finder throw rather
   * than leave a field null. Note that tvProductName is bound to the tv_selected_classify id, not
   * to an id named after the field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivGroupPhoto = finder.castView(finder.<View>findRequiredView(source, R.id.iv_group_photo, "field 'ivGroupPhoto'"), R.id.iv_group_photo, "field 'ivGroupPhoto'");
    target.tvProductName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_selected_classify, "field 'tvProductName'"), R.id.tv_selected_classify, "field 'tvProductName'");
    target.tvActualPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'"), R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvStock = finder.castView(finder.<View>findRequiredView(source, com.qingquwm.waimaibiz.R.id.tv_stock, "field 'tvStock'"), com.qingquwm.waimaibiz.R.id.tv_stock, "field 'tvStock'");
    target.tvSalesNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_sales_num, "field 'tvSalesNum'"), R.id.tv_sales_num, "field 'tvSalesNum'");
    target.llGroupDesc = finder.castView(finder.<View>findRequiredView(source, R.id.ll_group_desc, "field 'llGroupDesc'"), R.id.ll_group_desc, "field 'llGroupDesc'");
    target.tvOne = finder.castView(finder.<View>findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
    target.tvTwo = finder.castView(finder.<View>findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SpecificationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws when called after an earlier unbind, because target is set to null only after the
     * fields have been cleared.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields set in bind; update both lists together.
     */
    protected void unbind(T target) {
      target.ivGroupPhoto = null;
      target.tvProductName = null;
      target.tvActualPrice = null;
      target.tvStock = null;
      target.tvSalesNum = null;
      target.llGroupDesc = null;
      target.tvOne = null;
      target.tvTwo = null;
    }
  }
}
