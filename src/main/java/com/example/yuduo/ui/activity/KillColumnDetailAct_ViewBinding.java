/*
 * Attaches the views of the KillColumnDetailAct layout, including a TagFlowLayout and its rl_tag
 * container, to fields on that activity and wires share, collect, buy, group buy and send to its
 * onViewClicked method. The two-argument constructor walks the ids one by one under a root view,
 * casting each to its field's type and keeping the five clickable views for later. unbind must
 * follow construction exactly once: it empties the activity's view fields and removes the five
 * listeners, and a repeat call throws.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * target doubles as the bound flag: non-null from construction until unbind.
 */
public class KillColumnDetailAct_ViewBinding implements Unbinder {
  private KillColumnDetailAct target;

  /**
   * shareClickView through sendClickView exist only so unbind can find the views that got
   * listeners.
   */
  private View shareClickView;

  private View collectClickView;

  private View buyClickView;

  private View groupBuyClickView;

  private View sendClickView;

  /**
   * Delegates with the window's decor view as root; if called before the content view is set, the
   * first lookup throws.
   */
  public KillColumnDetailAct_ViewBinding(KillColumnDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillColumnDetailAct_ViewBinding(final KillColumnDetailAct target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws IllegalStateException naming the quoted field when
    // the id is missing under source or the view has another class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    shareClickView = view;
    // The listener is a DebouncingOnClickListener, which swallows a click landing before the
    // re-enable posted by the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All clicks go to one handler, which must sort them by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    collectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // flowLayout must be a TagFlowLayout, or the cast throws.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'text1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
    buyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "field 'tvGroupBuy' and method 'onViewClicked'");
    target.tvGroupBuy = Utils.castView(view, R.id.tv_group_buy, "field 'tvGroupBuy'", RadiusTextView.class);
    groupBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // lineTop is fetched without a cast and stays a plain View.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // tvVipFree is cast to RadiusTextView here, so the tv_vip_free element in this layout must be
    // that class or a subclass.
    target.tvVipFree = Utils.findRequiredViewAsType(source, R.id.tv_vip_free, "field 'tvVipFree'", RadiusTextView.class);
    // tv_send is bound for its click only, with no activity field, so the message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and clearing this.target first makes a second unbind fail the null check instead of
    // clearing again.
    KillColumnDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views go even while the activity object is still referenced.
    target.tvTitle = null;
    target.imgShare = null;
    target.imgCollect = null;
    target.toolbar = null;
    target.imgCover = null;
    target.tvCourseTitle = null;
    target.tvLook = null;
    target.tvDes = null;
    target.flowLayout = null;
    target.rl_tag = null;
    target.text1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvCountDown = null;
    target.tvBuyNum = null;
    target.tvBuy = null;
    target.tvGroupBuy = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.lineTop = null;
    target.rlBuy = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.ll = null;
    target.tvVipFree = null;

    // Each view's listener is set to null before the reference is dropped, since the listener
    // captured the activity through target.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    collectClickView.setOnClickListener(null);
    collectClickView = null;
    buyClickView.setOnClickListener(null);
    buyClickView = null;
    groupBuyClickView.setOnClickListener(null);
    groupBuyClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
  }
}
