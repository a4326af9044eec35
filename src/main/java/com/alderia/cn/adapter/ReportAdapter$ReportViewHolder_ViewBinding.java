/*
 * Binds a ReportViewHolder's two view fields by id on construction and clears them on unbind.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type, and names the
 * field in its message.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class ReportAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ReportViewHolder target;

  @UiThread
  public ReportAdapter$ReportViewHolder_ViewBinding(ReportAdapter.ReportViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.ReportViewHolder target = this.target;
    // A second call to unbind fails here instead of clearing the fields again; subclasses
    // overriding unbind must call this version.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_content = null;
  }
}
