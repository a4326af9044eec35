/*
 * Connects a SettingActivity to the views found under a source view and undoes that connection in
 * unbind. The constructor fills the activity's tv_title_bar, tv_size and ll_audit fields using
 * required lookups by id. It sends clicks on the audit row, the back row and the clear row to the
 * activity's single click(View) method through debounced listeners. It keeps the three clicked
 * views in its own fields so unbind can detach their listeners. unbind then clears the activity's
 * fields and throws if it is called a second time.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; it is set to null on the first unbind, which
   * is what marks the bindings as cleared.
   */
  private SettingActivity target;

  private View viewBackTitle;

  private View viewAudit;

  private View viewClear;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    // ll_audit is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_audit, "field 'll_audit' and method 'click'");
    target.ll_audit = Utils.castView(view, R.id.ll_audit, "field 'll_audit'", LinearLayout.class);
    viewAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back and clear rows have no field on the activity, so the only reference to them is the
    // one kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear, "method 'click'");
    viewClear = view;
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
    SettingActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.tv_size = null;
    target.ll_audit = null;

    // Listeners are removed through the kept view references, because two of the three clicked
    // views are not reachable through any activity field.
    viewAudit.setOnClickListener(null);
    viewAudit = null;
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
