/*
 * Binds the fragment's view fields to views in the inflated layout by id, and sends clicks on the
 * close and play icons to onViewClicked. unbind clears those fields and removes both click
 * listeners, and it can run only once.
 */
package com.example.yuduo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class TingShuChapterPlayAudioFrag_ViewBinding implements Unbinder {
  private TingShuChapterPlayAudioFrag target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View imgAudioCloseView;

  private View imgPlayStateView;

  public TingShuChapterPlayAudioFrag_ViewBinding(final TingShuChapterPlayAudioFrag target,
      View source) {
    this.target = target;

    // ButterKnife's required lookups throw if an id is missing from the layout, so every bound
    // view must exist there.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_audio_close, "field 'imgAudioClose' and method 'onViewClicked'");
    target.imgAudioClose = Utils.castView(view, R.id.img_audio_close, "field 'imgAudioClose'", ImageView.class);
    imgAudioCloseView = view;
    // The debouncing listener ignores taps that arrive before an earlier tap has been handled, so
    // a quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play_state, "field 'imgPlayState' and method 'onViewClicked'");
    target.imgPlayState = Utils.castView(view, R.id.img_play_state, "field 'imgPlayState'", ImageView.class);
    imgPlayStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvAudioSize = Utils.findRequiredViewAsType(source, R.id.tv_audio_size, "field 'tvAudioSize'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBar'", SeekBar.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TingShuChapterPlayAudioFrag target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.imgAudioClose = null;
    target.imgPlayState = null;
    target.tvTitle = null;
    target.tvCurrentTime = null;
    target.tvAudioSize = null;
    target.mSeekBar = null;
    target.ll = null;

    imgAudioCloseView.setOnClickListener(null);
    imgAudioCloseView = null;
    imgPlayStateView.setOnClickListener(null);
    imgPlayStateView = null;
  }
}
