/*
 * Fills ActivityListFrag's recyclerView field from the R.id.recyclerView view under source when
 * constructed, and sets that field back to null on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ActivityListFrag_ViewBinding implements Unbinder {
  private ActivityListFrag target;

  public ActivityListFrag_ViewBinding(final ActivityListFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityListFrag target = this.target;
    // this.target is nulled below, so a second unbind throws here instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
