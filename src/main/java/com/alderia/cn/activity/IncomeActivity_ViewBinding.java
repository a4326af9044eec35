/*
 * Binds IncomeActivity's nine view fields from the given root and wires three clickable views. The
 * title-bar icon and the withdrawal button both call click with the tapped view, and click uses
 * that view's id to choose an action; the back view calls close. Each wired view is kept in its
 * own field so unbind can detach its listener. unbind clears the target first, so a second call
 * throws; it then nulls every field and listener it set.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class IncomeActivity_ViewBinding implements Unbinder {
  private IncomeActivity target;

  private View withdrawalView;

  private View backView;

  private View titleBarRightView;

  @UiThread
  public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // This view is both a bound field and a click source, so it is fetched once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'iv_title_bar_right' and method 'click'");
    // castView fails when the found view is not an ImageView and names the field in its message.
    target.iv_title_bar_right = Utils.castView(view, R.id.iv_title_bar_right, "field 'iv_title_bar_right'", ImageView.class);
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Each lookup fails with its quoted description if the id is missing from the layout or the
    // view has the wrong type.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.rb_prospect = Utils.findRequiredViewAsType(source, R.id.rb_prospect, "field 'rb_prospect'", RadioButton.class);
    target.rb_into = Utils.findRequiredViewAsType(source, R.id.rb_into, "field 'rb_into'", RadioButton.class);
    target.rb_invalid = Utils.findRequiredViewAsType(source, R.id.rb_invalid, "field 'rb_invalid'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close(view);
      }
    });
    // The withdrawal button has no field; it is looked up only to attach the listener that passes
    // it to click.
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "method 'click'");
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeActivity target = this.target;
    // this.target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.iv_title_bar_right = null;
    target.simpleDraweeView = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.radio_group = null;
    target.rb_prospect = null;
    target.rb_into = null;
    target.rb_invalid = null;

    // Listeners are removed so the detached views no longer call into the activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
    backView.setOnClickListener(null);
    backView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
  }
}
