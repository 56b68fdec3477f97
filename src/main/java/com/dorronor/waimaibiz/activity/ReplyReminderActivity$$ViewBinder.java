/*
 * Binds ReplyReminderActivity's title bar, two preset radio buttons and their group, the reply
 * field and the keep button from a layout source. Clicks on title_back and bt_keep go to the
 * activity's onClick(View). The InnerUnbinder returned by bind keeps those two clickable views so
 * unbind can detach their listeners and clear all seven fields. It can be unbound once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class ReplyReminderActivity$$ViewBinder<T extends ReplyReminderActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the click method, so a missing title_back id
    // is reported against both.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_one, "field 'rbOne'");
    target.rbOne = finder.castView(view, com.dorronor.waimaibiz.R.id.rb_one, "field 'rbOne'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_two, "field 'rbTwo'");
    target.rbTwo = finder.castView(view, com.dorronor.waimaibiz.R.id.rb_two, "field 'rbTwo'");
    // radioGroup gets no listener here; the activity attaches its own checked-change listener
    // after binding.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, com.dorronor.waimaibiz.R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    unbinder.btKeepView = view;
    // DebouncingOnClickListener suppresses a second tap arriving before the first one's handling
    // is released, so a quick double tap on bt_keep reaches onClick, where the reply request is
    // sent, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_reply_content, "field 'etReplyContent'");
    target.etReplyContent = finder.castView(view, com.dorronor.waimaibiz.R.id.et_reply_content, "field 'etReplyContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReplyReminderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View btKeepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Throws on a second call, because the target reference is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners come off only the two views that received one; rbOne, rbTwo and radioGroup keep
     * any listener the activity set.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.radioGroup = null;
      btKeepView.setOnClickListener(null);
      target.btKeep = null;
      target.etReplyContent = null;
    }
  }
}
