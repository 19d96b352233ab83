/*
 * Connects a GroupVipDetailAct to its layout for ButterKnife. The constructor looks up each
 * required view by id in the source tree and casts it into the activity's matching field. Four of
 * those views also get a debounced click listener that forwards to the activity's single
 * onViewClicked handler. The binding keeps those four views so unbind can detach their listeners.
 * unbind clears every activity field, removes the listeners and throws if it is called a second
 * time.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;

public class GroupVipDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private GroupVipDetailAct target;

  /**
   * Holds the share icon so unbind can remove its listener. The other three View fields do the
   * same for their clickable views.
   */
  private View imgShareView;

  private View groupAllPeopleView;

  private View tvBuyView;

  private View tvGroupBuyView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   * Otherwise each required lookup throws for its missing id.
   */
  public GroupVipDetailAct_ViewBinding(GroupVipDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it. Each lookup throws if its id is
   * absent or the view has the wrong type, and the quoted description names the field in the
   * message.
   */
  public GroupVipDetailAct_ViewBinding(final GroupVipDetailAct target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped first because it has two uses: it is cast into imgShare, and it
    // receives the click listener.
    View view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its queued
    // re-enable step, so a rapid double tap reaches onViewClicked once. The handler tells the four
    // views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    target.ll_group_list = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'll_group_list'", LinearLayout.class);
    // The local variable view is reused for each clickable view. Its value must be stored in the
    // matching field before the next reuse, or unbind could not detach the earlier listener.
    view = Utils.findRequiredView(source, R.id.group_all_people, "field 'tvGroupAllPeople' and method 'onViewClicked'");
    target.tvGroupAllPeople = Utils.castView(view, R.id.group_all_people, "field 'tvGroupAllPeople'", TextView.class);
    this.groupAllPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "field 'tvGroupBuy' and method 'onViewClicked'");
    target.tvGroupBuy = Utils.castView(view, R.id.tv_group_buy, "field 'tvGroupBuy'", RadiusTextView.class);
    tvGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // lineTop is taken as a plain View, so no cast or type check applies to it.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupVipDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgShare = null;
    target.toolbar = null;
    target.imgCover = null;
    target.tvCourseTitle = null;
    target.tvDes = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvCountDown = null;
    target.tvBuyNum = null;
    target.tvGroupNum = null;
    target.tv_group_desc = null;
    target.ll_group_list = null;
    target.tvGroupAllPeople = null;
    target.rvGroup = null;
    target.tvBuy = null;
    target.tvGroupBuy = null;
    target.webView = null;
    target.appBarLayout = null;
    target.lineTop = null;
    target.rlBuy = null;
    target.ll = null;

    // Removing each listener drops the anonymous class's reference to the activity, and then the
    // saved view is cleared. These calls rely on the constructor having set all four fields.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    groupAllPeopleView.setOnClickListener(null);
    groupAllPeopleView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvGroupBuyView.setOnClickListener(null);
    tvGroupBuyView = null;
  }
}
