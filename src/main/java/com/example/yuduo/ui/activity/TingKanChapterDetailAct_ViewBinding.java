/*
 * Connects TingKanChapterDetailAct to its layout by looking up each view by id and storing it in
 * the matching activity field. It also routes clicks on the share icon and the send button to
 * onViewClicked through debouncing listeners. unbind reverses all of this, and a second call
 * throws.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.liaoinstan.springview.widget.SpringView;

public class TingKanChapterDetailAct_ViewBinding implements Unbinder {
  private TingKanChapterDetailAct target;

  /**
   * The view references are kept so that unbind can remove their click listeners.
   */
  private View imgRightfalse;

  private View tvSendfalse;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * content.
   */
  public TingKanChapterDetailAct_ViewBinding(TingKanChapterDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TingKanChapterDetailAct_ViewBinding(final TingKanChapterDetailAct target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or the view has the wrong type, so layout
    // changes must keep these ids and classes.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RCImageView.class);
    target.frAudioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play_fr, "field 'frAudioPlay'", FrameLayout.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvReader = Utils.findRequiredViewAsType(source, R.id.tv_reader, "field 'tvReader'", TextView.class);
    target.tvBookPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_book_publish_times, "field 'tvBookPublishTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.iv_look_ = Utils.findRequiredViewAsType(source, R.id.iv_look_, "field 'iv_look_'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightfalse = view;
    // The debouncing listener ignores clicks that come in quick succession, which guards against
    // sending a comment twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendfalse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TingKanChapterDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.ivImg = null;
    target.frAudioPlay = null;
    target.tvBookTitle = null;
    target.tvReader = null;
    target.tvBookPublishTime = null;
    target.webView = null;
    target.iv_look_ = null;
    target.springView = null;
    target.recyclerView = null;
    target.edtEvaluate = null;

    imgRightfalse.setOnClickListener(null);
    imgRightfalse = null;
    tvSendfalse.setOnClickListener(null);
    tvSendfalse = null;
  }
}
