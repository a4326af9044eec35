/*
 * Binds CompleteDialog's fields and click handlers to views in its layout and clears them again on
 * unbind. A missing view fails at once through the findRequired* helpers, and both click targets
 * use DebouncingOnClickListener, so rapid repeat taps are suppressed.
 */
package com.alderia.cn.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class CompleteDialog_ViewBinding implements Unbinder {
    private CompleteDialog target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View view2131755409;
    private View view2131755407;

    @UiThread
    public CompleteDialog_ViewBinding(CompleteDialog target) {
        // Searches from the dialog window's decor view, so setContentView must run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompleteDialog_ViewBinding(final CompleteDialog target, View source) {
        this.target = target;

        View view;
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_details, "method 'click'");
        view2131755409 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        view2131755407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CompleteDialog target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the dialog's bound fields and detaches both click listeners, so the binding no
        // longer holds the dialog or the views.
        target.ll_price = null;
        target.tv_price = null;
        target.tv_price_type = null;

        view2131755409.setOnClickListener(null);
        view2131755409 = null;
        view2131755407.setOnClickListener(null);
        view2131755407 = null;
    }
}
