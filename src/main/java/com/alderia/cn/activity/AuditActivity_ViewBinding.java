/*
 * Wires AuditActivity to its layout. Eight text views are looked up and stored as plain fields.
 * The pass and refuse buttons are stored too and given debouncing click listeners, and the back
 * row gets a listener without a field. All three listeners forward to AuditActivity.click, which
 * tells them apart by view id. unbind nulls every bound field and removes the three listeners, and
 * a second call throws because target is already null.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class AuditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null here is what marks the bindings as already gone.
   */
  private AuditActivity target;

  private View viewBackTitle;

  private View viewPass;

  private View viewRefuse;

  /**
   * Must run after the layout exists, because a lookup fails when its id is missing; the quoted
   * text names the field or method in the error.
   */
  @UiThread
  public AuditActivity_ViewBinding(final AuditActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_old_second_company = Utils.findRequiredViewAsType(source, R.id.tv_old_second_company, "field 'tv_old_second_company'", TextView.class);
    target.tv_old_third_company = Utils.findRequiredViewAsType(source, R.id.tv_old_third_company, "field 'tv_old_third_company'", TextView.class);
    target.tv_second_company = Utils.findRequiredViewAsType(source, R.id.tv_second_company, "field 'tv_second_company'", TextView.class);
    target.tv_third_company = Utils.findRequiredViewAsType(source, R.id.tv_third_company, "field 'tv_third_company'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // Each button is found once as a plain View and then cast for the field. The same view gets
    // both the field and the listener and is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'btn_pass' and method 'click'");
    target.btn_pass = Utils.castView(view, R.id.btn_pass, "field 'btn_pass'", Button.class);
    viewPass = view;
    // Repeat taps are ignored until the listener re-enables itself, so a quick double tap sends
    // only one audit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "field 'btn_refuse' and method 'click'");
    target.btn_refuse = Utils.castView(view, R.id.btn_refuse, "field 'btn_refuse'", Button.class);
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back row has no field in the activity, so only the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBackTitle = view;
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
    // Copied before this.target is cleared so the activity's fields can still be reset through it.
    AuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_name = null;
    target.tv_old_second_company = null;
    target.tv_old_third_company = null;
    target.tv_second_company = null;
    target.tv_third_company = null;
    target.tv_reason = null;
    target.tv_status = null;
    target.btn_pass = null;
    target.btn_refuse = null;

    // Listeners are removed so these views no longer call into the activity after unbind.
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
  }
}
