/*
 * Connects a ThirdOrderStatusDialog to its layout. bind looks up the cancel button, the confirm
 * button and the list by id, stores them in the dialog's package-private fields, and sends both
 * buttons' clicks to the dialog's onViewClicked. The returned InnerUnbinder keeps the two
 * clickable views. Its unbind later removes their listeners and nulls every bound field, after
 * which the dialog must not use those fields.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ThirdOrderStatusDialog$$ViewBinder<T extends ThirdOrderStatusDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the content view, and the quoted
        // description goes into that error. The same View is kept in unbinder.cancelView because
        // only the unbinder later clears its listener.
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
        unbinder.cancelView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one, so a burst of taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        unbinder.confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'rvList'"), R.id.rv_list, "field 'rvList'");
        return unbinder;
    }

    /**
     * A subclass binder can override this to return an InnerUnbinder subclass whose unbind(T)
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ThirdOrderStatusDialog> implements Unbinder {
        private T target;
        View cancelView;
        View confirmView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled after the first call, a second unbind fails with
            // IllegalStateException instead of clearing views twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            cancelView.setOnClickListener(null);
            target.tvCancle = null;
            confirmView.setOnClickListener(null);
            target.tvConfirm = null;
            target.rvList = null;
        }
    }
}
