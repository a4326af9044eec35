/*
 * Attaches WithDrawalBillActivity's refresh layout, list and title fields to the inflated layout,
 * and routes taps on the back row to click through a debouncing listener. A missing id fails the
 * lookup with the quoted description. unbind reverses this: it clears the three fields, removes
 * the listener, and throws if the bindings were already cleared.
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

public class WithDrawalBillActivity_ViewBinding implements Unbinder {
  private WithDrawalBillActivity target;

  /**
   * Stored so unbind can detach the back row's listener.
   */
  private View backView;

  @UiThread
  public WithDrawalBillActivity_ViewBinding(final WithDrawalBillActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawalBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind stops at the check
    // above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rc = null;
    target.tv_title_bar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
