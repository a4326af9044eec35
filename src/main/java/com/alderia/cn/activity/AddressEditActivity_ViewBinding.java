/*
 * Connects AddressEditActivity's six view fields to views in the given layout and wires three
 * click sources, the save label, the province label and the back area, to target.click through
 * DebouncingOnClickListener. The save and province views serve both as fields and as click
 * sources, so each is looked up once and then cast. unbind reverses this: it nulls every field,
 * detaches the three listeners and clears the target, so a second call throws.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
    private AddressEditActivity target;
    /**
     * The view references are kept so unbind can remove their listeners; backView has no matching
     * field on the activity.
     */
    private View saveView;
    private View provinceView;
    private View backView;

    @UiThread
    public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        // Looked up once with findRequiredView and reused both for the typed field below and for
        // the click listener.
        view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right' and method 'click'");
        // castView checks that the view found under this id really is a TextView before assigning
        // it.
        target.tv_title_bar_right = Utils.castView(view, R.id.tv_title_bar_right, "field 'tv_title_bar_right'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        // Same pattern as the save label: the province label is both a bound field and the trigger
        // for the city picker.
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'click'");
        target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
        provinceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
        backView = view;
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
        AddressEditActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the already-nulled view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_bar = null;
        target.tv_title_bar_right = null;
        target.edt_name = null;
        target.edt_phone = null;
        target.tv_province = null;
        target.edt_address = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the released activity.
        saveView.setOnClickListener(null);
        saveView = null;
        provinceView.setOnClickListener(null);
        provinceView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
