/*
 * Connects the category-editing screen's layout to its fields and click handling. bind looks up
 * each required view in source, casts it into the matching target field and, for clickable views,
 * installs a debounced listener that forwards to target.onViewClicked. bind also records each
 * clickable view in an InnerUnbinder and returns it. That unbinder later removes those listeners
 * and nulls every bound field. It may be used once; a second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class AddOrModifyClassify$$ViewBinder<T extends AddOrModifyClassify> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as it
    // is bound; unbind needs those stored views to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the description string names the
    // field and method so that failure says which binding is missing.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    unbinder.rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit fields get no listener, so they are not kept in the unbinder; unbind only
    // clears their target fields.
    target.etClassfyName = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_classfy_name, "field 'etClassfyName'"), com.dorronor.waimaibiz.R.id.et_classfy_name, "field 'etClassfyName'");
    target.etSortNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_sort_num, "field 'etSortNum'"), com.dorronor.waimaibiz.R.id.et_sort_num, "field 'etSortNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_custom_display, "field 'tvCustomDisplay' and method 'onViewClicked'");
    target.tvCustomDisplay = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_custom_display, "field 'tvCustomDisplay'");
    unbinder.tvCustomDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_no_display, "field 'tvNoDisplay' and method 'onViewClicked'");
    target.tvNoDisplay = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_no_display, "field 'tvNoDisplay'");
    unbinder.tvNoDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_all_display, "field 'tvAllDisplay' and method 'onViewClicked'");
    target.tvAllDisplay = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_all_display, "field 'tvAllDisplay'");
    unbinder.tvAllDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_start_time, "field 'tvStartTime'");
    unbinder.tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_end_time, "field 'tvEndTime'");
    unbinder.tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name bt_save is used as it stands; the unbinder stores its view under btSaveView.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_save, "field 'bt_save' and method 'onViewClicked'");
    target.bt_save = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_save, "field 'bt_save'");
    unbinder.btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textView17, constraintLayout and titleName are bound for reading and visibility changes
    // only, with no click handling.
    target.textView17 = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.textView17, "field 'textView17'"), com.dorronor.waimaibiz.R.id.textView17, "field 'textView17'");
    target.constraintLayout = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.constraintLayout, "field 'constraintLayout'"), com.dorronor.waimaibiz.R.id.constraintLayout, "field 'constraintLayout'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass can supply its own unbinder that still receives the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus every view that got a click listener, so those listeners
   * can be removed later.
   */
  protected static class InnerUnbinder<T extends AddOrModifyClassify> implements Unbinder {
    private T target;

    /**
     * These view fields are kept only to call setOnClickListener(null) on them in unbind.
     */
    View titleBackView;

    View rightTvView;

    View tvCustomDisplayView;

    View tvNoDisplayView;

    View tvAllDisplayView;

    View tvStartTimeView;

    View tvEndTimeView;

    View btSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Reads the field into a local so the check and the clearing act on the same reference.
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the target marks the bindings as cleared and drops the reference to the activity.
      this.target = null;
    }

    /**
     * For each clickable view the listener is removed through its saved view before the target
     * field is nulled; plain views are only nulled.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;

      rightTvView.setOnClickListener(null);
      target.rightTv = null;

      target.etClassfyName = null;
      target.etSortNum = null;

      tvCustomDisplayView.setOnClickListener(null);
      target.tvCustomDisplay = null;

      tvNoDisplayView.setOnClickListener(null);
      target.tvNoDisplay = null;

      tvAllDisplayView.setOnClickListener(null);
      target.tvAllDisplay = null;

      tvStartTimeView.setOnClickListener(null);
      target.tvStartTime = null;

      tvEndTimeView.setOnClickListener(null);
      target.tvEndTime = null;

      btSaveView.setOnClickListener(null);
      target.bt_save = null;

      target.textView17 = null;
      target.constraintLayout = null;
      target.titleName = null;
    }
  }
}
