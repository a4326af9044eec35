/*
 * Binds BulletinDetailActivity's title text and share button, and wires the share and back clicks.
 * These sit on top of the bindings made by its base web activity binding.
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class BulletinDetailActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private BulletinDetailActivity target;

  private View viewTitleBarRight;

  private View viewBackTitle;

  @UiThread
  public BulletinDetailActivity_ViewBinding(final BulletinDetailActivity target, View source) {
    // The base class binds its own views first, before this subclass binds the title views.
    super(target, source);

    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // One view serves as both the share-button field and the shareTask click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right' and method 'shareTask'");
    target.tv_title_bar_right = Utils.castView(view, R.id.tv_title_bar_right, "field 'tv_title_bar_right'", TextView.class);
    // Kept so unbind can detach the share listener.
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BulletinDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_title_bar_right = null;

    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;

    // Called last so this subclass's fields and listeners are cleared before the base bindings are
    // released.
    super.unbind();
  }
}
