/*
 * Generated binding for UpdateReportActivity. The constructor stores the title view and the list
 * in the activity's fields by id, and routes clicks on the back view through a debounced listener
 * to back(v). unbind clears those fields and the listener, and throws if called a second time.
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

public class UpdateReportActivity_ViewBinding implements Unbinder {
  private UpdateReportActivity target;

  /**
   * Held only so that unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public UpdateReportActivity_ViewBinding(final UpdateReportActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // EasyRecyclerView.
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    backView = view;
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
    UpdateReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.rc = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
