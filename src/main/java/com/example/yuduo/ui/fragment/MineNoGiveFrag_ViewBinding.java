/*
 * Connects a MineNoGiveFrag to its layout. The constructor finds the load-state view and the list
 * by id in the root view and stores them in the fragment's fields, and unbind clears those fields
 * again.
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

public class MineNoGiveFrag_ViewBinding implements Unbinder {
  private MineNoGiveFrag target;

  @UiThread
  public MineNoGiveFrag_ViewBinding(MineNoGiveFrag target, View source) {
    this.target = target;

    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.rvNoGive = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvNoGive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineNoGiveFrag target = this.target;
    // A second unbind finds target already null and fails here, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.rvNoGive = null;
  }
}
