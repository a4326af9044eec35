/*
 * ButterKnife view binding for SetCompanyActivity. The constructor assigns the title, name, info
 * text, step icon and next button to the activity's fields. It gives the info row, next button and
 * back area debounced listeners that forward to the activity's single click method, which tells
 * them apart by view id. unbind nulls the five fields, detaches the three listeners and drops the
 * activity, and a second call throws because the target is already gone.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class SetCompanyActivity_ViewBinding implements Unbinder {
  private SetCompanyActivity target;

  /**
   * The three saved views exist only so unbind can remove the listeners set on them.
   */
  private View infoView;

  private View nextView;

  private View backView;

  @UiThread
  public SetCompanyActivity_ViewBinding(final SetCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The info row is both a field and a click source, so one lookup serves the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tv_info' and method 'click'");
    target.tv_info = Utils.castView(view, R.id.tv_info, "field 'tv_info'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The step icon is field-only and gets no listener.
    target.iv_first = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'iv_first'", ImageView.class);
    // The next button is bound the same way as the info row: one lookup, cast for the field, kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'click'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back area is click-only; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backView = view;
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
    SetCompanyActivity target = this.target;
    // The target is cleared on the first unbind, so a null here means the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_name = null;
    target.tv_info = null;
    target.iv_first = null;
    target.btn_next = null;

    infoView.setOnClickListener(null);
    infoView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
