/*
 * Binds the report list's title text and EasyRecyclerView to the layout and routes back-title
 * clicks to the activity's back(View). unbind clears both fields and the listener and throws if
 * called twice.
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

import com.jude.easyrecyclerview.EasyRecyclerView;

public class TaskReportListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private TaskReportListActivity target;

  private View viewBackTitle;

  @UiThread
  public TaskReportListActivity_ViewBinding(final TaskReportListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // The layout id differs from the field name: the recyclerView id fills the rc field.
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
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
    TaskReportListActivity target = this.target;
    // Guards against a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.rc = null;

    // Detaches the listener so the view no longer refers to the activity.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
  }
}
