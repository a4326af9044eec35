/*
 * Binds TwoCodeActivity's title text and QR image view, and routes both the back-title and share
 * clicks to the activity's single click(View) method. unbind clears the fields, detaches both
 * listeners, and throws if called twice.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class TwoCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind clears it.
   */
  private TwoCodeActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View viewBackTitle;

  private View viewShare;

  @UiThread
  public TwoCodeActivity_ViewBinding(final TwoCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // Both click sources share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'click'");
    viewShare = view;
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
    TwoCodeActivity target = this.target;
    // target was set to null by an earlier unbind, so this one fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.iv = null;

    // Each listener is removed before its reference is cleared.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
