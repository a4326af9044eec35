/*
 * Wires the three TextViews of a ConversionsAdapter row into its holder and releases them again.
 * ButterKnife.bind in the holder's constructor finds this class by name and runs its constructor,
 * which looks up each view in the row by id. Calling unbind drops those references, and it can run
 * only once per instance.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class ConversionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ConversionsAdapter.MyViewHolder viewHolder;

  @UiThread
  public ConversionsAdapter$MyViewHolder_ViewBinding(ConversionsAdapter.MyViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // Each lookup throws if the row lacks the id or the view is not a TextView; the quoted text
    // names the field in that message.
    viewHolder.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    viewHolder.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    viewHolder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionsAdapter.MyViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.tv_gold = null;
    viewHolder.tv_price = null;
    viewHolder.tv_time = null;
  }
}
