/*
 * Finds IncomeFragment's refresh layout and list in the inflated view by id and assigns them to
 * its fields. unbind clears them again. The constructor must run before the fragment touches those
 * fields, and unbind may run only once.
 */
package com.alderia.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

/**
 * Binds the views of IncomeFragment by id and releases them again.
 */
public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  @UiThread
  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type; the quoted text names the field in that error.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    // A second unbind fails here, because target was already nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the fragment from holding on to a view tree that has been
    // destroyed.
    target.swipeRefreshLayout = null;
    target.rc = null;
  }
}
