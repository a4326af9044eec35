/*
 * Binds RecommendAuditListActivity's title text, swipe-refresh layout and recycler view from the
 * given source view, and forwards taps on the back-title row to the activity's click method
 * through a debouncing listener. The constructor fills the activity's fields, and unbind later
 * clears them and detaches the listener.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class RecommendAuditListActivity_ViewBinding implements Unbinder {
  private RecommendAuditListActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the back-title row.
   */
  private View backTitleView;

  @UiThread
  public RecommendAuditListActivity_ViewBinding(final RecommendAuditListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // The back-title row is bound only for its click handler, so it is looked up as a plain View
    // and never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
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
    RecommendAuditListActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.swipeRefreshLayout = null;
    target.rc = null;

    // Removing the listener drops the anonymous class's reference to the activity, which the
    // nulled target alone would not release.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
