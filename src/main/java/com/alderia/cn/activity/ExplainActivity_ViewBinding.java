/*
 * Binds ExplainActivity's six view fields to their layout views by id and sends a debounced click
 * on the back control to back(). Only the back view is kept, because it alone carries a listener.
 * unbind nulls the six fields, removes that listener, and throws IllegalStateException if the
 * bindings were already cleared.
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

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

public class ExplainActivity_ViewBinding implements Unbinder {
  private ExplainActivity target;

  private View llBackView;

  @UiThread
  public ExplainActivity_ViewBinding(ExplainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_level_now = Utils.findRequiredViewAsType(source, R.id.tv_level_now, "field 'tv_level_now'", TextView.class);
    target.tv_level_new = Utils.findRequiredViewAsType(source, R.id.tv_level_new, "field 'tv_level_new'", TextView.class);
    target.number_progress_bar = Utils.findRequiredViewAsType(source, R.id.number_progress_bar, "field 'number_progress_bar'", NumberProgressBar.class);
    // No field holds this view, but it is still required, so a layout without it throws at bind
    // time with a message naming method back.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainActivity target = this.target;
    // A second unbind finds target null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.simpleDraweeView = null;
    target.tv_name = null;
    target.tv_level_now = null;
    target.tv_level_new = null;
    target.number_progress_bar = null;

    // Removing the listener stops the kept back view from referencing the activity through the
    // anonymous listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
