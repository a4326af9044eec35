/*
 * Binds the name, time and price TextViews of a GoldAdapter row into its holder by id and clears
 * them on unbind. ButterKnife.bind in the holder's constructor runs this constructor.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class GoldAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GoldAdapter.MyViewHolder viewHolder;

  @UiThread
  public GoldAdapter$MyViewHolder_ViewBinding(GoldAdapter.MyViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;
    viewHolder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    viewHolder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewHolder.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldAdapter.MyViewHolder viewHolder = this.viewHolder;
    // A second unbind throws, because the first one already nulled the holder reference.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tv_name = null;
    viewHolder.tv_time = null;
    viewHolder.tv_price = null;
  }
}
