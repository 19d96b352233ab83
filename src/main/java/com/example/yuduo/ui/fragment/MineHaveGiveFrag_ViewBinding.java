/*
 * Connects MineHaveGiveFrag's load view and RecyclerView fields to views in the inflated layout,
 * and clears them again. The constructor looks each view up by id and casts it, failing when an id
 * is missing or has the wrong type. unbind nulls both fields and may run only once.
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

public class MineHaveGiveFrag_ViewBinding implements Unbinder {
  private MineHaveGiveFrag target;

  @UiThread
  public MineHaveGiveFrag_ViewBinding(MineHaveGiveFrag target, View source) {
    this.target = target;

    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.rvHaveGive = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvHaveGive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHaveGiveFrag target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.rvHaveGive = null;
  }
}
