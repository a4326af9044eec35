/*
 * Binds BossReportActivity's title text view and recycler view from the given root view. It routes
 * clicks on the back row to the activity's back method, and unbind releases all of these again.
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

public class BossReportActivity_ViewBinding implements Unbinder {
  private BossReportActivity target;

  private View viewBackTitle;

  @UiThread
  public BossReportActivity_ViewBinding(final BossReportActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
    // Kept in a field so unbind can remove the listener later; the debouncing listener ignores
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BossReportActivity target = this.target;
    // A second unbind fails fast here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.tv_title_bar = null;
    target.rc = null;

    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
  }
}
