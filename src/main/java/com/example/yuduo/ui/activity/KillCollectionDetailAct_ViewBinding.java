/*
 * Binds the views of the KillCollectionDetailAct layout to that activity's fields and sends clicks
 * on share, collect, buy, group buy and send to its single onViewClicked handler. The constructor
 * resolves each id under the given root in turn, so the first missing or mistyped view stops
 * binding with an IllegalStateException and leaves later fields unset. Views with listeners are
 * also kept in this object's own fields. unbind clears the activity's fields and those listeners,
 * and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;

/**
 * One instance serves one activity; after unbind it holds nothing and cannot bind again.
 */
public class KillCollectionDetailAct_ViewBinding implements Unbinder {
  private KillCollectionDetailAct target;

  private View shareClickView;

  private View collectClickView;

  private View buyClickView;

  private View groupBuyClickView;

  private View sendClickView;

  /**
   * Searches from the window's decor view, so the content view must already be in place.
   */
  public KillCollectionDetailAct_ViewBinding(KillCollectionDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillCollectionDetailAct_ViewBinding(final KillCollectionDetailAct target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, with ll, appBarLayout, toolbar and lineTop first; the order only
    // decides which failure is reported when several ids are missing.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // lineTop is taken as a plain View with no cast, so its layout element may be of any view
    // class.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are found first as plain View, cast for the field, then kept in
    // shareClickView and its siblings for unbind.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    shareClickView = view;
    // The debouncing listener ignores a click that comes before the prior click's re-enable has
    // been posted back, so quick repeated taps are collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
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
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'text1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    // ll_group_list must be a LinearLayout or the cast inside this call throws.
    target.ll_group_list = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'll_group_list'", LinearLayout.class);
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
    // This activity's field for the buy bar is rlBuy, filled from R.id.rl_buy.
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    // The send button gets a listener but no activity field; only sendClickView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Send, like the other four, lands in onViewClicked with the tapped view as argument.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling this.target first turns a second unbind into an IllegalStateException
    // rather than a repeat.
    KillCollectionDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; that order has no effect on the result.
    target.ll = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.lineTop = null;
    target.tvTitle = null;
    target.imgShare = null;
    target.imgCollect = null;
    target.imgCover = null;
    target.tvCourseTitle = null;
    target.tvDes = null;
    target.text1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvCountDown = null;
    target.tvBuyNum = null;
    target.tvGroupNum = null;
    target.tv_group_desc = null;
    target.ll_group_list = null;
    target.tvBuy = null;
    target.tvGroupBuy = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlBuy = null;
    target.rlComment = null;
    target.edtEvaluate = null;

    // The listener views are cleared after the target's fields; each setOnClickListener(null)
    // removes the anonymous listener that captured the activity.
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
