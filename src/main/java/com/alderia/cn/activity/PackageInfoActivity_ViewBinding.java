/*
 * Connects the title views and the back and share buttons of the package detail layout to
 * PackageInfoActivity, after the base web-activity bindings are made. Both buttons pass through a
 * debouncing listener into the activity's click method. unbind clears the fields and listeners,
 * then calls the base unbind.
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class PackageInfoActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private PackageInfoActivity target;

  /**
   * Kept so that unbind can remove the listener from this view.
   */
  private View backView;

  private View shareView;

  @UiThread
  public PackageInfoActivity_ViewBinding(final PackageInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_back_title = Utils.findRequiredViewAsType(source, R.id.ll_back_title, "field 'll_back_title'", LinearLayout.class);
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    PackageInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back_title = null;
    target.tv_title_bar = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    super.unbind();
  }
}
