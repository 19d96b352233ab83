/*
 * Connects ColumnIntroduceFrag's two view fields to views in its inflated layout, and clears them
 * again on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class ColumnIntroduceFrag_ViewBinding implements Unbinder {
  private ColumnIntroduceFrag target;

  @UiThread
  public ColumnIntroduceFrag_ViewBinding(ColumnIntroduceFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    ColumnIntroduceFrag target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_empty = null;
  }
}
