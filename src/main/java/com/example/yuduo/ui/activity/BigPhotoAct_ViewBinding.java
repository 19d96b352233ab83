/*
 * Binds only the root RelativeLayout of a BigPhotoAct and nulls it on unbind. A second unbind
 * throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

/**
 * Binds the picture screen's root layout; the zoomable image itself is looked up in initView.
 */
public class BigPhotoAct_ViewBinding implements Unbinder {
  private BigPhotoAct target;

  public BigPhotoAct_ViewBinding(BigPhotoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigPhotoAct_ViewBinding(final BigPhotoAct target, View source) {
    this.target = target;

    // The lookup throws when R.id.rl is absent or is not a RelativeLayout, so the activity never
    // sees a null rl after binding.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BigPhotoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
  }
}
