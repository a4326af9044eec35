/*
 * Binds BulletinFragment's annotated view fields to views found in a layout and routes clicks on
 * the read-all button to clear(). The constructor fills the fields and attaches a debouncing click
 * listener; unbind reverses both and can run only once per binding.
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

public class BulletinFragment_ViewBinding implements Unbinder {
  private BulletinFragment target;

  private View ibtnReadView;

  @UiThread
  public BulletinFragment_ViewBinding(final BulletinFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from source or the view has another type,
    // so a layout without these ids fails when it is bound.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_read, "field 'ibtn_read' and method 'clear'");
    target.ibtn_read = Utils.castView(view, R.id.ibtn_read, "field 'ibtn_read'", ImageButton.class);
    // The button is kept so unbind can detach the click listener it sets here.
    ibtnReadView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one
    // confirmation dialog.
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
    BulletinFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rc = null;
    target.ibtn_read = null;

    ibtnReadView.setOnClickListener(null);
    ibtnReadView = null;
  }
}
