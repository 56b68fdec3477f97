/*
 * Looks up the list view and the refresh layout by id in the given source and stores them in the
 * target fragment's listView and refreshLayout fields. bind must run before the fragment uses
 * either field. The returned unbinder later clears both fields.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 投诉消息
 */

public class MessageComplainFragment$$ViewBinder<T extends com.dorronor.waimaibiz.fragment.MessageComplainFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required, so a layout without R.id.list_view or R.id.refresh makes the finder
    // fail, and the quoted field name appears in its message.
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.fragment.MessageComplainFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second call finds the target already null and throws, so each unbinder clears its
      // fragment only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Subclasses can override this to clear more fields, while the final unbind() still keeps the
     * guard and drops the target.
     */
    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
    }
  }
}
