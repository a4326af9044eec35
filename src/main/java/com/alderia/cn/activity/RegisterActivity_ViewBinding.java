/*
 * Connects RegisterActivity to its layout. The constructor fills the title, phone, send button,
 * code and checkbox fields by id. It points clicks on the send button, back area, next button and
 * agreement link to the single click() method, which tells them apart by view id. The four clicked
 * views are kept so that unbind can detach their listeners. unbind also nulls the five view
 * fields, and it throws IllegalStateException if it runs twice.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View sendButtonView;
    private View backTitleView;
    private View nextButtonView;
    private View userAgreementView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", EditText.class);
        // btn_send is both a field and a click source, so it is found once, cast to Button for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'click'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
        this.sendButtonView = view;
        // Each listener is debounced, so a quick repeat click is dropped before click() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // The back area, next button and agreement link are only click sources and get no field in
        // the activity.
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
        this.backTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'click'");
        this.nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.click(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'click'");
        this.userAgreementView = view;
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
        RegisterActivity target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_bar = null;
        target.edt_phone = null;
        target.btn_send = null;
        target.edt_code = null;
        target.checkbox = null;

        // Listeners are cleared so that none of these views can call click() on the released
        // activity.
        this.sendButtonView.setOnClickListener(null);
        this.sendButtonView = null;
        this.backTitleView.setOnClickListener(null);
        this.backTitleView = null;
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
        this.userAgreementView.setOnClickListener(null);
        this.userAgreementView = null;
    }
}
