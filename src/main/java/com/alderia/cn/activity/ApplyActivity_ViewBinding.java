/*
 * Connects ApplyActivity to its layout. The constructor looks up each required view by id, stores
 * the four text views in the activity's fields, and attaches debouncing click listeners that all
 * forward to ApplyActivity.click. It keeps references to the five clickable views so that unbind
 * can detach their listeners and null every field. A second unbind throws.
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

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and that null is what makes a second unbind throw.
   */
  private ApplyActivity target;

  private View viewSecondCompany;

  private View viewThirdCompany;

  private View viewReason;

  private View viewBackTitle;

  private View viewConfirm;

  /**
   * Must run after the layout exists, because each findRequired call fails when its id is missing;
   * the quoted text names the field or method in that error.
   */
  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_second_company, "field 'tv_second_company' and method 'click'");
    target.tv_second_company = Utils.castView(view, R.id.tv_second_company, "field 'tv_second_company'", TextView.class);
    viewSecondCompany = view;
    // Repeat taps are ignored until the listener re-enables itself, so a quick double tap reaches
    // click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_third_company, "field 'tv_third_company' and method 'click'");
    target.tv_third_company = Utils.castView(view, R.id.tv_third_company, "field 'tv_third_company'", TextView.class);
    viewThirdCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tv_reason' and method 'click'");
    target.tv_reason = Utils.castView(view, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    viewReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back row and the confirm button have no field in the activity, so only the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    viewConfirm = view;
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
    // Kept as a local so the activity's fields can still be cleared after this.target is nulled.
    ApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_second_company = null;
    target.tv_third_company = null;
    target.tv_reason = null;

    // Removing each listener stops these views from calling into the activity once the bindings
    // are gone.
    viewSecondCompany.setOnClickListener(null);
    viewSecondCompany = null;
    viewThirdCompany.setOnClickListener(null);
    viewThirdCompany = null;
    viewReason.setOnClickListener(null);
    viewReason = null;
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
