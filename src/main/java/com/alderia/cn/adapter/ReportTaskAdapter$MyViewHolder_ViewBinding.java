/*
 * Binds a ReportTaskAdapter.MyViewHolder's name TextView and icon ImageView by id on construction
 * and clears them on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the
 * wrong type, naming the field in its message.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class ReportTaskAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReportTaskAdapter.MyViewHolder target;

  @UiThread
  public ReportTaskAdapter$MyViewHolder_ViewBinding(ReportTaskAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTaskAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields again; overrides of unbind must
    // call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_icon = null;
  }
}
