/*
 * Binds WalletActivity's five text fields and five click targets to the inflated layout and
 * releases them on unbind. Each click target gets its own debouncing listener that passes the
 * tapped view to the single click(View) method, which dispatches on the view id. Lookups fail with
 * the quoted description when the layout lacks an id. unbind clears the fields, detaches every
 * listener and throws if called a second time.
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

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * This and the next four fields hold click targets only so unbind can remove their listeners.
   */
  private View bindView;

  private View backView;

  private View txView;

  private View dhView;

  private View zdView;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_xj = Utils.findRequiredViewAsType(source, R.id.tv_xj, "field 'tv_xj'", TextView.class);
    target.tv_jb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tv_jb'", TextView.class);
    target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tv_jf'", TextView.class);
    // tv_bind is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tv_bind' and method 'click'");
    target.tv_bind = Utils.castView(view, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    bindView = view;
    // Each listener captures target, so it keeps the activity reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'click'");
    txView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dh, "method 'click'");
    dhView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zd, "method 'click'");
    zdView = view;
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
    WalletActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_xj = null;
    target.tv_jb = null;
    target.tv_jf = null;
    target.tv_bind = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous classes.
    bindView.setOnClickListener(null);
    bindView = null;
    backView.setOnClickListener(null);
    backView = null;
    txView.setOnClickListener(null);
    txView = null;
    dhView.setOnClickListener(null);
    dhView = null;
    zdView.setOnClickListener(null);
    zdView = null;
  }
}
