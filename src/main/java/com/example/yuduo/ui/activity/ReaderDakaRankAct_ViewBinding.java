/*
 * Connects ReaderDakaRankAct to its layout. The constructor looks up the container, pull view,
 * scroll view, both titles, cover, listen count, check-in view and list under the given source and
 * writes them into the activity's fields. It routes clicks on the check-in view, the right-hand
 * image and the reader item row to the same onViewClicked, where the view id decides the action.
 * unbind clears those fields, detaches the three click listeners and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderDakaRankAct_ViewBinding implements Unbinder {
  private ReaderDakaRankAct target;

  private View tvDakaClickView;

  private View imgRightClickView;

  private View llReaderItemClickView;

  @UiThread
  public ReaderDakaRankAct_ViewBinding(ReaderDakaRankAct target) {
    // Defaults the lookup root to the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderDakaRankAct_ViewBinding(final ReaderDakaRankAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'imgCover'", RCImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvListenNum = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tvListenNum'", TextView.class);
    View view;
    // The check-in view is both a field and a click target; the view is also kept in
    // tvDakaClickView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_daka, "field 'tvDaka' and method 'onViewClicked'");
    target.tvDaka = Utils.castView(view, R.id.tv_daka, "field 'tvDaka'", TextView.class);
    tvDakaClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The right-hand image and the reader item row are bound only for clicks, so they get no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reader_item, "method 'onViewClicked'");
    llReaderItemClickView = view;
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
    ReaderDakaRankAct target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_ = null;
    target.springView = null;
    target.nsl = null;
    target.tvTitle = null;
    target.imgCover = null;
    target.tvTitle2 = null;
    target.tvListenNum = null;
    target.tvDaka = null;
    target.recyclerView = null;

    // The listeners are detached so the views no longer call into the activity after unbind.
    tvDakaClickView.setOnClickListener(null);
    tvDakaClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
    llReaderItemClickView.setOnClickListener(null);
    llReaderItemClickView = null;
  }
}
