/*
 * Connects the radio detail screen's layout to its activity. The constructor looks up ten views by
 * id and stores them in the activity's fields. It then attaches click handlers to four more views,
 * and each handler forwards to the activity's onViewClicked. Those four views are also kept in
 * this object so unbind can detach their handlers. unbind undoes both steps and may run only once
 * per binding.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class RadioDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings were
   * already cleared.
   */
  private RadioDetailAct target;

  /**
   * The clickable views are held only here, not on the activity, because unbind needs them to
   * remove their listeners.
   */
  private View imgRightView;

  private View imgRightLeftView;

  private View tvSendView;

  private View tvCommentMoreView;

  public RadioDetailAct_ViewBinding(RadioDetailAct target) {
    // Searches from the window's decor view, so any id in the activity's content layout can be
    // found; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RadioDetailAct_ViewBinding(final RadioDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not the
    // requested class; the quoted field name only feeds that error message.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.frAudioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play_fr, "field 'frAudioPlay'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.commentRv, "field 'commentRv'", RecyclerView.class);
    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
    target.llRvComment = Utils.findRequiredViewAsType(source, R.id.ll_rv_comment, "field 'llRvComment'", LinearLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    // All four handlers call the same onViewClicked, so the activity has to tell the clicks apart
    // by the id of the view it receives.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    // The debouncing listener ignores a further click on any debounced view until its posted reset
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rightLeft, "method 'onViewClicked'");
    imgRightLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    tvCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RadioDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above and throws.
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.frAudioPlay = null;
    target.webView = null;
    target.tv_desc = null;
    target.commentRv = null;
    target.tvCommentEmpty = null;
    target.llRvComment = null;
    target.rlComment = null;
    target.edtEvaluate = null;

    // Removing the listeners means a click arriving after unbind no longer calls into the
    // activity.
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgRightLeftView.setOnClickListener(null);
    imgRightLeftView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCommentMoreView.setOnClickListener(null);
    tvCommentMoreView = null;
  }
}
