/*
 * Connects ConversionBillActivity to its layout: the constructor stores the list and title views
 * found by id in the activity and sends debounced back-row taps to its no-argument click. unbind
 * undoes this once; a second call throws because target is already null.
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

import com.jude.easyrecyclerview.EasyRecyclerView;

public class ConversionBillActivity_ViewBinding implements Unbinder {
  private ConversionBillActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backTitleView;

  @UiThread
  public ConversionBillActivity_ViewBinding(final ConversionBillActivity target, View source) {
    this.target = target;

    View view;
    // The layout id recyclerView is bound to the field rc.
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversionBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.tv_title_bar = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
