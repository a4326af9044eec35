/*
 * Connects PartnerFragment to its layout. The constructor fills swipeRefreshLayout and rc,
 * throwing if either id is missing or has the wrong type, and makes taps on btn_login call login
 * through a debouncing listener. unbind clears those fields, removes the listener and throws if it
 * is called a second time.
 */
package com.alderia.cn.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class PartnerFragment_ViewBinding implements Unbinder {

  private PartnerFragment target;

  /**
   * Kept only so unbind can remove the login listener; the fragment gets no field for this view.
   */
  private View loginView;

  @UiThread
  public PartnerFragment_ViewBinding(final PartnerFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils
        .findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
            SwipeRefreshLayout.class);
    target.rc = Utils
        .findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call fails the null check and throws.
    PartnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rc = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
