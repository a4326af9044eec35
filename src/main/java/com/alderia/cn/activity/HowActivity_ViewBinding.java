/*
 * Binds HowActivity's title view and back button on top of the parent binding, which receives the
 * same target and source first.
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class HowActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private HowActivity target;

  private View backView;

  @UiThread
  public HowActivity_ViewBinding(final HowActivity target, View source) {
    // The parent's bindings are set up before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Clears this class's field and listener, then calls super.unbind last so the parent releases
   * its own bindings; a repeat call throws.
   */
  @Override
  public void unbind() {
    HowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
