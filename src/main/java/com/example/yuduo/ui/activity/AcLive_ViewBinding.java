/*
 * Assigns the single web view of an AcLive from the given root and clears it again on unbind.
 * unbind may run only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

/**
 * Binds the live page's web view.
 */
public class AcLive_ViewBinding implements Unbinder {
  private AcLive target;

  public AcLive_ViewBinding(AcLive target) {
    this(target, target.getWindow().getDecorView());
  }

  public AcLive_ViewBinding(final AcLive target, View source) {
    this.target = target;

    // Throws if R.id.webView is missing or is not an X5WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    AcLive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
