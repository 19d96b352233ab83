/*
 * Connects MineBalanceAct's annotated fields to views in its layout and routes taps on the back
 * icon to onViewClicked. The constructor looks up each required view, casts it and assigns it to
 * the activity. unbind reverses this by clearing the fields and the click listener, after which
 * the binding cannot be used again.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBalanceAct_ViewBinding implements Unbinder {
  private MineBalanceAct target;

  /**
   * Kept separately so that unbind can remove the click listener even after the activity's ivBack
   * field has been cleared.
   */
  private View ivBackView;

  @UiThread
  public MineBalanceAct_ViewBinding(MineBalanceAct target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBalanceAct_ViewBinding(final MineBalanceAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relChongZhi = Utils.findRequiredViewAsType(source, R.id.rel_chong_zhi, "field 'relChongZhi'", RelativeLayout.class);
    target.tvShowMoney = Utils.findRequiredViewAsType(source, R.id.tv_show_money, "field 'tvShowMoney'", TextView.class);
    target.rv_mine_balance = Utils.findRequiredViewAsType(source, R.id.rv_mine_balance, "field 'rv_mine_balance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBalanceAct target = this.target;
    // A second unbind call fails here, so it cannot pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.relChongZhi = null;
    target.tvShowMoney = null;
    target.rv_mine_balance = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
