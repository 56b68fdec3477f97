/*
 * Connects IdentityVerifyActivity's view fields to its inflated layout and sends taps on four
 * views to its onClick. bind looks up each view by id in source and casts it into the matching
 * target field. For each clickable view it installs a debounced listener and records the view in
 * the InnerUnbinder it returns. That unbinder is the only handle for undoing the work: its unbind
 * nulls the fields and detaches the listeners, and it may run only once.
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

public class IdentityVerifyActivity$$ViewBinder<T extends IdentityVerifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so an id missing from source makes findRequiredView throw with
    // this description, and binding stops there with the later fields unset.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, com.dorronor.waimaibiz.R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_id_card_num, "field 'etIdCardNum'");
    target.etIdCardNum = finder.castView(view, com.dorronor.waimaibiz.R.id.et_id_card_num, "field 'etIdCardNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
    target.ivMyPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_my_photo, "field 'ivMyPhoto'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_shop_photo, "field 'ivShopPhoto'");
    target.ivShopPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_shop_photo, "field 'ivShopPhoto'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    // The view itself is kept so that unbind can clear its listener after the target field has
    // been nulled.
    unbinder.btKeepView = view;
    // The listener is debounced so a quick double tap does not call onClick twice. All clickable
    // views forward to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto' and method 'onClick'");
    target.fLAddMyPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.fL_add_my_photo, "field 'fLAddMyPhoto'");
    unbinder.fLAddMyPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.fl_add_shop_photo, "field 'flAddShopPhoto' and method 'onClick'");
    target.flAddShopPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.fl_add_shop_photo, "field 'flAddShopPhoto'");
    unbinder.flAddShopPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button gets a click binding but no field, so its view is held only by the unbinder.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return an unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IdentityVerifyActivity> implements Unbinder {
    private T target;

    View btKeepView;

    View fLAddMyPhotoView;

    View flAddShopPhotoView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.etName = null;
      target.etIdCardNum = null;
      target.ivMyPhoto = null;
      target.ivShopPhoto = null;
      target.btKeep = null;
      target.fLAddMyPhoto = null;
      target.flAddShopPhoto = null;

      btKeepView.setOnClickListener(null);

      fLAddMyPhotoView.setOnClickListener(null);

      flAddShopPhotoView.setOnClickListener(null);

      titleBackView.setOnClickListener(null);
    }
  }
}
