/*
 * Connects the login screen's views to the fields of NewLoginActivity and sends the clicks of
 * seven of them to its single onViewClicked method. bind looks up each id in source through
 * Finder, casts the view and stores it on the target. For each clickable view it also keeps the
 * raw view in an InnerUnbinder, so the listener can be detached later. The returned unbinder
 * undoes every assignment; it may run only once after bind, and a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.ClearEditText;

/**
 * Butter Knife's ViewBinder contract: the library calls bind with the activity as both target and
 * source.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id listed here must exist in activity_new_login.
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cetPhone'");
    target.cetPhone = finder.castView(view, R.id.cet_phone, "field 'cetPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.cet_passwd, "field 'cetPasswd'");
    target.cetPasswd = finder.castView(view, R.id.cet_passwd, "field 'cetPasswd'");
    view = finder.findRequiredView(source, R.id.iv_express, "field 'ivExpress' and method 'onViewClicked'");
    target.ivExpress = finder.castView(view, R.id.iv_express, "field 'ivExpress'");
    // The view is kept separately because unbind nulls target.ivExpress but still needs the view
    // to remove its listener.
    unbinder.ivExpressView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the main thread has
    // handled the previous one, so a fast double tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_passwd, "field 'rlPasswd'");
    target.rlPasswd = finder.castView(view, R.id.rl_passwd, "field 'rlPasswd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    unbinder.tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    unbinder.tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_arrow, "field 'vArrow' and method 'onViewClicked'");
    // vArrow is declared as a plain View, so no cast is needed.
    target.vArrow = view;
    unbinder.vArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_protocol, "field 'pProtocol' and method 'onViewClicked'");
    target.pProtocol = finder.castView(view, R.id.p_protocol, "field 'pProtocol'");
    unbinder.pProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.p_yinsi, "field 'pYinsi' and method 'onViewClicked'");
    target.pYinsi = finder.castView(view, R.id.p_yinsi, "field 'pYinsi'");
    unbinder.pYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; the activity only reads its checked state when login is
    // pressed.
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cbCheck'");
    target.cbCheck = finder.castView(view, R.id.cb_check, "field 'cbCheck'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the seven clickable views until unbind is called.
   */
  protected static class InnerUnbinder<T extends NewLoginActivity> implements Unbinder {
    private T target;

    View ivExpressView;

    View btnLoginView;

    View tvForgetPwdView;

    View tvEnterView;

    View vArrowView;

    View pProtocolView;

    View pYinsiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a second unbind is rejected here instead of
      // failing on null fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and lets the activity be collected.
      target = null;
    }

    /**
     * Each listener is removed through the unbinder's own saved view before the matching target
     * field is set to null.
     */
    protected void unbind(T target) {
      target.cetPhone = null;
      target.rlPhone = null;
      target.cetPasswd = null;
      ivExpressView.setOnClickListener(null);
      target.ivExpress = null;
      target.rlPasswd = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      tvForgetPwdView.setOnClickListener(null);
      target.tvForgetPwd = null;
      tvEnterView.setOnClickListener(null);
      target.tvEnter = null;
      vArrowView.setOnClickListener(null);
      target.vArrow = null;
      pProtocolView.setOnClickListener(null);
      target.pProtocol = null;
      pYinsiView.setOnClickListener(null);
      target.pYinsi = null;
      target.cbCheck = null;
    }
  }
}
