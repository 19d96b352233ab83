/*
 * Connects a GroupTingShuDetailAct to its layout. About thirty views are looked up by id and
 * written into the activity's fields, and five views get a click listener that forwards the
 * clicked view to target.onViewClicked. The views that hold listeners are also kept in this
 * object's own fields, because unbind must reach them after the activity's fields have been
 * nulled, and tv_send has no activity field at all. Binding happens once after the layout is
 * inflated, and unbind must follow it exactly once.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the group-buy listening-book detail. img_collect, img_share, tv_buy, tv_group_buy and
 * tv_send all call onViewClicked, which tells them apart by view id.
 */
public class GroupTingShuDetailAct_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private GroupTingShuDetailAct target;

  /**
   * Listener hosts are saved only so unbind can detach their listeners.
   */
  private View imgShareView;

  private View tvBuyView;

  private View imgCollectView;

  private View tvGroupBuyView;

  private View tvSendView;

  public GroupTingShuDetailAct_ViewBinding(GroupTingShuDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupTingShuDetailAct_ViewBinding(final GroupTingShuDetailAct target, View source) {
    this.target = target;

    // Reused for each click target, because the same view is needed both as a field value and as
    // the listener host.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView followed by castView splits the lookup from the type check, so the untyped
    // view can also receive the listener. The message names both the field and the method for the
    // error text.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // finished handling the current one, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls go through the final constructor parameter, so this listener keeps reaching the
        // activity even after this.target is cleared. Only detaching it in unbind stops it.
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipFree = Utils.findRequiredViewAsType(source, R.id.tvVipFree, "field 'tvVipFree'", RadiusTextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edtEvaluate, "field 'edtEvaluate'", EditText.class);
    // The activity's ll field must be declared as RelativeLayout or a supertype for this
    // assignment to compile.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // Any view class is accepted here, so only the id has to exist.
    target.lineTop = Utils.findRequiredViewAsType(source, R.id.lineTop, "field 'lineTop'", View.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "field 'tvGroupBuy' and method 'onViewClicked'");
    target.tvGroupBuy = Utils.castView(view, R.id.tv_group_buy, "field 'tvGroupBuy'", RadiusTextView.class);
    tvGroupBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tvGroupNum, "field 'tvGroupNum'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'tvCountDown'", TextView.class);
    // Only found here; its adapter and layout manager are left to the activity.
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rvGroup, "field 'rvGroup'", RecyclerView.class);
    target.tvGroupAllPeople = Utils.findRequiredViewAsType(source, R.id.tvGroupAllPeople, "field 'tvGroupAllPeople'", TextView.class);
    target.ll_group_list = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'll_group_list'", LinearLayout.class);
    // Listener only: no activity field is assigned, so the error message mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupTingShuDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    // Dropping every field lets the views be collected with the layout even if the activity object
    // lives on.
    target.tvTitle = null;
    target.imgShare = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.rlBuy = null;
    target.tvBuy = null;
    target.imgCollect = null;
    target.tvVipFree = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.ll = null;
    target.lineTop = null;
    target.imgCover = null;
    target.tvCourseTitle = null;
    target.tvDes = null;
    target.tvLook = null;
    target.flowLayout = null;
    target.rl_tag = null;
    target.text1 = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.tvBuyNum = null;
    target.tvGroupBuy = null;
    target.tvGroupNum = null;
    target.tv_group_desc = null;
    target.tvCountDown = null;
    target.rvGroup = null;
    target.tvGroupAllPeople = null;
    target.ll_group_list = null;

    // Listeners are removed through the saved views, because the activity fields are already null
    // and tv_send was never stored there. Without this step, the listeners would keep the activity
    // reachable from the views.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvGroupBuyView.setOnClickListener(null);
    tvGroupBuyView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
