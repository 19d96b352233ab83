/*
 * Connects TingShuRecommendDetailAct's layout to the activity: it fills sixteen view fields and
 * sends clicks on five views to the activity's single onViewClicked method. The constructor looks
 * up each view by resource id inside source, which is the window's decor view by default, and
 * fails at once if an id is missing or has the wrong type. unbind clears every field and removes
 * the five click listeners. The five view fields keep the clickable views so their listeners can
 * still be removed after the activity's own fields are nulled.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;

public class TingShuRecommendDetailAct_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value marks the bindings as cleared, and unbind uses that to
   * reject a second call.
   */
  private TingShuRecommendDetailAct target;

  /**
   * Keeps the img_share view so unbind can detach its listener; the next four fields do the same
   * for img_collect, tv_huiyuan, tv_buy and tv_send.
   */
  private View view2131296522;

  private View view2131296511;

  private View view2131297211;

  private View view2131297116;

  private View view2131297354;

  /**
   * Searches the whole window, so it must run after the activity's content view is set, or the
   * required lookups throw.
   */
  public TingShuRecommendDetailAct_ViewBinding(TingShuRecommendDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TingShuRecommendDetailAct_ViewBinding(final TingShuRecommendDetailAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another class; the quoted text only feeds that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that fills a field and also takes a click is looked up once and then cast, so the
    // same instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    view2131296522 = view;
    // Every click goes to the same onViewClicked, which has to branch on clicked.getId(); the
    // debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.frAudioPlay = Utils.findRequiredViewAsType(source, R.id.audio_play_fr, "field 'frAudioPlay'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // lineTop stays a plain View, so no type check is done for it.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tvHuiyuan' and method 'onViewClicked'");
    target.tvHuiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // tv_send has a listener but no activity field; view2131297354 is its only reference and lets
    // unbind detach it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a repeated unbind throws
    // instead of running again.
    TingShuRecommendDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not use these fields after unbind, because they are null from here on.
    target.tvTitle = null;
    target.imgShare = null;
    target.imgCollect = null;
    target.toolbar = null;
    target.imgCover = null;
    target.frAudioPlay = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.lineTop = null;
    target.rlBuy = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.tvHuiyuan = null;
    target.tvBuy = null;
    target.ll = null;

    // Each anonymous listener holds target, so each one is removed before the view reference is
    // dropped.
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
