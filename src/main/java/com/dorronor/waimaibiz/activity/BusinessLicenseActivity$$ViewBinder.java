/*
 * Binds a BusinessLicenseActivity to its layout the same way: six required views are cast into the
 * activity's fields, and three of them (the add-photo frame, the keep button and the back button)
 * get debouncing click listeners forwarding to onClick. InnerUnbinder remembers those three views
 * so that unbind can null the fields and remove the listeners, once.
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

public class BusinessLicenseActivity$$ViewBinder<T extends BusinessLicenseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etBusinessNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_business_num, "field 'etBusinessNum'"), com.dorronor.waimaibiz.R.id.et_business_num, "field 'etBusinessNum'");
    target.ivMyPhoto = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'"), com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
    View view;
    // One lookup serves both the field and the listener; the description names both so a
    // missing-view error says what needed it.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    // Kept so unbind can still detach the listener after the activity's field is nulled.
    unbinder.addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three listeners go to the same onClick, which switches on the view id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    unbinder.keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Found after the listeners are set, but every lookup runs on the same source before bind
    // returns, so the order does not change the result.
    target.etIdCompany = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_id_company, "field 'etIdCompany'"), com.dorronor.waimaibiz.R.id.et_id_company, "field 'etIdCompany'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BusinessLicenseActivity> implements Unbinder {
    View addPhotoView;

    View keepView;

    View titleBackView;

    /**
     * Becomes null after the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls all six fields, including the two that also have listeners; the listeners are removed
     * through the stored views because the fields are already null by then.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.etBusinessNum = null;
      target.ivMyPhoto = null;
      target.fLAddMyPhoto = null;
      target.btKeep = null;
      target.etIdCompany = null;

      addPhotoView.setOnClickListener(null);
      keepView.setOnClickListener(null);
      titleBackView.setOnClickListener(null);
    }
  }
}
