/*
 * Connects a TagActivity to its views and later releases them. The constructor fills ll_back,
 * tv_title_bar, iv_title_bar_right and flowlayout using required lookups by id. Clicks on the back
 * row and the right title icon go to the activity's back(View) method through debounced listeners.
 * unbind clears all four fields, removes the two listeners, and throws if it is called a second
 * time.
 */
package com.alderia.cn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yby.xdz.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  private View viewBackTitle;

  private View viewTitleBarRight;

  @UiThread
  public TagActivity_ViewBinding(final TagActivity target, View source) {
    this.target = target;

    View view;
    // The back row is both a field and a click target, so one lookup is cast for the field and the
    // same view gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "field 'll_back' and method 'back'");
    target.ll_back = Utils.castView(view, R.id.ll_back_title, "field 'll_back'", LinearLayout.class);
    viewBackTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    // tv_title_bar and flowlayout get no listener here, so they only need the typed lookup.
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'iv_title_bar_right' and method 'back'");
    target.iv_title_bar_right = Utils.castView(view, R.id.iv_title_bar_right, "field 'iv_title_bar_right'", ImageView.class);
    viewTitleBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    // A null target means unbind already ran, so the repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title_bar = null;
    target.iv_title_bar_right = null;
    target.flowlayout = null;

    // Listeners are removed through the kept references, not through the activity fields, which
    // were nulled just above.
    viewBackTitle.setOnClickListener(null);
    viewBackTitle = null;
    viewTitleBarRight.setOnClickListener(null);
    viewTitleBarRight = null;
  }
}
