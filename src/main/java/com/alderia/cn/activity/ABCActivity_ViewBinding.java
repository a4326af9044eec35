/*
 * Wires ABCActivity to its layout. The constructor finds the title TextView and the back control
 * in the source view, failing if either is missing, and sends debounced clicks on the back control
 * to click. unbind clears everything the constructor set.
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

public class ABCActivity_ViewBinding implements Unbinder {
  private ABCActivity target;

  private View backView;

  @UiThread
  public ABCActivity_ViewBinding(final ABCActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backView = view;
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
    ABCActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
