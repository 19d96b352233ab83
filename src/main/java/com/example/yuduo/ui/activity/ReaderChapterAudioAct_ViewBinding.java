/*
 * Attaches the views of the ReaderChapterAudioAct layout to the activity's fields and sends clicks
 * on four of them to the activity's onViewClicked, using Butter Knife's lookup helpers. The
 * constructor looks up each view by resource id under a root view and throws if a view is missing
 * or has the wrong type. Each clickable view is also kept in a field here, so unbind can detach
 * its listener. unbind is meant to run once after binding: it nulls the activity's bound fields
 * and throws on a second call.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderChapterAudioAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value is how a repeated unbind call is detected.
   */
  private ReaderChapterAudioAct target;

  /**
   * Holds the edt_evaluate view so unbind can remove its click listener.
   */
  private View view2131231202;

  /**
   * Holds the tv_day_sign view so unbind can remove its click listener.
   */
  private View view2131231203;

  /**
   * Holds the tv_msg view so unbind can remove its click listener.
   */
  private View view2131231204;

  /**
   * Holds the tv_share_friend view so unbind can remove its click listener.
   */
  private View view2131231208;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ReaderChapterAudioAct_ViewBinding(ReaderChapterAudioAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent, and its quoted description names the field
   * or method in the message.
   */
  public ReaderChapterAudioAct_ViewBinding(final ReaderChapterAudioAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RCImageView.class);
    target.frAudioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play_fr, "field 'frAudioPlay'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.tvUpdateProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'tvUpdateProgress'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    // edt_evaluate is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.edt_evaluate, "field 'edt_evaluate' and method 'onViewClicked'");
    target.edt_evaluate = Utils.castView(view, R.id.edt_evaluate, "field 'edt_evaluate'", TextView.class);
    view2131231202 = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // This view is only a click target and is never stored on the activity, so this object's field
    // is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_sign, "method 'onViewClicked'");
    view2131231203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    view2131231204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderChapterAudioAct target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivImg = null;
    target.frAudioPlay = null;
    target.webView = null;
    target.tvUpdateProgress = null;
    target.tvOrder = null;
    target.ll_ = null;
    target.edt_evaluate = null;
    target.springView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231203.setOnClickListener(null);
    view2131231203 = null;
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
  }
}
