/*
 * Binds and unbinds the five views of a RankAdapter.MyViewHolder. The constructor looks up each
 * view in the row by id and assigns it to the matching holder field. unbind then sets every field
 * to null so the holder no longer references the views.
 */
package com.alderia.cn.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RankAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.MyViewHolder target;

  @UiThread
  public RankAdapter$MyViewHolder_ViewBinding(RankAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has a different
    // type. The quoted text names the field in that error.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_rank = null;
    target.tv_price = null;
  }
}
