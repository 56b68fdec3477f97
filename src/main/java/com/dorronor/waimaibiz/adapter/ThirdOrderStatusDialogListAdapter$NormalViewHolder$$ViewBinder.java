/*
 * Connects a ThirdOrderStatusDialogListAdapter.NormalViewHolder to its container, title and
 * selection mark inside an item view. It clears those fields again through a one-shot Unbinder.
 * Every id is required, so an item layout lacking any of them makes the bind fail.
 */
package com.dorronor.waimaibiz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ThirdOrderStatusDialogListAdapter$NormalViewHolder$$ViewBinder<T extends ThirdOrderStatusDialogListAdapter.NormalViewHolder> implements ViewBinder<T> {
  /**
   * The view with the layout_container id must be a ConstraintLayout, or castView fails.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.layout_container = finder.castView(finder.<View>findRequiredView(source, R.id.layout_container, "field 'layout_container'"), R.id.layout_container, "field 'layout_container'");
    target.tv_title = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.iv_selected = finder.castView(finder.<View>findRequiredView(source, R.id.iv_selected, "field 'iv_selected'"), R.id.iv_selected, "field 'iv_selected'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ThirdOrderStatusDialogListAdapter.NormalViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Throws on a second call, because target is nulled after the fields are cleared.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.layout_container = null;
      target.tv_title = null;
      target.iv_selected = null;
    }
  }
}
