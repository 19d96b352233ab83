/*
 * Connects MyMessageAct's view fields and click handler to views in a layout, and undoes that in
 * unbind. The one-argument constructor uses the activity's window decor view as the search root;
 * the two-argument one looks up m_load_view and recyclerView, which must exist with the right
 * types, and sends debounced clicks on tv_to_zixun to onViewClicked. unbind may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;

public class MyMessageAct_ViewBinding implements Unbinder {
  private MyMessageAct target;

  /**
   * Kept separately because the clickable view has no target field, and unbind needs it to remove
   * the listener.
   */
  private View viewTvToZixun;

  @UiThread
  public MyMessageAct_ViewBinding(MyMessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageAct_ViewBinding(final MyMessageAct target, View source) {
    this.target = target;

    View view;
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.rvMineZiXun = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineZiXun'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_zixun, "method 'onViewClicked'");
    viewTvToZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyMessageAct target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.rvMineZiXun = null;

    viewTvToZixun.setOnClickListener(null);
    viewTvToZixun = null;
  }
}
