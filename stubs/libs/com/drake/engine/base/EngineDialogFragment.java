// Stand-in for the part of the Engine library (com.drake.engine, not served) that the app calls:
// a dialog fragment whose layout is a data-binding layout.
package com.drake.engine.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

/**
 * The subclass inflates its layout in onCreateView; once the view exists it is bound (binding), then
 * initView and initData run.
 */
public abstract class EngineDialogFragment<B extends ViewDataBinding> extends DialogFragment {
    public B binding;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.bind(view);
        initView();
        initData();
    }

    protected abstract void initView();

    protected abstract void initData();
}
