/*
 * Connects a PayActivity to its layout: the constructor fills the title and price text fields and
 * routes clicks on the back, ll_zfb and ll_yzf rows to the activity's click method, and unbind
 * undoes both. The three clickable views are kept in fields only so that unbind can detach their
 * listeners.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View backTitleView;

  private View zfbView;

  private View yzfView;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so the layout must contain both text views.
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
    // All three listeners pass the clicked view to the same target.click, so that view is the only
    // thing that tells one row from another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'click'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yzf, "method 'click'");
    yzfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_price = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    yzfView.setOnClickListener(null);
    yzfView = null;
  }
}
