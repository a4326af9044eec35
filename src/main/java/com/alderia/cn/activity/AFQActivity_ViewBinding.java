/*
 * Binds AFQActivity's title TextView and back control on top of the bindings made by
 * BaseWebActivity_ViewBinding, whose constructor runs first through super. Back clicks pass
 * through a debouncing listener to back().
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class AFQActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private AFQActivity target;

  private View backView;

  @UiThread
  public AFQActivity_ViewBinding(final AFQActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AFQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;

    backView.setOnClickListener(null);
    backView = null;

    // The subclass clears its own fields and listener before the parent's unbind runs, which is
    // the reverse of construction order.
    super.unbind();
  }
}
