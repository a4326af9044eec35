/*
 * Connects a TaskDetailsActivity to its layout. The constructor finds eleven required views by id
 * and stores them in the activity's fields. It sends taps on the back, what and see rows to the
 * activity's click method through debouncing listeners. unbind clears the eleven fields and
 * detaches all three listeners. It works only once; a second call throws IllegalStateException.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

/**
 * Binds the task details views and routes the back, what and see taps to click.
 */
public class TaskDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the binding as cleared.
     */
    private TaskDetailsActivity target;
    /**
     * These three row views are not fields of the activity; they are held here only so unbind can
     * remove their listeners.
     */
    private View llBackTitleView;
    private View llWhatView;
    private View llSeeView;

    @UiThread
    public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type, so the layout must contain every one of these ids.
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // line_num and line_type are bound as plain View, so any view type in the layout satisfies
        // them.
        target.line_num = Utils.findRequiredViewAsType(source, R.id.line_num, "field 'line_num'", View.class);
        target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        target.line_type = Utils.findRequiredViewAsType(source, R.id.line_type, "field 'line_type'", View.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // All three rows call the same click method, which must tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
        llBackTitleView = view;
        // Debouncing drops a second tap that arrives before the first is handled, so a double tap
        // runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_what, "method 'click'");
        llWhatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_see, "method 'click'");
        llSeeView = view;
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
        // Read into a local, then null the field, so the check below fails on any later call.
        TaskDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_bar = null;
        target.tv_total = null;
        target.tv_name = null;
        target.tv_status = null;
        target.line_num = null;
        target.tv_price_type = null;
        target.line_type = null;
        target.ll_type = null;
        target.tv_type = null;
        target.ll_num = null;
        target.tv_num = null;

        // Detaching the listeners drops the rows' references to the activity.
        llBackTitleView.setOnClickListener(null);
        llBackTitleView = null;
        llWhatView.setOnClickListener(null);
        llWhatView = null;
        llSeeView.setOnClickListener(null);
        llSeeView = null;
    }
}
