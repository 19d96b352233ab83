/*
 * Connects MineHotZiXunFrag's RecyclerView field to the layout and sends clicks on tv_to_zixun to
 * its onViewClicked method. The constructor looks up both views by id, failing when either is
 * missing. unbind nulls the field and removes the click listener.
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

public class MineHotZiXunFrag_ViewBinding implements Unbinder {
  private MineHotZiXunFrag target;

  /**
   * Kept so that unbind can detach the listener it added, which keeps the view from pointing back
   * at the fragment.
   */
  private View tvToZixunView;

  @UiThread
  public MineHotZiXunFrag_ViewBinding(final MineHotZiXunFrag target, View source) {
    this.target = target;

    View view;
    target.rvMineZiXunHot = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineZiXunHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_zixun, "method 'onViewClicked'");
    tvToZixunView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap starts the
    // activity once.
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
    MineHotZiXunFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of running again.
    this.target = null;

    target.rvMineZiXunHot = null;

    // Removing the listener before dropping the reference stops later clicks from reaching an
    // unbound fragment.
    tvToZixunView.setOnClickListener(null);
    tvToZixunView = null;
  }
}
