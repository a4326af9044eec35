/*
 * Puts the name, time and price TextViews of a HonorAdapter row into its holder by id, which
 * ButterKnife.bind triggers from the holder's constructor; unbind reverses this.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class HonorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HonorAdapter.MyViewHolder viewHolder;

  @UiThread
  public HonorAdapter$MyViewHolder_ViewBinding(HonorAdapter.MyViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    // Fails with an exception if the row lacks this id or the view is not a TextView.
    viewHolder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    viewHolder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewHolder.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorAdapter.MyViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // This is nulled before the fields, so a second unbind reaches the throw above.
    this.viewHolder = null;

    viewHolder.tv_name = null;
    viewHolder.tv_time = null;
    viewHolder.tv_price = null;
  }
}
