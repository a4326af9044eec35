/*
 * Connects AddressActivity's three view fields to views in the given layout and sends clicks on
 * the back area and the add button to target.click through DebouncingOnClickListener. unbind
 * reverses this: it nulls the fields, detaches both listeners and drops the target.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;
    /**
     * Kept so unbind can detach the listener; the activity itself has no field for this view.
     */
    private View backView;
    private View addView;

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails here at bind time.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind call throws instead of running again, because target was nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rc = null;
        target.tv_title_bar = null;

        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
