/*
 * Connects PosterInfoActivity to its layout: the constructor fills the seven view fields and
 * routes clicks on the right title text, ll_back, ll_share and btn_copy to the activity's click
 * method, and unbind reverses both. The four clickable views are kept in fields only so that
 * unbind can remove their listeners, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PosterInfoActivity_ViewBinding implements Unbinder {
  private PosterInfoActivity target;

  private View titleBarRightView;

  private View backView;

  private View shareView;

  private View copyView;

  @UiThread
  public PosterInfoActivity_ViewBinding(final PosterInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so the
    // layout must supply every field bound here.
    target.ll_back_title = Utils.findRequiredViewAsType(source, R.id.ll_back_title, "field 'll_back_title'", LinearLayout.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast to TextView for
    // the field and reused for the listener; the description names both uses so a failed lookup
    // reports either one.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right' and method 'click'");
    target.tv_title_bar_right = Utils.castView(view, R.id.tv_title_bar_right, "field 'tv_title_bar_right'", TextView.class);
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    // ll_back, ll_share and btn_copy are bound only for clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'click'");
    copyView = view;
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
    PosterInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity holds no views after unbinding, and each listener
    // is removed so the views no longer reference the activity.
    target.ll_back_title = null;
    target.tv_title_bar = null;
    target.tv_title_bar_right = null;
    target.tv_content = null;
    target.rl = null;
    target.simpleDraweeView = null;
    target.iv = null;

    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
