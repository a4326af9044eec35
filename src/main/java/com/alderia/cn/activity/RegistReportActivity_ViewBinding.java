/*
 * Connects RegistReportActivity to its layout. The constructor looks up the title text and the
 * list by id, stores them in the activity's fields and routes clicks on the back area to back().
 * unbind reverses this, and a second call throws because target is already null.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class RegistReportActivity_ViewBinding implements Unbinder {
    private RegistReportActivity target;

    private View backTitleView;

    @UiThread
    public RegistReportActivity_ViewBinding(RegistReportActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
        // A required lookup fails with an error naming the field or method when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
        this.backTitleView = view;
        // The debouncing listener drops clicks that arrive in quick succession, before it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_bar = null;
        target.rc = null;

        // The listener is detached so the view no longer calls into the released activity.
        this.backTitleView.setOnClickListener(null);
        this.backTitleView = null;
    }
}
