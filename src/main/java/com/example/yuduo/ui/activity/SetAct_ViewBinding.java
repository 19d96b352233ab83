/*
 * Connects SetAct's settings screen to its fields and click handling. The constructor looks up the
 * cache and version labels and the logout button. It also attaches debouncing listeners to six
 * views, and every one of them forwards to target.onViewClicked, which must tell them apart by the
 * clicked view. Views that get a listener are kept in private fields so unbind can detach them
 * later. unbind may run only once, and afterwards the target's bound fields are null.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class SetAct_ViewBinding implements Unbinder {
  private SetAct target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be
   * set; a missing required id makes the lookup throw IllegalStateException.
   */
  public SetAct_ViewBinding(SetAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetAct_ViewBinding(final SetAct target, View source) {
    this.target = target;

    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    View view;
    // The logout button is fetched once as a plain View so the same reference serves both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_quitLogin, "field 'btnQuitLogin' and method 'onViewClicked'");
    target.btnQuitLogin = Utils.castView(view, R.id.btn_quitLogin, "field 'btnQuitLogin'", Button.class);
    viewBtnQuitLogin = view;
    // Each listener is a DebouncingOnClickListener, which filters clicks arriving in quick
    // succession before forwarding the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tvVer'", TextView.class);
    // The remaining rows are bound for clicks only; SetAct has no field for them, so just the
    // private reference is stored.
    view = Utils.findRequiredView(source, R.id.rel_clear_cache, "method 'onViewClicked'");
    viewRelClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_us, "method 'onViewClicked'");
    viewRelAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_ver, "method 'onViewClicked'");
    viewRlUpdateVer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_user_agree, "method 'onViewClicked'");
    viewRelUserAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_privacy_policy, "method 'onViewClicked'");
    viewRelPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first so a second call fails with IllegalStateException, then nulls the three
   * fields and removes each listener; the anonymous listeners capture the target, so leaving them
   * attached would keep the activity reachable from its views.
   */
  @Override
  public void unbind() {
    SetAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;
    target.btnQuitLogin = null;
    target.tvVer = null;

    viewBtnQuitLogin.setOnClickListener(null);
    viewBtnQuitLogin = null;
    viewRelClearCache.setOnClickListener(null);
    viewRelClearCache = null;
    viewRelAboutUs.setOnClickListener(null);
    viewRelAboutUs = null;
    viewRlUpdateVer.setOnClickListener(null);
    viewRlUpdateVer = null;
    viewRelUserAgree.setOnClickListener(null);
    viewRelUserAgree = null;
    viewRelPrivacyPolicy.setOnClickListener(null);
    viewRelPrivacyPolicy = null;
  }

  /**
   * Kept only so unbind can detach the listener attached in the constructor.
   */
  private View viewBtnQuitLogin;

  private View viewRelClearCache;

  private View viewRelAboutUs;

  private View viewRlUpdateVer;

  private View viewRelUserAgree;

  private View viewRelPrivacyPolicy;
}
