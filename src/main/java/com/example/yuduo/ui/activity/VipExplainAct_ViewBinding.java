/*
 * Binds VipExplainAct's web view field to the layout view with id mwv and clears it on unbind.
 */
package com.example.yuduo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class VipExplainAct_ViewBinding implements Unbinder {
  private VipExplainAct target;

  public VipExplainAct_ViewBinding(VipExplainAct target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VipExplainAct_ViewBinding(VipExplainAct target, View source) {
    this.target = target;

    // Throws if the layout has no matching view of this type.
    target.mwv = Utils.findRequiredViewAsType(source, R.id.mwv, "field 'mwv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    VipExplainAct target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwv = null;
  }
}
