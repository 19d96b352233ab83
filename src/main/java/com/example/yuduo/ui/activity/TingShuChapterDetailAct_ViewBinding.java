/*
 * Injects the chapter detail activity's views into its fields and routes taps on img_right to its
 * onViewClicked handler. The one-argument constructor searches from the window's decor view, and
 * the two-argument one looks up each required id under the given root. The img_right view is kept
 * so unbind can detach its listener. unbind works once and then clears the target.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.liaoinstan.springview.widget.SpringView;

/** ButterKnife 生成 — 听书章节详情页视图注入 */
public class TingShuChapterDetailAct_ViewBinding implements Unbinder {
  private TingShuChapterDetailAct target;

  private View imgRight;

  public TingShuChapterDetailAct_ViewBinding(TingShuChapterDetailAct target) {
    // The activity's content view must already be set, since each required lookup fails when its
    // id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public TingShuChapterDetailAct_ViewBinding(final TingShuChapterDetailAct target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RCImageView.class);
    target.frAudioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play_fr, "field 'frAudioPlay'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // The description string names the handler in the error raised if img_right is missing.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRight = view;
    // The debouncing listener swallows taps that arrive before its reset runs, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TingShuChapterDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail the null check above.
    this.target = null;

    target.ll = null;
    target.ivImg = null;
    target.frAudioPlay = null;
    target.webView = null;
    target.springView = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    imgRight.setOnClickListener(null);
    imgRight = null;
  }
}
