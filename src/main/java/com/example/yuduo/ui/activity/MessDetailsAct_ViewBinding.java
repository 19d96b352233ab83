/*
 * Binds the title text, time text and content web view of a MessDetailsAct from a caller-supplied
 * root, and nulls all three on unbind. A repeated unbind throws.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MessDetailsAct_ViewBinding implements Unbinder {
  private MessDetailsAct target;

  public MessDetailsAct_ViewBinding(final MessDetailsAct target, View source) {
    this.target = target;

    target.tvMessDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mess_details_title, "field 'tvMessDetailsTitle'", TextView.class);
    target.tvMessDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_mess_details_time, "field 'tvMessDetailsTime'", TextView.class);
    // A plain android.webkit.WebView here, unlike the MyWebView used by the about and H5 screens.
    // The view in the layout must be of that class or a subclass.
    target.wvMessCotent = Utils.findRequiredViewAsType(source, R.id.wv_mess_cotent, "field 'wvMessCotent'", WebView.class);
  }

  @Override
  public void unbind() {
    MessDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessDetailsTitle = null;
    target.tvMessDetailsTime = null;
    target.wvMessCotent = null;
  }
}
