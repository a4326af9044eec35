/*
 * Connects a RankActivity to its layout. The constructor finds each required view by id, casts it
 * and stores it in the activity's fields. It hooks the title bar's right icon and the back row to
 * the activity's back method through debouncing listeners. unbind clears those fields and detaches
 * both listeners. It may be called once; a second call throws IllegalStateException.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds the ranking screen's views and routes back and share taps to back.
 */
public class RankActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the binding as cleared.
     */
    private RankActivity target;
    /**
     * Kept only so unbind can remove its click listener; the back row is not stored on the
     * activity.
     */
    private View llBackTitleView;
    /**
     * Same view as target.iv_title_bar_right, held so its listener can be removed after the
     * activity field is cleared.
     */
    private View ivTitleBarRightView;

    @UiThread
    public RankActivity_ViewBinding(final RankActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is missing or the view has another type; the
        // quoted text names the field in that message.
        target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        // The right icon is both a field and a click source, so it is found once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'iv_title_bar_right' and method 'back'");
        target.iv_title_bar_right = Utils.castView(view, R.id.iv_title_bar_right, "field 'iv_title_bar_right'", ImageView.class);
        ivTitleBarRightView = view;
        // Debouncing ignores a second tap that arrives before the first has been handled, so back
        // runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        target.rl_title_bar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rl_title_bar'", RelativeLayout.class);
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.rl_jt = Utils.findRequiredViewAsType(source, R.id.rl_jt, "field 'rl_jt'", RelativeLayout.class);
        // Both this row and the right icon call back, so the activity's back method must not rely
        // on which view was tapped.
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
        llBackTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local, then null the field, so the check above fails on any later call.
        RankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc = null;
        target.iv_bg = null;
        target.iv_title_bar_right = null;
        target.rl_title_bar = null;
        target.tv_title_bar = null;
        target.tv_name = null;
        target.tv_rank = null;
        target.tv_price = null;
        target.rl_jt = null;

        // Removing the listeners drops the views' references to the activity.
        llBackTitleView.setOnClickListener(null);
        llBackTitleView = null;
        ivTitleBarRightView.setOnClickListener(null);
        ivTitleBarRightView = null;
    }
}
