/*
 * Binds RecommendListActivity's title text, swipe-refresh layout and recycler view from the given
 * source view. Taps on the back-title row are sent to the activity's click method through a
 * debouncing listener. unbind clears the three fields and the listener, and throws if it is called
 * again.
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

public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  /**
   * Held only so unbind can detach the listener from the back-title row.
   */
  private View backTitleView;

  @UiThread
  public RecommendListActivity_ViewBinding(final RecommendListActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // The back-title row serves only as a click source, so it is fetched as a plain View and not
    // stored on the activity.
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
    RecommendListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.swipeRefreshLayout = null;
    target.rc = null;

    // Detaching the listener ends the anonymous class's reference to the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
