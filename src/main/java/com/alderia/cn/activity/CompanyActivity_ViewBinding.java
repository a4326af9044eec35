/*
 * Connects CompanyActivity to its inflated layout: the constructor looks up the title, the two
 * lists and the back row by id and stores them in the activity's fields. It also routes back-row
 * taps through a debouncing listener to click. unbind reverses all of this and may run only once.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View backTitleView;

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.rc_second_name = Utils.findRequiredViewAsType(source, R.id.rc_second_name, "field 'rc_second_name'", RecyclerView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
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
    CompanyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.rc_second_name = null;
    target.rc = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
