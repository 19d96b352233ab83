/*
 * Binds RadioPlayAudioFrag's cover image, play button and container to its fields, routes
 * play-button clicks to onViewClicked, and undoes all of it in unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class RadioPlayAudioFrag_ViewBinding implements Unbinder {
  private RadioPlayAudioFrag target;

  private View imgPlayStateView;

  @UiThread
  public RadioPlayAudioFrag_ViewBinding(final RadioPlayAudioFrag target, View source) {
    this.target = target;

    View view;
    target.ivRadioBg = Utils.findRequiredViewAsType(source, R.id.iv_radio_bg, "field 'ivRadioBg'", ImageView.class);
    // The play button is both field and click target, so its view is kept in imgPlayStateView to
    // drop the listener later.
    view = Utils.findRequiredView(source, R.id.img_play_state, "field 'imgPlayState' and method 'onViewClicked'");
    target.imgPlayState = Utils.castView(view, R.id.img_play_state, "field 'imgPlayState'", ImageView.class);
    imgPlayStateView = view;
    // Debounced: a tap right after a handled one is dropped, so a quick double tap does not toggle
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioPlayAudioFrag target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRadioBg = null;
    target.imgPlayState = null;
    target.ll = null;

    // Clearing the listener drops the view's path back to the fragment.
    imgPlayStateView.setOnClickListener(null);
    imgPlayStateView = null;
  }
}
