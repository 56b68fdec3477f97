/*
 * Connects AddSpecificationActivity's view fields and click handler to its inflated layout, then
 * undoes that. bind looks up each required view by id and casts it into the matching target field.
 * For the five clickable views it also stores the view on the InnerUnbinder and sets a debouncing
 * listener that passes the tapped view to target.onClick. The returned unbinder may be used once:
 * it removes those listeners and nulls the target's fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class AddSpecificationActivity$$ViewBinder<T extends AddSpecificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found. unbind needs those references later to remove listeners.
    AddSpecificationActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // findRequiredView throws if right_tv is missing from the layout. The description string names
    // both the field and the method, so that error says which binding failed.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'titleRight' and method 'onClick'");
    target.titleRight = finder.castView(view, R.id.right_tv, "field 'titleRight'");
    unbinder.rightTvView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps before they reach
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_add_photo, "field 'ivAddPhoto'");
    unbinder.ivAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four edit fields get no listener, so only the target field is set and nothing is kept
    // on the unbinder for them.
    target.etProductName = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ed_product_name, "field 'etProductName'"), com.dorronor.waimaibiz.R.id.ed_product_name, "field 'etProductName'");
    target.etKuNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_ku_num, "field 'etKuNum'"), com.dorronor.waimaibiz.R.id.et_ku_num, "field 'etKuNum'");
    target.etPrice = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_price, "field 'etPrice'"), com.dorronor.waimaibiz.R.id.et_price, "field 'etPrice'");
    target.etGroupPrice = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_group_price, "field 'etGroupPrice'"), com.dorronor.waimaibiz.R.id.et_group_price, "field 'etGroupPrice'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_customer_store, "field 'tvCustomerStore' and method 'onClick'");
    target.tvCustomerStore = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_customer_store, "field 'tvCustomerStore'");
    unbinder.customerStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_infinity_store, "field 'tvInfinityStore' and method 'onClick'");
    target.tvInfinityStore = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_infinity_store, "field 'tvInfinityStore'");
    unbinder.infinityStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title_back is bound only for its click; the activity has no field for it, so the unbinder's
    // reference is the only handle used to detach its listener.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder with extra cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that received a listener. target is nulled after the first
   * unbind, which is how a repeat call is detected.
   */
  protected static class InnerUnbinder<T extends AddSpecificationActivity> implements Unbinder {
    private T target;

    View rightTvView;

    View ivAddPhotoView;

  View customerStoreView;

  View infinityStoreView;

  View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null check and the clearing of target always wrap the overridable unbind(T). A
     * second call throws IllegalStateException instead of touching the views again.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Each listener is removed so the views stop referring back to the activity; afterwards every
     * bound field on the activity is null and must not be read.
     */
    protected void unbind(T target) {
      target.titleName = null;
      rightTvView.setOnClickListener(null);
      target.titleRight = null;
      ivAddPhotoView.setOnClickListener(null);
      target.ivAddPhoto = null;
      target.etProductName = null;
      target.etKuNum = null;
      target.etPrice = null;
      target.etGroupPrice = null;
      customerStoreView.setOnClickListener(null);
      target.tvCustomerStore = null;
      infinityStoreView.setOnClickListener(null);
      target.tvInfinityStore = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
