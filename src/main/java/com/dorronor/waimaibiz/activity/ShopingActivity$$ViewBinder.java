/*
 * Connects ShopingActivity to its layout: bind stores the title, the phone label and the password
 * field in the target's fields, and forwards clicks on the back and login views to the target's
 * onClick through debouncing listeners. The returned InnerUnbinder keeps those two views so that
 * unbind can remove their listeners and null the fields; calling unbind twice throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ClearEditText;
import com.qingquwm.waimaibiz.R;

public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.tvLoginPhone = (TextView) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_login_phone, "field 'tvLoginPhone'"), com.dorronor.waimaibiz.R.id.tv_login_phone, "field 'tvLoginPhone'");
    // castView fails if et_login_user_pwd is not a ClearEditText, so the layout must use that
    // widget.
    target.etLoginUserPwd = (ClearEditText) finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'"), com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_login has no field; it is kept only in the unbinder so its listener can be removed.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_login, "method 'onClick'");
    unbinder.loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopingActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View loginButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Relies on bind having recorded both views; nulls the three fields and then drops the two
     * listeners.
     */
    protected void unbind(T target) {
      target.titleName = null;
      target.tvLoginPhone = null;
      target.etLoginUserPwd = null;
      titleBackView.setOnClickListener(null);
      loginButton.setOnClickListener(null);
    }
  }
}
