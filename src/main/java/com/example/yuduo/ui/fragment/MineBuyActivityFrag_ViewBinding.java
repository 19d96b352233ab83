/*
 * Assigns the view with id recyclerView to the fragment's list field on construction, and nulls it
 * on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBuyActivityFrag_ViewBinding implements Unbinder {
  private MineBuyActivityFrag target;

  public MineBuyActivityFrag_ViewBinding(final MineBuyActivityFrag target, View source) {
    this.target = target;

    target.rvMineBuyActivity = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineBuyActivity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is read into a local first, because this.target is nulled before the view field is
    // cleared.
    MineBuyActivityFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineBuyActivity = null;
  }
}
