/*
 * Connects MyFragment to its inflated layout. The constructor looks up each required view in
 * source and stores twelve of them in the fragment's fields. It also attaches a click listener to
 * seventeen views, and every one of those listeners forwards to the fragment's single click(View)
 * method, which must tell them apart by the view it receives. The clicked views are also kept in
 * this object's own fields so that unbind can later detach their listeners. unbind is meant to run
 * once, after the fragment is done with its views.
 */
package com.alderia.cn.fragment.home;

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

import com.facebook.drawee.view.SimpleDraweeView;

public class MyFragment_ViewBinding implements Unbinder {

  /**
   * Set in the constructor and cleared first thing in unbind; a null here means the bindings were
   * already released, and unbind uses that to reject a second call.
   */
  private MyFragment target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener. From
   * infoView on, this binding assigns no fragment field for the view, so this is the only
   * reference it keeps.
   */
  private View belongView;

  private View bossView;

  private View managerView;

  private View bindView;

  private View signView;

  private View infoView;

  private View levelView;

  private View walletView;

  private View shareView;

  private View orderView;

  private View recommendView;

  private View messageView;

  private View tagView;

  private View inviteView;

  private View settingView;

  private View kfView;

  private View versionView;

  /**
   * source must be the root that contains every listed id. findRequiredView throws if an id is
   * missing, and the AsType and castView forms also throw if the view has the wrong class. The
   * quoted text names the field or method in that error message.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // simpleDraweeView is checked to be a SimpleDraweeView before it is assigned to the fragment.
    target.simpleDraweeView = Utils
        .findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'simpleDraweeView'",
            SimpleDraweeView.class);
    // A view that is both a fragment field and a click target is found once as a plain View and
    // then cast for the field. That way the same instance gets the listener and is kept in
    // belongView.
    view = Utils.findRequiredView(source, R.id.ll_belong, "field 'll_belong' and method 'click'");
    target.ll_belong = Utils.castView(view, R.id.ll_belong, "field 'll_belong'", LinearLayout.class);
    belongView = view;
    // The debouncing listener drops repeat clicks that arrive before clicks are re-enabled, so a
    // quick double tap calls click only once. It passes the tapped view through, so tapping
    // ll_boss hands click the ll_boss view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_boss, "field 'll_boss' and method 'click'");
    target.ll_boss = Utils.castView(view, R.id.ll_boss, "field 'll_boss'", LinearLayout.class);
    bossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils
        .findRequiredView(source, R.id.ll_manager, "field 'll_manager' and method 'click'");
    target.ll_manager = Utils
        .castView(view, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind, "field 'll_bind' and method 'click'");
    target.ll_bind = Utils.castView(view, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These six views only fill fields and get no listener, so unbind just nulls them.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.ll_whdj = Utils.findRequiredViewAsType(source, R.id.ll_whdj, "field 'll_whdj'", LinearLayout.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.iv_remind = Utils.findRequiredViewAsType(source, R.id.iv_remind, "field 'iv_remind'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'click'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on, the description names only the method, because these views are bound for
    // clicks alone and never reach a fragment field.
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'click'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'click'");
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'click'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'click'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'click'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'click'");
    recommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'click'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "method 'click'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'click'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'click'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kf, "method 'click'");
    kfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'click'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a repeated call hits the null check and
   * throws IllegalStateException instead of running twice. Every view field is non-null at this
   * point, because the constructor either set all of them or threw.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the view tree, so fragment code that touches
    // these fields afterwards sees null.
    target.simpleDraweeView = null;
    target.ll_belong = null;
    target.ll_boss = null;
    target.ll_manager = null;
    target.ll_bind = null;
    target.tv_name = null;
    target.tv_version = null;
    target.ll_whdj = null;
    target.tv_sign = null;
    target.iv_sign = null;
    target.iv_remind = null;
    target.ll_sign = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which holds
    // the fragment through the captured target. The view reference itself is dropped right after.
    belongView.setOnClickListener(null);
    belongView = null;
    bossView.setOnClickListener(null);
    bossView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    signView.setOnClickListener(null);
    signView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    kfView.setOnClickListener(null);
    kfView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
