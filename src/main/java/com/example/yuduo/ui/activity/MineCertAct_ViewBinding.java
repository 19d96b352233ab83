/*
 * Assigns MineCertAct's load view and list fields from the activity's layout and clears them again
 * on unbind, with no listeners attached. Both views are required, so a layout lacking either id
 * makes the constructor throw.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;

public class MineCertAct_ViewBinding implements Unbinder {
  private MineCertAct target;

  @UiThread
  public MineCertAct_ViewBinding(MineCertAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCertAct_ViewBinding(MineCertAct target, View source) {
    this.target = target;

    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCertAct target = this.target;
    // Guards against a second unbind. The target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.rv = null;
  }
}
