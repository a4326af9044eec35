/*
 * Connects RecommendAuditActivity to its layout: the constructor looks up four views into the
 * activity's fields and wires four clickable views to its click method, and unbind undoes all of
 * it.
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class RecommendAuditActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is null after unbind.
   */
  private RecommendAuditActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View backTitleView;

  private View typeView;

  private View refuseView;

  private View passView;

  @UiThread
  public RecommendAuditActivity_ViewBinding(final RecommendAuditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the string names the field in that error.
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
    // The debounced listener ignores further clicks until its reset runs on the main thread, so a
    // double tap on pass or refuse calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'click'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'click'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass, "method 'click'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendAuditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title_bar = null;
    target.tv_name = null;
    target.tv_type = null;
    target.rc = null;

    backTitleView.setOnClickListener(null);
    backTitleView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    passView.setOnClickListener(null);
    passView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
