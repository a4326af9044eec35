/*
 * Attaches ReportTaskFragment's rc field to the EasyRecyclerView with id recyclerView inside the
 * given root view, and sets it back to null on unbind. The fragment reference is dropped on the
 * first unbind, so a second unbind throws IllegalStateException.
 */
package com.alderia.cn.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReportTaskFragment_ViewBinding implements Unbinder {
  private ReportTaskFragment target;

  @UiThread
  public ReportTaskFragment_ViewBinding(ReportTaskFragment target, View source) {
    this.target = target;

    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
  }
}
