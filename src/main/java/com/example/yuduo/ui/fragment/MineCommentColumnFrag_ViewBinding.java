/*
 * Resolves the fragment's RecyclerView from the inflated view by id recyclerView, and nulls the
 * field on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineCommentColumnFrag_ViewBinding implements Unbinder {
  private MineCommentColumnFrag target;

  public MineCommentColumnFrag_ViewBinding(final MineCommentColumnFrag target, View source) {
    this.target = target;

    // The lookup runs once, in the constructor. The field is not refreshed if the view hierarchy
    // later changes.
    target.rvMineCommentZhuanLan = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineCommentZhuanLan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCommentColumnFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineCommentZhuanLan = null;
  }
}
