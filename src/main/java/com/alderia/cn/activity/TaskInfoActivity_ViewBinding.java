/*
 * Connects TaskInfoActivity's views and click handlers to an inflated layout, on top of the base
 * web activity's own bindings. The constructor calls super first, then finds each required view by
 * id and stores it in a field of the target. Three clickable views get debounced listeners that
 * all forward to the target's single click(View) method. unbind undoes this in the same order: it
 * clears the target's fields, detaches the listeners, and calls super.unbind last.
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class TaskInfoActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind runs; null afterwards means the bindings are already
   * cleared.
   */
  private TaskInfoActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; the back and share views have
   * no matching field on the target.
   */
  private View viewBack;

  private View viewRank;

  private View viewShare;

  @UiThread
  public TaskInfoActivity_ViewBinding(final TaskInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_level_2 = Utils.findRequiredViewAsType(source, R.id.iv_level_2, "field 'iv_level_2'", ImageView.class);
    target.iv_level_3 = Utils.findRequiredViewAsType(source, R.id.iv_level_3, "field 'iv_level_3'", ImageView.class);
    target.iv_level_4 = Utils.findRequiredViewAsType(source, R.id.iv_level_4, "field 'iv_level_4'", ImageView.class);
    target.iv_level_5 = Utils.findRequiredViewAsType(source, R.id.iv_level_5, "field 'iv_level_5'", ImageView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // ll_rank is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'll_rank' and method 'click'");
    target.ll_rank = Utils.castView(view, R.id.ll_rank, "field 'll_rank'", LinearLayout.class);
    viewRank = view;
    // The debouncing listener drops repeated taps that arrive in quick succession. Every bound
    // click goes to one target method, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.rl_clover = Utils.findRequiredViewAsType(source, R.id.rl_clover, "field 'rl_clover'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskInfoActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.iv_level_2 = null;
    target.iv_level_3 = null;
    target.iv_level_4 = null;
    target.iv_level_5 = null;
    target.rc = null;
    target.ll_rank = null;
    target.rl_clover = null;
    target.simpleDraweeView = null;
    target.iv = null;

    // Detaching the listeners stops these views from keeping the activity reachable after unbind.
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;

    // The base bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
