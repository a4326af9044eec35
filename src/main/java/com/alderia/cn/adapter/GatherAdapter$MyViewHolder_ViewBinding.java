/*
 * Connects the six TextViews of a GatherAdapter row to its holder and releases them again.
 * ButterKnife.bind, run in the holder's constructor, finds this class by name. Its constructor
 * resolves each field from the row view by id, and unbind clears the holder reference before
 * nulling every field so the views can be freed.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class GatherAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GatherAdapter.MyViewHolder viewHolder;

  @UiThread
  public GatherAdapter$MyViewHolder_ViewBinding(GatherAdapter.MyViewHolder viewHolder,
      View source) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws if an id is missing or the view is not a TextView, and its
    // message quotes the field name given here.
    viewHolder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    viewHolder.tv_reg_sum = Utils.findRequiredViewAsType(source, R.id.tv_reg_sum, "field 'tv_reg_sum'", TextView.class);
    viewHolder.tv_update_sum = Utils.findRequiredViewAsType(source, R.id.tv_update_sum, "field 'tv_update_sum'", TextView.class);
    viewHolder.tv_update_rate = Utils.findRequiredViewAsType(source, R.id.tv_update_rate, "field 'tv_update_rate'", TextView.class);
    viewHolder.tv_active_sum = Utils.findRequiredViewAsType(source, R.id.tv_active_sum, "field 'tv_active_sum'", TextView.class);
    viewHolder.tv_read_sum = Utils.findRequiredViewAsType(source, R.id.tv_read_sum, "field 'tv_read_sum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatherAdapter.MyViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first marks the binding as spent, so a repeat call throws above.
    this.viewHolder = null;

    viewHolder.tv_name = null;
    viewHolder.tv_reg_sum = null;
    viewHolder.tv_update_sum = null;
    viewHolder.tv_update_rate = null;
    viewHolder.tv_active_sum = null;
    viewHolder.tv_read_sum = null;
  }
}
