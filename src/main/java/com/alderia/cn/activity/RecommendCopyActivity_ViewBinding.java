/*
 * Binds RecommendCopyActivity's eight view fields from the given source view and wires four
 * clickable views to its shared click method through debouncing listeners. Three of those
 * clickable views are also stored on the activity, and the back-title row is bound for clicks
 * only. unbind nulls every field and detaches each listener, refusing to run twice.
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

public class RecommendCopyActivity_ViewBinding implements Unbinder {
  private RecommendCopyActivity target;

  /**
   * Each of these four View fields keeps a clicked view only so unbind can remove the listener it
   * was given.
   */
  private View titleBarRightView;

  private View howButtonView;

  private View typeView;

  private View backTitleView;

  @UiThread
  public RecommendCopyActivity_ViewBinding(final RecommendCopyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // A view used both as a field and as a click source is looked up once and reused for both
    // jobs.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right' and method 'click'");
    // castView checks the already-found view against the field's type instead of looking it up a
    // second time.
    target.tv_title_bar_right = Utils.castView(view, R.id.tv_title_bar_right, "field 'tv_title_bar_right'", TextView.class);
    titleBarRightView = view;
    // Every listener calls the same click method, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_how, "field 'btn_how' and method 'click'");
    target.btn_how = Utils.castView(view, R.id.btn_how, "field 'btn_how'", Button.class);
    howButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'click'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_how = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'tv_how'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The back-title row has no field on the activity, so it is only fetched as a View for its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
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
    RecommendCopyActivity target = this.target;
    // Calling unbind a second time throws because target was cleared on the first call.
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

    // Detaching the listeners removes the anonymous classes' hold on the activity, which nulling
    // target does not do.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    howButtonView.setOnClickListener(null);
    howButtonView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
  }
}
