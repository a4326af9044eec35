/*
 * Connects an LHBDialog to its views. It looks up rl, iv_open, ll_price, tv_price, tv_price_type
 * and tv_rank in the dialog's view tree, stores them in the dialog's fields, and routes clicks on
 * iv_open, tv_rank and iv_close to openRed, openRank and close. The lookups must run after the
 * dialog's content is set, because any required view that is missing throws. unbind reverses both
 * steps and may be called only once.
 */
package com.alderia.cn.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

/**
 * Binds the red packet dialog's views and routes iv_open, iv_close and tv_rank to their handlers.
 */
public class LHBDialog_ViewBinding implements Unbinder {
    private LHBDialog target;
    /**
     * The three clickable views are kept so unbind can remove their listeners; iv_close has no
     * field on the dialog, so this is its only reference.
     */
    private View ivOpenView;
    private View ivCloseView;
    private View tvRankView;

    @UiThread
    public LHBDialog_ViewBinding(LHBDialog target) {
        // Uses the window's decor view as the search root, so every id under the dialog's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LHBDialog_ViewBinding(final LHBDialog target, View source) {
        this.target = target;

        View view;
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'openRed'");
        target.iv_open = Utils.castView(view, R.id.iv_open, "field 'iv_open'", ImageView.class);
        ivOpenView = view;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
        // double tap does not call openRed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRed();
            }
        });
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tv_rank' and method 'openRank'");
        target.tv_rank = Utils.castView(view, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        tvRankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRank();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LHBDialog target = this.target;
        // A second call fails here because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl = null;
        target.iv_open = null;
        target.ll_price = null;
        target.tv_price = null;
        target.tv_price_type = null;
        target.tv_rank = null;

        // Clearing the listeners drops the anonymous listeners' hold on the dialog, so views that
        // outlive it do not keep it reachable.
        ivOpenView.setOnClickListener(null);
        ivOpenView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvRankView.setOnClickListener(null);
        tvRankView = null;
    }
}
