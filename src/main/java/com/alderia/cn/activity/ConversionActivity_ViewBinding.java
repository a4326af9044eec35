/*
 * Connects ConversionActivity to its layout: the constructor finds the title, gold and cash labels
 * and the amount field by id and stores them in the activity. It then routes taps on the back row,
 * the confirm button and the "all" label through debouncing listeners to the activity's click,
 * which tells them apart by view id. unbind clears the fields and listeners and may run only once.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class ConversionActivity_ViewBinding implements Unbinder {
  private ConversionActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View backTitleView;

  private View confirmView;

  private View allView;

  @UiThread
  public ConversionActivity_ViewBinding(final ConversionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the failure message, so a layout missing one of these ids
    // fails here at bind time rather than later.
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_gold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tv_gold'", TextView.class);
    target.tv_cash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tv_cash'", TextView.class);
    target.edt_gold = Utils.findRequiredViewAsType(source, R.id.edt_gold, "field 'edt_gold'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'click'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_gold = null;
    target.tv_cash = null;
    target.edt_gold = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}
