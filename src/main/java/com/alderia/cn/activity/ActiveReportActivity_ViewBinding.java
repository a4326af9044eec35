/*
 * Connects ActiveReportActivity to its layout. The constructor finds the title TextView and the
 * EasyRecyclerView by id, failing if either is missing or of another type, and sends debounced
 * back-control clicks to back(v). unbind reverses all of this once; a second call throws because
 * target is already null.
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

import com.jude.easyrecyclerview.EasyRecyclerView;

public class ActiveReportActivity_ViewBinding implements Unbinder {
  private ActiveReportActivity target;

  private View backView;

  @UiThread
  public ActiveReportActivity_ViewBinding(final ActiveReportActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    // The activity field is named rc while the layout id is recyclerView; the description string
    // names the field so a failed lookup reports which field it was.
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.rc = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
