/*
 * Connects RecommendActivity's bound fields and click handler to views in a given layout tree, and
 * undoes that on unbind. The constructor finds each required id under source, casts it to the
 * field's type and stores it on target. Four of the views also get a DebouncingOnClickListener
 * that forwards to target.click. Those four views are held in fields so unbind can clear their
 * listeners after nulling target and every bound field.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private RecommendActivity target;

  /**
   * Views with click listeners are kept only so unbind can remove those listeners.
   */
  private View viewTitleBarRight;

  private View viewBtnHow;

  private View viewLlType;

  private View viewLlBackTitle;

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // findRequiredView fails with the quoted description if the id is absent, and castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right' and method 'click'");
    target.tv_title_bar_right = Utils.castView(view, R.id.tv_title_bar_right, "field 'tv_title_bar_right'", TextView.class);
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_how, "field 'btn_how' and method 'click'");
    target.btn_how = Utils.castView(view, R.id.btn_how, "field 'btn_how'", Button.class);
    viewBtnHow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'click'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    viewLlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // ll_back_title has no field in the activity, only the click method, so the view is found but
    // never assigned to target.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewLlBackTitle = view;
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
    RecommendActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_title_bar_right = null;
    target.tv_url = null;
    target.btn_how = null;
    target.tv_title = null;
    target.ll_type = null;
    target.tv_how = null;
    target.tv_type = null;

    // Removing the listeners stops later clicks from reaching target.click after the bindings are
    // gone.
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
    viewBtnHow.setOnClickListener(null);
    viewBtnHow = null;
    viewLlType.setOnClickListener(null);
    viewLlType = null;
    viewLlBackTitle.setOnClickListener(null);
    viewLlBackTitle = null;
  }
}
