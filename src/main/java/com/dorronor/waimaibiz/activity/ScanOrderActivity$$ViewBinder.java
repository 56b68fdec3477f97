/*
 * Binds the scan screen's title and scanner views to the activity and sends clicks on the back
 * view and the manual-input view to the activity's single onClick. The clicked views are kept in
 * the unbinder rather than in the activity, so unbind can detach their listeners.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.qingquwm.waimaibiz.R;

public class ScanOrderActivity$$ViewBinder<T extends ScanOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.zxingview = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.zxingview, "field 'zxingview'"), com.dorronor.waimaibiz.R.id.zxingview, "field 'zxingview'");
    unbinder.titleBackView = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    // DebouncingOnClickListener passes each click on to onClick, which tells the two views apart
    // by their id.
    unbinder.titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    unbinder.inputView = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_input, "method 'onClick'");
    unbinder.inputView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ScanOrderActivity> implements Unbinder {
    private T target;

    /**
     * Kept here only so unbind can remove its listener.
     */
    View titleBackView;

    View inputView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.zxingview = null;
      // Detaching the listeners drops the anonymous classes that capture target, so the views stop
      // calling into the activity.
      titleBackView.setOnClickListener(null);
      inputView.setOnClickListener(null);
    }
  }
}
