/*
 * Binds the checkbox, category title and edit icon of a SubclassCategoryManagerAdapter.ViewHolder
 * from a row view, and clears them through the returned one-shot Unbinder. Each view is required,
 * so a row layout missing any of these ids makes the bind fail.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class SubclassCategoryManagerAdapter$ViewHolder$$ViewBinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each view is cast to its field's type, here CheckBox, TextView and ImageView.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.checkbox = finder.castView(finder.<View>findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    target.tvCategory = finder.castView(finder.<View>findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
    target.ivRepair = finder.castView(finder.<View>findRequiredView(source, R.id.iv_repair, "field 'ivRepair'"), R.id.iv_repair, "field 'ivRepair'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubclassCategoryManagerAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target null and throws, because the reference is dropped only after the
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
     * Must clear the same fields that bind assigns.
     */
    protected void unbind(T target) {
      target.checkbox = null;
      target.tvCategory = null;
      target.ivRepair = null;
    }
  }
}
