/*
 * Connects the MainAct layout to the activity. The constructor looks up each view by id under a
 * root view, stores typed references in the activity's fields and attaches click listeners that
 * all forward to target.onViewClicked. unbind reverses this by clearing those fields and detaching
 * every listener. The one-argument constructor passes the window's decor view as the root, so the
 * activity must already have its content set. unbind may run only once; a second call finds target
 * null and throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;

public class MainAct_ViewBinding implements Unbinder {
  /**
   * The activity that receives the references; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  private MainAct target;

  /**
   * These View fields keep each clickable view, including the close and download icons that have
   * no activity field, so unbind can remove their listeners after the activity's fields are
   * nulled.
   */
  private View tvHomeView;

  private View tvFindView;

  private View tvVipView;

  private View tvBookView;

  private View tvMineView;

  private View imgAudioPlayView;

  private View audioLayoutView;

  private View imgAudioCloseView;

  private View imgAudioDownloadView;

  public MainAct_ViewBinding(MainAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainAct_ViewBinding(final MainAct target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing from the root or the view has the
    // wrong class, and put the quoted description into the exception message.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    // DebouncingOnClickListener drops a click that arrives before the click just handled has been
    // cleared on the main thread; the click it passes on reaches onViewClicked with the clicked
    // view, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'onViewClicked'");
    target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
    tvFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onViewClicked'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAudioCover = Utils.findRequiredViewAsType(source, R.id.img_audio_cover, "field 'imgAudioCover'", RCImageView.class);
    target.tvAudioTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvAudioTitle'", TextView.class);
    target.tvAudioDes = Utils.findRequiredViewAsType(source, R.id.tv_audio_des, "field 'tvAudioDes'", TextView.class);
    target.audioProgress = Utils.findRequiredViewAsType(source, R.id.audio_progress, "field 'audioProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_audio_play, "field 'imgAudioPlay' and method 'onViewClicked'");
    target.imgAudioPlay = Utils.castView(view, R.id.img_audio_play, "field 'imgAudioPlay'", ImageView.class);
    imgAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_layout, "field 'audioLayout' and method 'onViewClicked'");
    target.audioLayout = Utils.castView(view, R.id.audio_layout, "field 'audioLayout'", CardView.class);
    audioLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close and download icons are bound only for clicks, so no activity field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.img_audio_close, "method 'onViewClicked'");
    imgAudioCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  public void unbind() {
    MainAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so a failure later in this method still
    // leaves the bindings marked as cleared.
    this.target = null;

    target.rl = null;
    target.tvHome = null;
    target.tvFind = null;
    target.tvVip = null;
    target.tvBook = null;
    target.tvMine = null;
    target.imgAudioCover = null;
    target.tvAudioTitle = null;
    target.tvAudioDes = null;
    target.audioProgress = null;
    target.imgAudioPlay = null;
    target.audioLayout = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from views that may outlive it.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvFindView.setOnClickListener(null);
    tvFindView = null;
    tvVipView.setOnClickListener(null);
    tvVipView = null;
    tvBookView.setOnClickListener(null);
    tvBookView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    imgAudioPlayView.setOnClickListener(null);
    imgAudioPlayView = null;
    audioLayoutView.setOnClickListener(null);
    audioLayoutView = null;
    imgAudioCloseView.setOnClickListener(null);
    imgAudioCloseView = null;
    imgAudioDownloadView.setOnClickListener(null);
    imgAudioDownloadView = null;
  }
}
