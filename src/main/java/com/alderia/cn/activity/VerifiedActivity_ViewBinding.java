/*
 * Binds VerifiedActivity's title, three input fields and two clickable views from the inflated
 * layout, and releases them in unbind. Both clickable views get a debouncing listener that
 * forwards to target.click, which tells them apart by id. unbind clears the target before
 * releasing anything, so calling it twice throws IllegalStateException.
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

public class VerifiedActivity_ViewBinding implements Unbinder {
  private VerifiedActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backTitleView;

  private View confirmView;

  @UiThread
  public VerifiedActivity_ViewBinding(VerifiedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title_bar'");
    target.tv_title_bar = Utils.castView(view, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // Each input is looked up and cast in one step; a missing id makes the lookup throw with the
    // field named in the message.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.edt_account = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edt_account'", EditText.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.edt_name = null;
    target.edt_code = null;
    target.edt_account = null;

    // Listeners are removed before the view fields are released so neither view keeps a reference
    // to the activity.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
