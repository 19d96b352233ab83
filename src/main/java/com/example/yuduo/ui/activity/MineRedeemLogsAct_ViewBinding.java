/*
 * Finds MineRedeemLogsAct's list view in the given root and stores it in the activity's field.
 * unbind() later clears that field.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineRedeemLogsAct_ViewBinding implements Unbinder {
  private MineRedeemLogsAct target;

  public MineRedeemLogsAct_ViewBinding(final MineRedeemLogsAct target, View source) {
    this.target = target;

    // Throws if R.id.recyclerView is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineRedeemLogsAct target = this.target;
    // Because target is set to null below, unbind() works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
