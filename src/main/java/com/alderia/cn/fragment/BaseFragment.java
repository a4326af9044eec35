/*
 * Base of the app's fragments. onAttach keeps the context. onCreateView inflates the subclass
 * layout, binds its views, then runs initViews, initData and initListeners in that order.
 * onDestroyView releases the bindings.
 */
package com.alderia.cn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout, binds the views, then runs initViews, initData
 * and initListeners in that order.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored at attach, so it is set before onCreateView calls the subclass hooks.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        // Binding comes before the hooks so the annotated view fields are already set when
        // initViews runs.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so subclass code must not touch them once the
        // view is destroyed.
        unbinder.unbind();
    }

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void initListeners();
}
