/*
 * Binds the web view of an H5Act under the given root and nulls it on unbind. Only the
 * two-argument constructor is present, so callers pass the root explicitly.
 */
package com.example.yuduo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class H5Act_ViewBinding implements Unbinder {
  private H5Act target;

  public H5Act_ViewBinding(final H5Act target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    H5Act target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
