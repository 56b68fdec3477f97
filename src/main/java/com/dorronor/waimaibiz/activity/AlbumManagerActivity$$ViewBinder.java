/*
 * Binds AlbumManagerActivity's title text and wires three clickable views, the back button and two
 * album rows. Each tap passes the tapped view to target.onClick, which switches on its id.
 * InnerUnbinder keeps those three views so unbind can clear their listeners; unbind also nulls
 * titleName and throws if called twice.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class AlbumManagerActivity$$ViewBinder<T extends AlbumManagerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    AlbumManagerActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // title_back comes from com.qingquwm.waimaibiz.R, matching the case in onClick. The album rows
    // use com.dorronor.waimaibiz.R.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The album rows have no fields in the activity; like title_back, they are held only by the
    // unbinder.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_evi_album, "method 'onClick'");
    unbinder.eviAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_product_album, "method 'onClick'");
    unbinder.productAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AlbumManagerActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View eviAlbumView;

    View productAlbumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Clearing the listeners drops the views' references back to the activity.
     */
    protected void unbind(T target) {
      target.titleName = null;
      titleBackView.setOnClickListener(null);
      eviAlbumView.setOnClickListener(null);
      productAlbumView.setOnClickListener(null);
    }
  }
}
