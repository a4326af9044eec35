/*
 * Connects PosterSaveActivity to its inflated layout. The constructor looks up the title TextView
 * into the activity's field and attaches a debounced click listener to the back button and each of
 * the four share buttons. Every listener calls the activity's click method, which switches on the
 * view id. unbind reverses all of this and may be called only once.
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

public class PosterSaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private PosterSaveActivity target;

  /**
   * Each button view is kept so unbind can detach the listener added to it.
   */
  private View viewBack;

  private View viewWechat;

  private View viewWechatMoments;

  private View viewSinaWeibo;

  private View viewQq;

  @UiThread
  public PosterSaveActivity_ViewBinding(final PosterSaveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the layout or has the wrong type,
    // naming the quoted field or method in the message.
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'click'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechatmoments, "method 'click'");
    viewWechatMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sinaweibo, "method 'click'");
    viewSinaWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'click'");
    viewQq = view;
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
    PosterSaveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail fast with
    // IllegalStateException instead of touching already-nulled views.
    this.target = null;

    target.tv_title_bar = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatMoments.setOnClickListener(null);
    viewWechatMoments = null;
    viewSinaWeibo.setOnClickListener(null);
    viewSinaWeibo = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
  }
}
