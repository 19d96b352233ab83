/*
 * Fills the fragment's RecyclerView field from the inflated view when constructed, and empties it
 * when unbind is called.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBrowseCourseFrag_ViewBinding implements Unbinder {
  private MineBrowseCourseFrag target;

  public MineBrowseCourseFrag_ViewBinding(final MineBrowseCourseFrag target, View source) {
    // target is kept so that unbind later clears the field of this same fragment.
    this.target = target;

    target.rvMineLiuLanCourse = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineLiuLanCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBrowseCourseFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineLiuLanCourse = null;
  }
}
