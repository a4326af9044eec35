/*
 * Finds the banner and the enter button in the guide layout and stores them in
 * PartnerGudieActivity's fields, failing if either view is missing or of the wrong type. unbind
 * sets both fields back to null and throws if it is called a second time.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.yby.xdz.R;

public class PartnerGudieActivity_ViewBinding implements Unbinder {
  private PartnerGudieActivity target;

  @UiThread
  public PartnerGudieActivity_ViewBinding(PartnerGudieActivity target, View source) {
    this.target = target;

    target.banner_guide = Utils.findRequiredViewAsType(source, R.id.banner_guide, "field 'banner_guide'", BGABanner.class);
    target.tv_in = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tv_in'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerGudieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_guide = null;
    target.tv_in = null;
  }
}
