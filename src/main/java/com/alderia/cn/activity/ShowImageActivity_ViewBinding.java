/*
 * Connects a ShowImageActivity to its views and later releases them. The constructor fills
 * tv_title_bar and sends clicks on the back row and the btn_jt button to the activity's
 * click(View) method through debounced listeners. unbind clears the field and both listeners, and
 * it throws if it is called twice.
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

public class ShowImageActivity_ViewBinding implements Unbinder {
  private ShowImageActivity target;

  private View viewBackTitle;

  private View viewJt;

  @UiThread
  public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // The back row has no field on the activity, so this kept reference is the only way unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jt, "method 'click'");
    viewJt = view;
    // Both listeners forward to the same click(View), which tells the two views apart by their id.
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
    ShowImageActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;

    // Listeners are cleared before the references are dropped, so no click can reach an activity
    // that has been unbound.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewJt.setOnClickListener(null);
    viewJt = null;
  }
}
