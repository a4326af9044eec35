/*
 * Each view comes from a required lookup, which fails with a message naming the field or method if
 * the layout lacks that id. Only the back area gets a click listener. It is debounced, so quick
 * repeat taps are dropped, and it is kept in backTitleView so that unbind can detach it.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

/**
 * Binds the title view, the tabs, the pager and the back click onto the activity and clears them on
 * unbind.
 */
public class RemindActivity_ViewBinding implements Unbinder {
    private RemindActivity target;

    private View backTitleView;

    @UiThread
    public RemindActivity_ViewBinding(RemindActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
        this.backTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RemindActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_bar = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Detaching the listener stops the back area from calling click() on the released
        // activity.
        this.backTitleView.setOnClickListener(null);
        this.backTitleView = null;
    }
}
