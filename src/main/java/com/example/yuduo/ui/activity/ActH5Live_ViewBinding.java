/*
 * Finds lin_container and pb_web_base in the given root view, which is the window's decor view by
 * default, and assigns them to ActH5Live's fields. unbind nulls those fields and can run only
 * once; a second call throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ActH5Live_ViewBinding implements Unbinder {
  private ActH5Live target;

  public ActH5Live_ViewBinding(ActH5Live target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActH5Live_ViewBinding(ActH5Live target, View source) {
    this.target = target;

    target.linContainer = Utils.findRequiredViewAsType(source, R.id.lin_container, "field 'linContainer'", LinearLayout.class);
    target.mPbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'mPbWebBase'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActH5Live target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linContainer = null;
    target.mPbWebBase = null;
  }
}
