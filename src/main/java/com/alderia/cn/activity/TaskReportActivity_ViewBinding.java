/*
 * Binds TaskReportActivity's nine text fields and its back-title click to an inflated layout.
 * Every view is required, so a missing id fails during construction. unbind clears each field,
 * detaches the single listener, and can run only once.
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

public class TaskReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TaskReportActivity target;

  /**
   * Kept only so unbind can detach the back listener; the activity has no field for this view.
   */
  private View viewBackTitle;

  @UiThread
  public TaskReportActivity_ViewBinding(final TaskReportActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_dxyq = Utils.findRequiredViewAsType(source, R.id.tv_dxyq, "field 'tv_dxyq'", TextView.class);
    target.tv_rwwcsl = Utils.findRequiredViewAsType(source, R.id.tv_rwwcsl, "field 'tv_rwwcsl'", TextView.class);
    target.tv_sjfscb = Utils.findRequiredViewAsType(source, R.id.tv_sjfscb, "field 'tv_sjfscb'", TextView.class);
    target.tv_ggbgl = Utils.findRequiredViewAsType(source, R.id.tv_ggbgl, "field 'tv_ggbgl'", TextView.class);
    target.tv_scydl = Utils.findRequiredViewAsType(source, R.id.tv_scydl, "field 'tv_scydl'", TextView.class);
    target.tv_scydcb = Utils.findRequiredViewAsType(source, R.id.tv_scydcb, "field 'tv_scydcb'", TextView.class);
    // The back view is looked up by id for its click only and routed to the activity's back(View).
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    viewBackTitle = view;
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
    TaskReportActivity target = this.target;
    // Nulling target before clearing the fields makes any later unbind call throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_dxyq = null;
    target.tv_rwwcsl = null;
    target.tv_sjfscb = null;
    target.tv_ggbgl = null;
    target.tv_scydl = null;
    target.tv_scydcb = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
  }
}
