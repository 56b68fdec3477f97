/*
 * Connects ShopSettingActivity to its inflated layout: bind looks up each required view in source
 * by ID, stores six status labels and the push label in the target's fields, and hangs a
 * debouncing listener on nine clickable views that forwards every click to the target's single
 * onClick method. The InnerUnbinder made by createUnbinder keeps those nine clickable views so
 * that its unbind can later clear the listeners and null the target's fields. bind must run before
 * the target reads any field, and after unbind the fields are null again.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class ShopSettingActivity$$ViewBinder<T extends ShopSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView raises an error naming the quoted field when the ID is absent from the
    // layout, and castView does the same when the view is not a TextView, so a layout change fails
    // here rather than as a later null field.
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvIdentityStatus = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_identity_status, "field 'tvIdentityStatus'"), com.dorronor.waimaibiz.R.id.tv_identity_status, "field 'tvIdentityStatus'");
    target.tvBusinessStatus = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_business_status, "field 'tvBusinessStatus'"), com.dorronor.waimaibiz.R.id.tv_business_status, "field 'tvBusinessStatus'");
    target.tvCateringStatus = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_catering_status, "field 'tvCateringStatus'"), com.dorronor.waimaibiz.R.id.tv_catering_status, "field 'tvCateringStatus'");
    target.tvBankStatus = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_bank_status, "field 'tvBankStatus'"), com.dorronor.waimaibiz.R.id.tv_bank_status, "field 'tvBankStatus'");
    target.tvAlbum = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_album, "field 'tvAlbum'"), com.dorronor.waimaibiz.R.id.tv_album, "field 'tvAlbum'");
    View view;
    // One lookup serves both the tvPush field and its click handler, so the same view is cast,
    // recorded and given a listener.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_push, "field 'tvPush' and method 'onClick'");
    target.tvPush = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_push, "field 'tvPush'");
    unbinder.pushView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the main
    // thread has run again, so a quick double tap calls onClick once; the view passed in lets
    // onClick tell the nine sources apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back and the ll_ rows have no field; they are kept only in the unbinder so their
    // listeners can be removed.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_verify_identity, "method 'onClick'");
    unbinder.verifyIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_business_license, "method 'onClick'");
    unbinder.businessLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_catering_license, "method 'onClick'");
    unbinder.cateringLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bank_setting, "method 'onClick'");
    unbinder.bankSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_album, "method 'onClick'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bulletin, "method 'onClick'");
    unbinder.bulletinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_address, "method 'onClick'");
    unbinder.addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the nine views that carry listeners; the view fields are
   * package-private so bind in the outer class can fill them.
   */
  protected static class InnerUnbinder<T extends ShopSettingActivity> implements Unbinder {
    private T target;

    View pushView;

    View titleBackView;

    View verifyIdentityView;

    View businessLicenseView;

    View cateringLicenseView;

    View bankSettingView;

    View albumView;

    View bulletinView;

    View addressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the seven view fields and removes all nine click listeners; it reads the recorded
     * views, so it relies on bind having completed.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvIdentityStatus = null;
      target.tvBusinessStatus = null;
      target.tvCateringStatus = null;
      target.tvBankStatus = null;
      target.tvAlbum = null;
      pushView.setOnClickListener(null);
      target.tvPush = null;
      titleBackView.setOnClickListener(null);
      verifyIdentityView.setOnClickListener(null);
      businessLicenseView.setOnClickListener(null);
      cateringLicenseView.setOnClickListener(null);
      bankSettingView.setOnClickListener(null);
      albumView.setOnClickListener(null);
      bulletinView.setOnClickListener(null);
      addressView.setOnClickListener(null);
    }
  }
}
