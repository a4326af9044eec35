/*
 * Connects UserInfoActivity's annotated fields and its click method to the views of the inflated
 * layout, and undoes that link in unbind. The constructor looks up each required view by id, casts
 * it into the activity's TextView or SimpleDraweeView fields, and gives each of the eight
 * clickable views a DebouncingOnClickListener that forwards to target.click. Those clickable views
 * are kept in fields only so unbind can detach their listeners later. unbind clears the target
 * first, so a second call throws IllegalStateException instead of touching the released views.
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

import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
   */
  private UserInfoActivity target;

  private View backTitleView;

  private View iconView;

  private View sexView;

  private View nameView;

  private View birthdayView;

  private View tradeView;

  private View areaView;

  private View logoutView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, using the description string to
    // name the field in the error.
    view = Utils.findRequiredView(source, R.id.tv_title_bar, "field 'tv_title_bar'");
    target.tv_title_bar = Utils.castView(view, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // findRequiredViewAsType does the lookup and the cast in one step, as the two calls above do
    // for the other fields.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tv_trade'");
    target.tv_trade = Utils.castView(view, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = Utils.castView(view, R.id.tv_area, "field 'tv_area'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same click method, which tells the rows apart by view id.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_icon, "method 'click'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'click'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'click'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'click'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade, "method 'click'");
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'click'");
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'click'");
    logoutView = view;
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
    UserInfoActivity target = this.target;
    // The target is read and cleared before any field is touched, so a failed second call leaves
    // nothing half-released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbinding.
    target.tv_title_bar = null;
    target.simpleDraweeView = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_birthday = null;
    target.tv_trade = null;
    target.tv_area = null;

    // Each listener is removed before its view field is released so the view no longer holds a
    // reference back to this binding and its target.
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
