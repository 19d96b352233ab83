/*
 * Finds the message RecyclerView in the inflated view and assigns it to the fragment's field.
 * unbind sets that field back to null.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

/**
 * Binds the personal message list.
 */
public class MessMineFrag_ViewBinding implements Unbinder {
  private MessMineFrag target;

  public MessMineFrag_ViewBinding(final MessMineFrag target, View source) {
    this.target = target;

    target.rvMineMessage = Utils.findRequiredViewAsType(source, R.id.rv_mine_message, "field 'rvMineMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessMineFrag target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineMessage = null;
  }
}
