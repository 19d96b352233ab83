/*
 * Connects CourseListFrag's load view and RecyclerView fields to views in its layout by id, and
 * sets them back to null on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;

public class CourseListFrag_ViewBinding implements Unbinder {
  private CourseListFrag target;

  @UiThread
  public CourseListFrag_ViewBinding(CourseListFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so both views must
    // be present in the layout.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListFrag target = this.target;
    // Unbinding twice fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.recyclerView = null;
  }
}
