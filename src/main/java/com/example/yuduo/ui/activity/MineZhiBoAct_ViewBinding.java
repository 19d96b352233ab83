/*
 * Finds MineZhiBoAct's list by id in the given root view and stores it in the activity's field.
 * unbind() later clears that field.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineZhiBoAct_ViewBinding implements Unbinder {
  private MineZhiBoAct target;

  public MineZhiBoAct_ViewBinding(final MineZhiBoAct target, View source) {
    this.target = target;

    // The field is rvMineZhiBo but the view id is the generic recyclerView. The error text names
    // the field, not the id.
    target.rvMineZhiBo = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineZhiBo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineZhiBoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineZhiBo = null;
  }
}
