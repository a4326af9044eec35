/*
 * ButterKnife view binding for SetAreaActivity. The constructor assigns the title, name and info
 * text views to the activity's fields and gives the info row, back area and next button debounced
 * listeners that all forward to the activity's single click method, which tells them apart by view
 * id. unbind nulls the fields, detaches all three listeners and drops the activity, throwing if it
 * was already called.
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

public class SetAreaActivity_ViewBinding implements Unbinder {
  private SetAreaActivity target;

  private View infoView;

  private View backView;

  private View nextView;

  @UiThread
  public SetAreaActivity_ViewBinding(final SetAreaActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The info row is both a bound field and a click source, so it is found once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'click'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back area and next button are click-only; the activity holds no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'click'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAreaActivity target = this.target;
    // The target is cleared on the first unbind, so a null here means the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_name = null;
    target.tv_info = null;

    infoView.setOnClickListener(null);
    infoView = null;
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
