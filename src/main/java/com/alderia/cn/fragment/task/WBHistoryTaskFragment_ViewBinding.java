/*
 * Fills the fragment's swipeRefreshLayout and rc fields with the views found by id under the given
 * root, and clears them again on unbind.
 */
package com.alderia.cn.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class WBHistoryTaskFragment_ViewBinding implements Unbinder {
  private WBHistoryTaskFragment target;

  @UiThread
  public WBHistoryTaskFragment_ViewBinding(WBHistoryTaskFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WBHistoryTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rc = null;
  }
}
