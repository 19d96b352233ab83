/*
 * Binds ReaderIntroduceFrag's two view fields from the inflated layout, and unbind sets them back
 * to null.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class ReaderIntroduceFrag_ViewBinding implements Unbinder {
  private ReaderIntroduceFrag target;

  @UiThread
  public ReaderIntroduceFrag_ViewBinding(ReaderIntroduceFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // message names the field it was meant for.
    target.tvUpdateProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'tvUpdateProgress'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    ReaderIntroduceFrag target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateProgress = null;
    target.webView = null;
  }
}
