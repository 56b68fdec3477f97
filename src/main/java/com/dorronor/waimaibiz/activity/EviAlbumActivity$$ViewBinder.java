/*
 * Binds the views of an EviAlbumActivity from its layout. bind looks up each required view by id,
 * casts it and stores it in the activity's field, then gives title_right, tv_bottom,
 * tv_second_right and title_back debounced click listeners that all call the activity's onClick.
 * The returned InnerUnbinder keeps each clickable view so that unbind can detach its listener and
 * null the activity's fields. unbind works once; a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class EviAlbumActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.EviAlbumActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that each clickable view can be recorded in it as
        // binding goes on. Subclasses can override createUnbinder to supply their own
        // InnerUnbinder.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws if the id is not in the layout, and the description string names
        // the field in the error.
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.title_right, "field 'titleRight' and method 'onClick'");
        target.titleRight = finder.castView(view, com.dorronor.waimaibiz.R.id.title_right, "field 'titleRight'");
        // The view is kept so that unbind can remove this listener later.
        unbinder.view2131297657 = view;
        // Butterknife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, com.dorronor.waimaibiz.R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_bottom, "field 'tvBottom' and method 'onClick'");
        target.tvBottom = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_bottom, "field 'tvBottom'");
        unbinder.view2131297794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_second_right, "field 'tvSecondRight' and method 'onClick'");
        target.tvSecondRight = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_second_right, "field 'tvSecondRight'");
        unbinder.view2131298011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title_back gets a click listener but no field, so only the unbinder holds a reference to
        // it.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.view2131297654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.EviAlbumActivity> implements Unbinder {
        private T target;

        View view2131297657;

        View view2131297794;

        View view2131298011;

        View view2131297654;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a second call fails
            // instead of dereferencing null fields.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling the target marks this unbinder as used and drops its reference to the
            // activity.
            this.target = null;
        }

        /**
         * Clears every field that bind set and detaches all four click listeners, so the views no
         * longer call into the activity.
         */
        protected void unbind(T target) {
            target.titleName = null;
            view2131297657.setOnClickListener(null);
            target.titleRight = null;
            target.gridView = null;
            view2131297794.setOnClickListener(null);
            target.tvBottom = null;
            view2131298011.setOnClickListener(null);
            target.tvSecondRight = null;
            view2131297654.setOnClickListener(null);
        }
    }
}
