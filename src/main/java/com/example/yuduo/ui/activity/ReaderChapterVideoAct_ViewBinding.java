/*
 * Binds the activity to its layout: the two-argument constructor finds each required view in
 * source and writes it into the activity's package-private fields. It also attaches debounced
 * click listeners to four views, all forwarding to onViewClicked, which tells them apart by view
 * id. The one-argument constructor uses the window's decor view as source. unbind clears the
 * fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.example.yuduo.views.NormalVideoControl;

public class ReaderChapterVideoAct_ViewBinding implements Unbinder {
  private ReaderChapterVideoAct target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View view2131296418;

  private View view2131297357;

  private View view2131297157;

  private View view2131297278;

  public ReaderChapterVideoAct_ViewBinding(ReaderChapterVideoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderChapterVideoAct_ViewBinding(final ReaderChapterVideoAct target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field, if the id is absent from source or the view is not of the given
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", NormalVideoControl.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.tvUpdateProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'tvUpdateProgress'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    // edt_evaluate is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.edt_evaluate, "field 'edt_evaluate' and method 'onViewClicked'");
    target.edt_evaluate = Utils.castView(view, R.id.edt_evaluate, "field 'edt_evaluate'", TextView.class);
    view2131296418 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_sign, "method 'onViewClicked'");
    view2131297157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    view2131297278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderChapterVideoAct target = this.target;
    // The null target marks bindings already cleared, which is what makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.videoPlayer = null;
    target.tvTitle2 = null;
    target.tvBrief = null;
    target.webView = null;
    target.tvUpdateProgress = null;
    target.tvOrder = null;
    target.ll_ = null;
    target.edt_evaluate = null;

    // Clearing the listeners drops their references to the activity, which the anonymous listeners
    // hold through the final target.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
    view2131297278.setOnClickListener(null);
    view2131297278 = null;
  }
}
