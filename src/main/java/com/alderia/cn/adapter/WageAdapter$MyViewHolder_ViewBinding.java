/*
 * Binds a WageAdapter.MyViewHolder's three TextViews (name, time and price) by id on construction
 * and clears them on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type, naming the field in its message.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class WageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WageAdapter.MyViewHolder target;

  @UiThread
  public WageAdapter$MyViewHolder_ViewBinding(WageAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WageAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields again; overrides of unbind must
    // call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time = null;
    target.tv_price = null;
  }
}
