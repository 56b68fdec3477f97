/*
 * Binds AdvanceOrderActivity's title text, tab strip and pager to its layout and wires the back
 * button, whose taps call target.onClick() with no argument. InnerUnbinder keeps only that button,
 * the one view with a listener. unbind removes that listener and nulls the three fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.qingquwm.waimaibiz.R;

public class AdvanceOrderActivity$$ViewBinder<T extends AdvanceOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AdvanceOrderActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // title_name and title_back use com.qingquwm.waimaibiz.R, while tabLayout and view_page use
    // com.dorronor.waimaibiz.R. Each id must exist in activity_advance_order or findRequiredView
    // throws.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tabLayout, "field 'tabLayout'"), com.dorronor.waimaibiz.R.id.tabLayout, "field 'tabLayout'");
    target.viewPage = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'"), com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    // title_back has no field in the activity; the reference kept on the unbinder is what lets
    // unbind detach its listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's onClick takes no view, so every tap here goes straight to its back
        // action.
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AdvanceOrderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.tabLayout = null;
      target.viewPage = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
