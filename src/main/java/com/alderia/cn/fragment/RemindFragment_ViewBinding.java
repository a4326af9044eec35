/*
 * Connects RemindFragment's refresh layout, list and read button to views found by id in the root
 * view. Clicks on that button go to the fragment's clear method through a
 * DebouncingOnClickListener, which drops clicks that come too quickly together. unbind nulls the
 * three fields and removes the listener. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.alderia.cn.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class RemindFragment_ViewBinding implements Unbinder {
  private RemindFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View readButtonView;

  @UiThread
  public RemindFragment_ViewBinding(final RemindFragment target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_read, "field 'ibtn_read' and method 'clear'");
    target.ibtn_read = Utils.castView(view, R.id.ibtn_read, "field 'ibtn_read'", ImageButton.class);
    readButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rc = null;
    target.ibtn_read = null;

    readButtonView.setOnClickListener(null);
    readButtonView = null;
  }
}
