/*
 * Assigns the RecyclerView with id recyclerView to the fragment on construction, and releases it
 * again on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineCommentCourseFrag_ViewBinding implements Unbinder {
  private MineCommentCourseFrag target;

  public MineCommentCourseFrag_ViewBinding(final MineCommentCourseFrag target, View source) {
    this.target = target;

    target.rvMineCommentCourse = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineCommentCourse'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCommentCourseFrag target = this.target;
    // The null check on target is what blocks a second unbind. It is cleared right after the check
    // passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineCommentCourse = null;
  }
}
