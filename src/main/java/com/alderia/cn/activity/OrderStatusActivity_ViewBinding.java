/*
 * Connects OrderStatusActivity's annotated fields to views under a given root and routes the
 * clicks of six views to its click method. The constructor looks up each id, throwing if a view is
 * missing or of the wrong type, and keeps a reference to each clickable view. unbind may be called
 * once; it clears the activity's fields and detaches those listeners, so the views no longer reach
 * the activity through them.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class OrderStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that state to refuse a second call.
   */
  private OrderStatusActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners. The back-title view
   * has no field on the activity, so backTitleView is its only holder.
   */
  private View btnBuyView;

  private View btnCancelView;

  private View backTitleView;

  private View btnPayView;

  private View btnFzView;

  private View btnWlView;

  @UiThread
  public OrderStatusActivity_ViewBinding(final OrderStatusActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.iv_tag_one = Utils.findRequiredViewAsType(source, R.id.iv_tag_one, "field 'iv_tag_one'", ImageView.class);
    target.iv_tag_two = Utils.findRequiredViewAsType(source, R.id.iv_tag_two, "field 'iv_tag_two'", ImageView.class);
    target.iv_tag_three = Utils.findRequiredViewAsType(source, R.id.iv_tag_three, "field 'iv_tag_three'", ImageView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.pb_one = Utils.findRequiredViewAsType(source, R.id.pb_one, "field 'pb_one'", ProgressBar.class);
    target.pb_two = Utils.findRequiredViewAsType(source, R.id.pb_two, "field 'pb_two'", ProgressBar.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_xnm = Utils.findRequiredViewAsType(source, R.id.ll_xnm, "field 'll_xnm'", LinearLayout.class);
    // Declared as a plain View on the activity, so no type check is needed.
    target.line_xnm = Utils.findRequiredView(source, R.id.line_xnm, "field 'line_xnm'");
    target.tv_xnm = Utils.findRequiredViewAsType(source, R.id.tv_xnm, "field 'tv_xnm'", TextView.class);
    // Each clickable view is fetched once, cast to Button for the field, and given a debounced
    // listener, so taps repeated in quick succession are dropped before they reach click.
    view = Utils.findRequiredView(source, R.id.btn_fz, "field 'btn_fz' and method 'click'");
    target.btn_fz = Utils.castView(view, R.id.btn_fz, "field 'btn_fz'", Button.class);
    btnFzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_kdfy = Utils.findRequiredViewAsType(source, R.id.tv_kdfy, "field 'tv_kdfy'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_jbdk = Utils.findRequiredViewAsType(source, R.id.tv_jbdk, "field 'tv_jbdk'", TextView.class);
    target.tv_xjdk = Utils.findRequiredViewAsType(source, R.id.tv_xjdk, "field 'tv_xjdk'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_addresses = Utils.findRequiredViewAsType(source, R.id.tv_addresses, "field 'tv_addresses'", TextView.class);
    target.tv_kdgs = Utils.findRequiredViewAsType(source, R.id.tv_kdgs, "field 'tv_kdgs'", TextView.class);
    target.tv_kddh = Utils.findRequiredViewAsType(source, R.id.tv_kddh, "field 'tv_kddh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'click'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'click'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wl, "field 'btn_wl' and method 'click'");
    target.btn_wl = Utils.castView(view, R.id.btn_wl, "field 'btn_wl'", Button.class);
    btnWlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'click'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // ll_back_title gets a listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backTitleView = view;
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
    // The target is copied to a local before the field is cleared, so the check and the clearing
    // work on one reference; a second unbind finds null and throws.
    OrderStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.iv_tag_one = null;
    target.iv_tag_two = null;
    target.iv_tag_three = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.pb_one = null;
    target.pb_two = null;
    target.tv_order_num = null;
    target.tv_name = null;
    target.ll_xnm = null;
    target.line_xnm = null;
    target.tv_xnm = null;
    target.btn_fz = null;
    target.tv_price = null;
    target.tv_kdfy = null;
    target.tv_num = null;
    target.tv_total_price = null;
    target.tv_jbdk = null;
    target.tv_xjdk = null;
    target.tv_pay = null;
    target.ll_info = null;
    target.tv_person_name = null;
    target.tv_phone = null;
    target.tv_addresses = null;
    target.tv_kdgs = null;
    target.tv_kddh = null;
    target.btn_pay = null;
    target.btn_cancel = null;
    target.btn_wl = null;
    target.btn_buy = null;

    // Each anonymous listener holds the activity, so detaching them here stops the views from
    // keeping it reachable after unbind.
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    backTitleView.setOnClickListener(null);
    backTitleView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnFzView.setOnClickListener(null);
    btnFzView = null;
    btnWlView.setOnClickListener(null);
    btnWlView = null;
  }
}
