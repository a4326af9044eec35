/*
 * Connects CourierActivity's view fields to the views in its layout and wires its back, consult
 * and long-press handlers, and unbind undoes all of this. The constructor looks up each view by id
 * in source, casts it to the field's type, and keeps the three views that carry listeners so
 * unbind can detach them later. unbind can succeed only once: it clears target first, so a second
 * call throws.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class CourierActivity_ViewBinding implements Unbinder {
  private CourierActivity target;

  private View llBackView;
  private View rightTitleView;
  private View numberView;

  @UiThread
  public CourierActivity_ViewBinding(CourierActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so if this id is missing from the
    // layout the bind-time error says which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_back_title, "field 'll_back' and method 'back'");
    target.ll_back = Utils.castView(view, R.id.ll_back_title, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores repeated clicks posted in quick succession, so a double tap
    // does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tv_title_bar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tv_title_bar'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tv_title_bar_right' and method 'click'");
    target.tv_title_bar_right = Utils.castView(view, R.id.tv_title_bar_right, "field 'tv_title_bar_right'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
    target.tv_courier = Utils.findRequiredViewAsType(source, R.id.tv_courier, "field 'tv_courier'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'longClick'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    numberView = view;
    // The long press is not debounced, and the handler's boolean result decides whether the view
    // treats the press as consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClick();
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rc'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail fast instead of nulling the
    // fields a second time.
    this.target = null;

    target.ll_back = null;
    target.tv_title_bar = null;
    target.iv = null;
    target.tv_title_bar_right = null;
    target.tv_courier = null;
    target.tv_number = null;
    target.tv_status = null;
    target.rc = null;

    // Listeners are removed from the kept views so that those views no longer reference the
    // activity through the anonymous listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    numberView.setOnLongClickListener(null);
    numberView = null;
  }
}
