/*
 * Looks up the report screen's views in the inflated layout, stores them in the activity's fields,
 * and returns an unbinder that nulls those same fields. bind must run after the layout is set and
 * before the activity reads any bound field, and unbind may run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

/**
 * Copies the layout views into the activity's fields. findRequiredView fails when an id is absent
 * from the layout. title_name and title_back resolve through com.qingquwm.waimaibiz.R, and the
 * rest through com.dorronor.waimaibiz.R.
 */
public class ReportServiceActivity$$ViewBinder<T extends ReportServiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so the returned unbinder refers to the same target whose fields are filled
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView casts the found view to the field's declared type, so a layout view of another type
    // fails here rather than at first use.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'tvTitle'"), R.id.title_name, "field 'tvTitle'");
    target.mTvPhone = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.phone, "field 'mTvPhone'"), com.dorronor.waimaibiz.R.id.phone, "field 'mTvPhone'");
    target.mEdContent = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.content, "field 'mEdContent'"), com.dorronor.waimaibiz.R.id.content, "field 'mEdContent'");
    target.mPhoneView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rv_photo, "field 'mPhoneView'"), com.dorronor.waimaibiz.R.id.rv_photo, "field 'mPhoneView'");
    target.mTvSubmit = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.submit_bt, "field 'mTvSubmit'"), com.dorronor.waimaibiz.R.id.submit_bt, "field 'mTvSubmit'");
    // ibBack is declared as a plain View, so no cast is needed.
    target.ibBack = finder.findRequiredView(source, R.id.title_back, "field 'ibBack'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReportServiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first call, so a second unbind throws instead of nulling the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field set in bind, including ibBack, so a field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.mTvPhone = null;
      target.mEdContent = null;
      target.mPhoneView = null;
      target.mTvSubmit = null;
      target.ibBack = null;
    }
  }
}
