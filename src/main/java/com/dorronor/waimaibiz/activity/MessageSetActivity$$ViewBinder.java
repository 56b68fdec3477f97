/*
 * Connects a MessageSetActivity to its views. The title text and the bubble seek bar are looked
 * up, cast and stored on the activity. The back view has no field and only gets a debounced
 * listener that forwards clicks to onClick. The InnerUnbinder keeps that view, and on a single
 * unbind call it nulls both fields and removes the listener.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;
import com.xw.repo.BubbleSeekBar;

public class MessageSetActivity$$ViewBinder<T extends MessageSetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.bubbleSeekBar = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bubble_seek_bar, "field 'bubbleSeekBar'"), com.dorronor.waimaibiz.R.id.bubble_seek_bar, "field 'bubbleSeekBar'");
    // This view is found only for its click, so the unbinder holds the only reference to it.
    View view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageSetActivity> implements Unbinder {
    private T target;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.bubbleSeekBar = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
