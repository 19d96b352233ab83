/*
 * ButterKnife binding for MineServiceAct. It finds R.id.mwv in the source view, which defaults to
 * the window's decor view, and stores it in target.mwv, failing if the view is absent or of the
 * wrong type. unbind clears the field.
 */
package com.example.yuduo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class MineServiceAct_ViewBinding implements Unbinder {
  private MineServiceAct target;

  public MineServiceAct_ViewBinding(MineServiceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineServiceAct_ViewBinding(MineServiceAct target, View source) {
    this.target = target;

    target.mwv = Utils.findRequiredViewAsType(source, R.id.mwv, "field 'mwv'", MyWebView.class);
  }

  @Override
  public void unbind() {
    MineServiceAct target = this.target;
    // unbind may run only once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mwv = null;
  }
}
