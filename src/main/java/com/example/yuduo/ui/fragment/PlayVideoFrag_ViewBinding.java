/*
 * Binds the five view fields of PlayVideoFrag by id when constructed and clears them in unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. Because unbind sets
 * videoPlayer to null, the fragment null-checks it in onPause, onResume and the progress
 * callbacks.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.example.yuduo.views.NormalVideoControl;

public class PlayVideoFrag_ViewBinding implements Unbinder {
  private PlayVideoFrag target;

  public PlayVideoFrag_ViewBinding(PlayVideoFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", NormalVideoControl.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.nsl_ = Utils.findRequiredViewAsType(source, R.id.nsl_, "field 'nsl_'", NestedScrollView.class);
    target.tv_mulu = Utils.findRequiredViewAsType(source, R.id.tv_mulu, "field 'tv_mulu'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayVideoFrag target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoPlayer = null;
    target.webView = null;
    target.nsl_ = null;
    target.tv_mulu = null;
  }
}
