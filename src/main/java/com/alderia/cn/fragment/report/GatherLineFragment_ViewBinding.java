/*
 * Attaches GatherLineFragment's name text view and its four line charts to the views with matching
 * ids inside the given root view. findRequiredViewAsType fails with an exception when a view is
 * missing or has the wrong type. unbind sets all five fields back to null and drops the fragment
 * reference, so a second unbind throws IllegalStateException.
 */
package com.alderia.cn.fragment.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.github.mikephil.charting.charts.LineChart;

public class GatherLineFragment_ViewBinding implements Unbinder {
  private GatherLineFragment target;

  @UiThread
  public GatherLineFragment_ViewBinding(GatherLineFragment target, View source) {
    this.target = target;

    // All five lookups are done before the fragment uses any of these fields in initData or in the
    // response callback.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.lc_rg = Utils.findRequiredViewAsType(source, R.id.lc_rg, "field 'lc_rg'", LineChart.class);
    target.lc_update = Utils.findRequiredViewAsType(source, R.id.lc_update, "field 'lc_update'", LineChart.class);
    target.lc_active = Utils.findRequiredViewAsType(source, R.id.lc_active, "field 'lc_active'", LineChart.class);
    target.lc_read = Utils.findRequiredViewAsType(source, R.id.lc_read, "field 'lc_read'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatherLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.lc_rg = null;
    target.lc_update = null;
    target.lc_active = null;
    target.lc_read = null;
  }
}
