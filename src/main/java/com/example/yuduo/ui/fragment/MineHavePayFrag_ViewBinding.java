/*
 * Connects MineHavePayFrag's load view and RecyclerView fields to views in the inflated layout,
 * and releases them again. The constructor looks each view up by id and casts it, failing fast
 * when an id is missing or mistyped. unbind clears target and both fields.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;

public class MineHavePayFrag_ViewBinding implements Unbinder {
  private MineHavePayFrag target;

  @UiThread
  public MineHavePayFrag_ViewBinding(MineHavePayFrag target, View source) {
    this.target = target;

    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.rvHavePay = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvHavePay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHavePayFrag target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.rvHavePay = null;
  }
}
