/*
 * Looks up the content and time TextViews of a CourierAdapter row by id and stores them in the
 * holder; ButterKnife.bind triggers this from the holder's constructor.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class CourierAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CourierAdapter.MyViewHolder viewHolder;

  @UiThread
  public CourierAdapter$MyViewHolder_ViewBinding(CourierAdapter.MyViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    viewHolder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    viewHolder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierAdapter.MyViewHolder viewHolder = this.viewHolder;
    // A second unbind finds the reference already cleared and throws, so each binding can be
    // released only once.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tv_content = null;
    viewHolder.tv_time = null;
  }
}
