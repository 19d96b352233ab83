/*
 * Connects ReaderAllCommentAct's layout to its fields and handlers. The constructor looks up each
 * view by id, assigns it to the matching package-private field and attaches listeners. Clicks on
 * the check-in, rank and share views call onViewClicked, while check changes on the two sort
 * buttons call onViewCheckedChanged. Views carrying listeners are also kept here so unbind can
 * detach them. unbind clears every field and listener and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderAllCommentAct_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks bindings that were already cleared.
   */
  private ReaderAllCommentAct target;

  private View tvDakaView;

  private View tvDakaRankView;

  private View rbtnNewView;

  private View rbtnZanView;

  private View imgRightView;

  public ReaderAllCommentAct_ViewBinding(ReaderAllCommentAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReaderAllCommentAct_ViewBinding(final ReaderAllCommentAct target, View source) {
    this.target = target;

    View view;
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // imgCover is found under R.id.iv_cover and tvCommentNum under R.id.comment_num; it is the
    // ids, not the field names, that must match the layout.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'imgCover'", RCImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvListenNum = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tvListenNum'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    // One lookup serves both the field and the click handler; castView throws if the view is not a
    // TextView, and the description names both uses for that error.
    view = Utils.findRequiredView(source, R.id.tv_daka, "field 'tvDaka' and method 'onViewClicked'");
    target.tvDaka = Utils.castView(view, R.id.tv_daka, "field 'tvDaka'", TextView.class);
    tvDakaView = view;
    // Debounced: a second click arriving before the posted reset runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daka_rank, "field 'tvDakaRank' and method 'onViewClicked'");
    target.tvDakaRank = Utils.castView(view, R.id.tv_daka_rank, "field 'tvDakaRank'", TextView.class);
    tvDakaRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'tvCommentNum'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rbtn_new, "field 'rbtn_new' and method 'onViewCheckedChanged'");
    target.rbtn_new = Utils.castView(view, R.id.rbtn_new, "field 'rbtn_new'", RadioButton.class);
    rbtnNewView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_zan, "field 'rbtn_zan' and method 'onViewCheckedChanged'");
    target.rbtn_zan = Utils.castView(view, R.id.rbtn_zan, "field 'rbtn_zan'", RadioButton.class);
    rbtnZanView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_total_clock = Utils.findRequiredViewAsType(source, R.id.tv_total_clock, "field 'tv_total_clock'", TextView.class);
    // img_right is bound only for its click, with no field here; onViewClicked routes it to the
    // share branch.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderAllCommentAct target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_ = null;
    target.springView = null;
    target.nsl = null;
    target.tvTitle = null;
    target.imgCover = null;
    target.tvTitle2 = null;
    target.tvBrief = null;
    target.tvListenNum = null;
    target.tvMsgNum = null;
    target.tvDaka = null;
    target.tvDakaRank = null;
    target.tvCommentNum = null;
    target.rg = null;
    target.rbtn_new = null;
    target.rbtn_zan = null;
    target.recyclerView = null;
    target.tv_total_clock = null;

    // Detaching listeners stops later clicks or check changes on these views from reaching the
    // activity.
    tvDakaView.setOnClickListener(null);
    tvDakaView = null;
    tvDakaRankView.setOnClickListener(null);
    tvDakaRankView = null;
    ((CompoundButton) rbtnNewView).setOnCheckedChangeListener(null);
    rbtnNewView = null;
    ((CompoundButton) rbtnZanView).setOnCheckedChangeListener(null);
    rbtnZanView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
