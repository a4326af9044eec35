/*
 * Generated binding for UserAgreementActivity, layered on the base web activity's binding. The
 * superclass binds its own views first. This class then adds the title view and a debounced back
 * listener that calls back(). unbind clears this class's fields before handing over to the
 * superclass.
 */
package com.alderia.cn.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class UserAgreementActivity_ViewBinding extends BaseWebActivity_ViewBinding {
  private UserAgreementActivity target;

  private View backView;

  @UiThread
  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A repeated unbind throws here, before super.unbind could run a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
