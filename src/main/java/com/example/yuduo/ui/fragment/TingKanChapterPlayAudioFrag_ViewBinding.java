/*
 * Binds TingKanChapterPlayAudioFrag's view fields and its play-icon click handler from the
 * inflated layout, and unbind undoes both.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class TingKanChapterPlayAudioFrag_ViewBinding implements Unbinder {
  private TingKanChapterPlayAudioFrag target;

  /**
   * Kept only so that unbind can remove the click listener installed on it.
   */
  private View imgPlayStateView;

  @UiThread
  public TingKanChapterPlayAudioFrag_ViewBinding(final TingKanChapterPlayAudioFrag target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so if the id is missing the
    // message names both.
    view = Utils.findRequiredView(source, R.id.img_play_state, "field 'imgPlayState' and method 'onViewClicked'");
    target.imgPlayState = Utils.castView(view, R.id.img_play_state, "field 'imgPlayState'", ImageView.class);
    imgPlayStateView = view;
    // The debounced listener passes the tapped view to onViewClicked, which then checks its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    TingKanChapterPlayAudioFrag target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPlayState = null;
    target.tvTitle = null;
    target.tvCurrentTime = null;
    target.tvAudioSize = null;
    target.mSeekBar = null;
    target.ll = null;

    // Removing the listener lets go of the listener's reference to the fragment, and the fields
    // above are cleared too.
    imgPlayStateView.setOnClickListener(null);
    imgPlayStateView = null;
  }
}
