/*
 * Stores the RecyclerView found under id recyclerView in the fragment, and sets that field to null
 * on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBuyColumnFrag_ViewBinding implements Unbinder {
  private MineBuyColumnFrag target;

  public MineBuyColumnFrag_ViewBinding(final MineBuyColumnFrag target, View source) {
    this.target = target;

    // Throws instead of assigning null if the id is absent from source.
    target.rvMineBuyZhuanLan = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineBuyZhuanLan'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBuyColumnFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineBuyZhuanLan = null;
  }
}
