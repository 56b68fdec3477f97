/*
 * Binds the crop screen's crop view and its back and done images to CropActivity's fields, and
 * returns an unbinder that nulls them again. No click listeners are set here; CropActivity wires
 * its own after binding.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.isseiaoki.simplecropview.CropImageView;
import com.dorronor.waimaibiz.R;

public class CropActivity$$ViewBinder<T extends CropActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required, so a layout lacking one of these ids makes bind fail instead of
    // leaving a null field.
    target.cropImageView = (CropImageView) finder.castView((View) finder.findRequiredView(source, R.id.cropImageView, "field 'cropImageView'"), R.id.cropImageView, "field 'cropImageView'");
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, com.qingquwm.waimaibiz.R.id.iv_back, "field 'ivBack'"), com.qingquwm.waimaibiz.R.id.iv_back, "field 'ivBack'");
    target.ivDone = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_done, "field 'ivDone'"), R.id.iv_done, "field 'ivDone'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CropActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.cropImageView = null;
      target.ivBack = null;
      target.ivDone = null;
    }
  }
}
