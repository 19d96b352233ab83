/*
 * Binds the fragment's list field to the view with id recyclerView, and clears it when unbind is
 * called.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBuyCourseFrag_ViewBinding implements Unbinder {
  private MineBuyCourseFrag target;

  public MineBuyCourseFrag_ViewBinding(final MineBuyCourseFrag target, View source) {
    this.target = target;

    target.rvMineBuyCourse = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineBuyCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBuyCourseFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list field is cleared. The fragment itself stays alive and usable.
    target.rvMineBuyCourse = null;
  }
}
