/*
 * Finds the RecyclerView with id recyclerView in the inflated view and stores it in the fragment's
 * list field. unbind clears that field again.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBrowseActivityFrag_ViewBinding implements Unbinder {
  private MineBrowseActivityFrag target;

  public MineBrowseActivityFrag_ViewBinding(final MineBrowseActivityFrag target, View source) {
    this.target = target;

    // Several bindings here look up the same id. Each lookup searches only the source view passed
    // in, so it returns this fragment's own list.
    target.rvMineLiuLanActivity = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineLiuLanActivity'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBrowseActivityFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineLiuLanActivity = null;
  }
}
