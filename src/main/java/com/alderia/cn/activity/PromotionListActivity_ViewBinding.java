/*
 * Binds PromotionListActivity's title TextView, SwipeRefreshLayout and RecyclerView fields from
 * the layout and routes debounced clicks on the back button to the activity's click method. unbind
 * nulls those fields, removes the listener and rejects a second call.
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

public class PromotionListActivity_ViewBinding implements Unbinder {
  private PromotionListActivity target;

  private View viewBack;

  @UiThread
  public PromotionListActivity_ViewBinding(final PromotionListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBack = view;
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
    PromotionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeat unbind is caught by the check above.
    this.target = null;

    target.tv_title_bar = null;
    target.swipeRefreshLayout = null;
    target.rc = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
