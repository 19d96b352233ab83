/*
 * Stores the activity's MyWebView in its mwv field, either from a given root view or from the
 * whole window. unbind() clears it and can run only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

/**
 * Binds the consultation rules web view.
 */
public class MineZiXunExplainAct_ViewBinding implements Unbinder {
  private MineZiXunExplainAct target;

  public MineZiXunExplainAct_ViewBinding(MineZiXunExplainAct target) {
    // Searches the window's decor view, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineZiXunExplainAct_ViewBinding(final MineZiXunExplainAct target, View source) {
    this.target = target;

    target.mwv = Utils.findRequiredViewAsType(source, R.id.mwv, "field 'mwv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    MineZiXunExplainAct target = this.target;
    // A repeated unbind() fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwv = null;
  }
}
