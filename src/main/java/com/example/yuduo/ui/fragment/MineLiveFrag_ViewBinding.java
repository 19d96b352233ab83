/*
 * Connects MineLiveFrag's five view fields to views in the inflated layout: the load view, the
 * RecyclerView, the top icon, the SpringView and the NestedScrollView. Each lookup is by id with a
 * cast and fails when the id is missing or has the wrong type, so none of these fields is null
 * after construction. unbind nulls all five fields and may run only once.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.liaoinstan.springview.widget.SpringView;

public class MineLiveFrag_ViewBinding implements Unbinder {
  private MineLiveFrag target;

  @UiThread
  public MineLiveFrag_ViewBinding(MineLiveFrag target, View source) {
    this.target = target;

    // These must be set before initView runs, because initNsl, initSpringView and initRv use nsl,
    // springView, imgTop and recyclerView without null checks.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLiveFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    // After this, the fragment's listeners and callbacks must not touch these views, since each
    // field becomes null.
    target.mLoadView = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
