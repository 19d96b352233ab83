/*
 * Binds ActH5Advertisement's WebView field and wires the back image to onViewClicked through a
 * debouncing listener; unbind reverses both and throws if called twice.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ActH5Advertisement_ViewBinding implements Unbinder {
  private ActH5Advertisement target;

  /**
   * The back image has no field on the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  private View imgBackView;

  @UiThread
  public ActH5Advertisement_ViewBinding(ActH5Advertisement target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActH5Advertisement_ViewBinding(final ActH5Advertisement target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    // Fails at construction if the layout has no img_back view.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    ActH5Advertisement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
