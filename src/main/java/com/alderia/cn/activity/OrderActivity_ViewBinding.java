/*
 * Looks up each of OrderActivity's views by id under the given root and stores it in the matching
 * field. Seven of these views also get a listener that forwards to OrderActivity.click(View).
 * Construction and unbind are marked for the UI thread, and one instance supports exactly one
 * unbind.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds the order form's views and routes its buttons to click, and clears them again on unbind.
 */
public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already gone.
     */
    private OrderActivity target;
    /**
     * Each of these seven fields keeps a clickable view so that unbind can detach its listener.
     * This includes the four views that have no field in OrderActivity.
     */
    private View llBackTitleView;
    private View btnSubtractView;
    private View btnAddView;
    private View llInfoView;
    private View tvAddView;
    private View tvIdentifiedView;
    private View btnCommitView;

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted description, when
        // the id is absent or the view has another type, so a layout missing any of these ids
        // fails at this point.
        target.edt_count = Utils.findRequiredViewAsType(source, R.id.edt_count, "field 'edt_count'", EditText.class);
        target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
        // The field iv_icon is filled from R.id.simpleDraweeView; its name and the id differ.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'iv_icon'", SimpleDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The view is looked up once and used both for the field and for the click listener.
        view = Utils.findRequiredView(source, R.id.tv_identified, "field 'tv_identified' and method 'click'");
        target.tv_identified = Utils.castView(view, R.id.tv_identified, "field 'tv_identified'", TextView.class);
        tvIdentifiedView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the main thread
        // has re-enabled it after the previous one. That gate is shared by all such listeners, so
        // two of these views tapped in the same frame produce a single click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view, so click has to tell the views apart by
                // their id.
                target.click(v);
            }
        });
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_price_type = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tv_price_type'", TextView.class);
        target.ll_jb = Utils.findRequiredViewAsType(source, R.id.ll_jb, "field 'll_jb'", LinearLayout.class);
        target.ll_xj = Utils.findRequiredViewAsType(source, R.id.ll_xj, "field 'll_xj'", LinearLayout.class);
        target.ll_jf = Utils.findRequiredViewAsType(source, R.id.ll_jf, "field 'll_jf'", LinearLayout.class);
        target.tb_jb = Utils.findRequiredViewAsType(source, R.id.tb_jb, "field 'tb_jb'", ToggleButton.class);
        target.tb_xj = Utils.findRequiredViewAsType(source, R.id.tb_xj, "field 'tb_xj'", ToggleButton.class);
        target.tv_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tv_jb'", TextView.class);
        target.tv_xj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tv_xj'", TextView.class);
        target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tv_jf'", TextView.class);
        target.tv_no_zfb = Utils.findRequiredViewAsType(source, R.id.tv_no_zfb, "field 'tv_no_zfb'", TextView.class);
        target.ll_commit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
        target.tv_jbdk = Utils.findRequiredViewAsType(source, R.id.tv_jbdk, "field 'tv_jbdk'", TextView.class);
        target.tv_xjdk = Utils.findRequiredViewAsType(source, R.id.tv_xjdk, "field 'tv_xjdk'", TextView.class);
        target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_info, "field 'll_info' and method 'click'");
        target.ll_info = Utils.castView(view, R.id.ll_info, "field 'll_info'", LinearLayout.class);
        llInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_shr = Utils.findRequiredViewAsType(source, R.id.tv_shr, "field 'tv_shr'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'click'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_courier_price = Utils.findRequiredViewAsType(source, R.id.tv_courier_price, "field 'tv_courier_price'", TextView.class);
        target.tv_courier_price_type = Utils.findRequiredViewAsType(source, R.id.tv_courier_price_type, "field 'tv_courier_price_type'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_total_price_type = Utils.findRequiredViewAsType(source, R.id.tv_total_price_type, "field 'tv_total_price_type'", TextView.class);
        // The back area, the subtract and add buttons and the commit button get only a listener;
        // OrderActivity has no fields for them.
        view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
        llBackTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_subtract, "method 'click'");
        btnSubtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'click'");
        btnCommitView = view;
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
        OrderActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets OrderActivity drop its references to the views.
        target.edt_count = null;
        target.tv_title_bar = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.tv_identified = null;
        target.tv_price = null;
        target.tv_price_type = null;
        target.ll_jb = null;
        target.ll_xj = null;
        target.ll_jf = null;
        target.tb_jb = null;
        target.tb_xj = null;
        target.tv_jb = null;
        target.tv_xj = null;
        target.tv_jf = null;
        target.tv_no_zfb = null;
        target.ll_commit = null;
        target.tv_jbdk = null;
        target.tv_xjdk = null;
        target.tv_zfb = null;
        target.ll_info = null;
        target.tv_shr = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.tv_add = null;
        target.tv_courier_price = null;
        target.tv_courier_price_type = null;
        target.tv_total_price = null;
        target.tv_total_price_type = null;

        // The listeners are removed because each anonymous listener holds target. Without this, a
        // view kept alive elsewhere would keep the activity reachable.
        llBackTitleView.setOnClickListener(null);
        llBackTitleView = null;
        btnSubtractView.setOnClickListener(null);
        btnSubtractView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        llInfoView.setOnClickListener(null);
        llInfoView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        tvIdentifiedView.setOnClickListener(null);
        tvIdentifiedView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
