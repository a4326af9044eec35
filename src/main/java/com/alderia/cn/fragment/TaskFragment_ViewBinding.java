/*
 * Assigns TaskFragment's refresh layout and list from the view tree and routes taps on the view
 * with id tv to its login method. unbind undoes all of it. tvView is kept only so that unbind can
 * remove that listener afterwards.
 */
package com.alderia.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

/**
 * Binds the task list and sends taps on tv to login.
 */
public class TaskFragment_ViewBinding implements Unbinder {
    private TaskFragment target;
    /**
     * Reference kept so unbind can detach the click listener it set.
     */
    private View tvView;

    @UiThread
    public TaskFragment_ViewBinding(final TaskFragment target, View source) {
        this.target = target;

        View view;
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        // The quoted text names the bound method in the error thrown if no view with id tv exists.
        view = Utils.findRequiredView(source, R.id.tv, "method 'login'");
        tvView = view;
        // ButterKnife's DebouncingOnClickListener ignores taps that come in rapid repeat, so a
        // quick double tap calls login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskFragment target = this.target;
        // Throws on a second call because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.rc = null;

        // Removing the listener stops the view from calling login on a fragment whose bindings are
        // gone.
        tvView.setOnClickListener(null);
        tvView = null;
    }
}
