/*
 * Binds CustomerActivity's title view and gives each of four controls a debounced click listener
 * that forwards to click(View), which then dispatches on the view id. Each of these views is kept
 * in a field so that unbind can remove its listener. unbind also nulls the title field and throws
 * if it is called a second time.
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

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  private View llBackView;
  private View kfView;
  private View dhView;
  private View wtView;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // Controls bound only to a method have no field on the activity, but the view is still
    // required, so a layout without it fails at bind time with a message naming method click.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'click'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dh, "method 'click'");
    dhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wt, "method 'click'");
    wtView = view;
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
    CustomerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of running again.
    this.target = null;

    target.tv_title_bar = null;

    // Listeners are detached so that the kept views no longer hold on to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    kfView.setOnClickListener(null);
    kfView = null;
    dhView.setOnClickListener(null);
    dhView = null;
    wtView.setOnClickListener(null);
    wtView = null;
  }
}
