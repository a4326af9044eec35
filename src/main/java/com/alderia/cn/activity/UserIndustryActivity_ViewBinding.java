/*
 * Generated binding for UserIndustryActivity. The constructor assigns the title view and both
 * lists, recyclerView1 to rc_first and recyclerView2 to rc. It sends debounced clicks on the back
 * view to back(). unbind nulls those fields, detaches the listener and refuses a second call.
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

public class UserIndustryActivity_ViewBinding implements Unbinder {
  private UserIndustryActivity target;

  private View backView;

  @UiThread
  public UserIndustryActivity_ViewBinding(final UserIndustryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.rc_first = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'rc_first'", EasyRecyclerView.class);
    // The field names do not mirror the ids: recyclerView2 becomes rc, which holds the sub-level
    // list.
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'rc'", EasyRecyclerView.class);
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
  @CallSuper
  public void unbind() {
    UserIndustryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.rc_first = null;
    target.rc = null;

    // Clearing the listener drops the view's reference to this anonymous listener and, through it,
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
