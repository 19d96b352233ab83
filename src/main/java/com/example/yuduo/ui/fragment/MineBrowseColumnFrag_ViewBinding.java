/*
 * Binds the fragment's RecyclerView field to the view with id recyclerView, and releases it when
 * unbind is called.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBrowseColumnFrag_ViewBinding implements Unbinder {
  private MineBrowseColumnFrag target;

  public MineBrowseColumnFrag_ViewBinding(final MineBrowseColumnFrag target, View source) {
    this.target = target;

    // The view is cast to RecyclerView with a type check, so a view of another type under this id
    // makes the lookup throw.
    target.rvMineLiuLanZhuanLan = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineLiuLanZhuanLan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBrowseColumnFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineLiuLanZhuanLan = null;
  }
}
