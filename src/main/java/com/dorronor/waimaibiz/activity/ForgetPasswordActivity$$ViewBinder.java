/*
 * Binds the views of a ForgetPasswordActivity. bind finds each view by id, stores the title,
 * phone, code, password and obtain-code views in the activity's fields, and gives bt_obtain_code,
 * title_back and bt_confirm debounced click listeners that call the activity's onClick. The
 * InnerUnbinder it returns keeps those three clickable views. Its unbind clears their listeners
 * and the activity's fields. A second unbind throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.qingquwm.waimaibiz.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.ForgetPasswordActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be stored in it as soon as its
        // listener is set.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
        // Throws if the layout lacks the id; the description text names the missing field in the
        // error.
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_user_phone, "field 'etUserPhone'");
        target.etUserPhone = finder.castView(view, com.dorronor.waimaibiz.R.id.et_user_phone, "field 'etUserPhone'");
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_verify_code, "field 'etVerifyCode'");
        target.etVerifyCode = finder.castView(view, com.dorronor.waimaibiz.R.id.et_verify_code, "field 'etVerifyCode'");
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_obtain_code, "field 'btObtainCode' and method 'onClick'");
        target.btObtainCode = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_obtain_code, "field 'btObtainCode'");
        // Kept so unbind can remove this view's listener.
        unbinder.view2131296429 = view;
        // The debouncing listener drops a click that comes before the previous click has been
        // handled, so repeated taps on this button reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
        target.etLoginUserPwd = finder.castView(view, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
        // title_back and bt_confirm are bound only for clicks and get no field in the activity.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.view2131297654 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_confirm, "method 'onClick'");
        unbinder.view2131296426 = view;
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

    protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.ForgetPasswordActivity>
            implements Unbinder {
        private T target;

        View view2131296429;

        View view2131297654;

        View view2131296426;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws when the bindings were already cleared, which makes unbinding single-use.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Nulling target marks this unbinder as used and releases the activity.
            this.target = null;
        }

        /**
         * Nulls each field that bind assigned and detaches the three listeners, in the same order
         * bind set them.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.etUserPhone = null;
            target.etVerifyCode = null;
            view2131296429.setOnClickListener(null);
            target.btObtainCode = null;
            target.etLoginUserPwd = null;
            view2131297654.setOnClickListener(null);
            view2131296426.setOnClickListener(null);
        }
    }
}
