/*
 * Connects MineZiXunFrag to its layout: it stores the RecyclerView found at R.id.recyclerView in
 * rvMineZiXun and sends debounced clicks on R.id.tv_to_zixun to onViewClicked. unbind clears the
 * field and the listener, and it may run only once.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineZiXunFrag_ViewBinding implements Unbinder {
  private MineZiXunFrag target;

  private View tvToZixunView;

  @UiThread
  public MineZiXunFrag_ViewBinding(final MineZiXunFrag target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the view is missing or is not a RecyclerView, and the quoted text
    // names the field in that error.
    target.rvMineZiXun = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineZiXun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_zixun, "method 'onViewClicked'");
    tvToZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineZiXunFrag target = this.target;
    // target is set to null before the views are cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineZiXun = null;

    // Removing the listener drops the anonymous class that still holds the fragment.
    tvToZixunView.setOnClickListener(null);
    tvToZixunView = null;
  }
}
