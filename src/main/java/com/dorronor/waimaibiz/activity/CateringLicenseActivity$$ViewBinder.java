/*
 * Connects the catering license screen's layout views to the activity's fields and routes three
 * views' clicks to its single onClick handler, then returns an unbinder that undoes that work.
 * bind must run after the layout is set, because every lookup is required and ButterKnife fails
 * the bind if a view id is absent. The unbinder keeps the clickable views so it can detach their
 * listeners later, even after the activity's own fields are nulled.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class CateringLicenseActivity$$ViewBinder<T extends CateringLicenseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etCateringNum = (EditText) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_catering_num, "field 'etCateringNum'"), com.dorronor.waimaibiz.R.id.et_catering_num, "field 'etCateringNum'");
    target.ivMyPhoto = (ImageView) finder.castView((View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'"), com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
    View view;
    // One lookup serves both the field and the click listener, and the description string names
    // both so a missing-view error says which binding needed the view.
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = (FrameLayout) finder.castView(view, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    unbinder.fLAddMyPhotoView = view;
    // Debouncing listeners ignore a repeat click that arrives before the previous one has been
    // released, which keeps a quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = (Button) finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back has no field, so only its view is stored on the unbinder, where it is needed to
    // remove the listener later.
    view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  protected static class InnerUnbinder<T extends CateringLicenseActivity> implements Unbinder {
    private T target;

    View fLAddMyPhotoView;

    View btKeepView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etCateringNum = null;
      target.ivMyPhoto = null;
      // Listeners are cleared through the stored views because these anonymous listeners hold a
      // reference to target.
      fLAddMyPhotoView.setOnClickListener(null);
      target.fLAddMyPhoto = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
