/*
 * Connects PlayAudioFrag to its layout: it stores the cover, play-state icon, time labels, seek
 * bar, list, media container, web view, scroll view and text label in the fragment's fields. Two
 * views get debounced click listeners, and both call the same onViewClicked, which must tell them
 * apart by view id. unbind sets every field to null and removes both listeners, and a second call
 * throws.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class PlayAudioFrag_ViewBinding implements Unbinder {
  private PlayAudioFrag target;

  private View imgPlayStateView;

  private View imgAudioDownloadView;

  @UiThread
  public PlayAudioFrag_ViewBinding(final PlayAudioFrag target, View source) {
    this.target = target;

    View view;
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    // The play-state icon is both stored in a field and given a click listener, so it is found
    // once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.img_play_state, "field 'imgPlayState' and method 'onViewClicked'");
    target.imgPlayState = Utils.castView(view, R.id.img_play_state, "field 'imgPlayState'", ImageView.class);
    imgPlayStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    // The seek bar is bound from R.id.progress, so the field name and the layout id differ.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBar'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.linMedia = Utils.findRequiredViewAsType(source, R.id.lin_media, "field 'linMedia'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.nsl_ = Utils.findRequiredViewAsType(source, R.id.nsl_, "field 'nsl_'", NestedScrollView.class);
    target.tv_mulu = Utils.findRequiredViewAsType(source, R.id.tv_mulu, "field 'tv_mulu'", TextView.class);
    // The download icon has no field in the fragment and is kept only in imgAudioDownloadView, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_audio_download, "method 'onViewClicked'");
    imgAudioDownloadView = view;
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
    PlayAudioFrag target = this.target;
    // target is cleared before anything else, so calling unbind twice throws instead of running
    // again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgPlayState = null;
    target.tvCurrentTime = null;
    target.mSeekBar = null;
    target.tvTotalTime = null;
    target.recyclerView = null;
    target.linMedia = null;
    target.webView = null;
    target.nsl_ = null;
    target.tv_mulu = null;

    // Both listeners hold the fragment through their anonymous classes, so they are removed before
    // the view references are dropped.
    imgPlayStateView.setOnClickListener(null);
    imgPlayStateView = null;
    imgAudioDownloadView.setOnClickListener(null);
    imgAudioDownloadView = null;
  }
}
