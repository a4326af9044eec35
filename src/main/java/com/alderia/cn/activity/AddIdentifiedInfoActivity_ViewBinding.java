/*
 * Binds AddIdentifiedInfoActivity's title TextView and two EditTexts by id, and attaches
 * debouncing click listeners to the back control and the confirm button. Both listeners call the
 * same click(View) method, which tells them apart by view id. Each view is kept in its own field
 * so unbind can remove its listener.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

public class AddIdentifiedInfoActivity_ViewBinding implements Unbinder {
  private AddIdentifiedInfoActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public AddIdentifiedInfoActivity_ViewBinding(final AddIdentifiedInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_id = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'edt_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back_title, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The local view variable is reused for the second lookup; confirmView keeps the reference
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    confirmView = view;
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
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    AddIdentifiedInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_bar = null;
    target.edt_name = null;
    target.edt_id = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
