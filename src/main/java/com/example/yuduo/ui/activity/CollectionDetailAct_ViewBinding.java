/*
 * Finds CollectionDetailAct's views by id under a root view and assigns them to the activity's
 * fields: the app bar, toolbar, header texts and prices, tabs and pager, and the buy and comment
 * areas. Clicks on six views all go to one onViewClicked, which must tell them apart by view id.
 * Each clickable view is also kept in a field here, so unbind can detach its listener. unbind also
 * nulls every injected field on the activity and may run only once. Lookups use Butter Knife's
 * Utils, which throws when a required view is absent or of the wrong type and names the field or
 * method in the message.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.UiThread;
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

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;

public class CollectionDetailAct_ViewBinding implements Unbinder {
  private CollectionDetailAct target;

  /**
   * These six views carry click listeners and are kept only so unbind can clear them.
   */
  private View imgShareView;
  private View imgCollectView;
  private View tvHuiyuanView;
  private View tvBuyFriendView;
  private View tvBuyView;
  private View tvSendView;

  @UiThread
  public CollectionDetailAct_ViewBinding(CollectionDetailAct target) {
    // Binding against the decor view lets ids anywhere in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionDetailAct_ViewBinding(final CollectionDetailAct target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // lineTop is kept as a plain View, so this lookup is not cast.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each clickable view follows the same steps: find it, cast and store it, then attach a
    // DebouncingOnClickListener, which filters rapid repeat clicks before calling onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The cover is looked up as the RCImageView type, so a layout that uses a different view class
    // under this id fails here.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvUnderPrice = Utils.findRequiredViewAsType(source, R.id.tv_under_price, "field 'tvUnderPrice'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tvHuiyuan' and method 'onViewClicked'");
    target.tvHuiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    tvHuiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_friend, "field 'tvBuyFriend' and method 'onViewClicked'");
    target.tvBuyFriend = Utils.castView(view, R.id.tv_buy_friend, "field 'tvBuyFriend'", TextView.class);
    tvBuyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_send is bound only for its click and has no activity field, so unbind clears just its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionDetailAct target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no view references after unbinding.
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
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlBuy = null;
    target.tvBottomPrice = null;
    target.tvUnderPrice = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.tvHuiyuan = null;
    target.tvBuyFriend = null;
    target.tvBuy = null;

    // Listeners are removed so that these views no longer call back into the activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvHuiyuanView.setOnClickListener(null);
    tvHuiyuanView = null;
    tvBuyFriendView.setOnClickListener(null);
    tvBuyFriendView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
