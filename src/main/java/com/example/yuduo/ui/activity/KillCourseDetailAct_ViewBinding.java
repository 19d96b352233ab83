/*
 * Wires KillCourseDetailAct's view fields to the views found under a root view, and sends clicks
 * on share, collect, buy, group-buy and send to the activity's single onViewClicked handler. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. The five clickable views are also kept in this object's own fields so that unbind can
 * later detach their listeners. unbind clears the target's fields and those listeners, and may be
 * called only once.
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

public class KillCourseDetailAct_ViewBinding implements Unbinder {
  private KillCourseDetailAct target;

  /**
   * Clickable views are held here as well as on the target because tv_send has no target field,
   * and unbind needs every one of these views to remove its listener.
   */
  private View viewImgShare;

  private View viewImgCollect;

  private View viewTvBuy;

  private View viewTvGroupBuy;

  private View viewTvSend;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set before this constructor runs.
   */
  public KillCourseDetailAct_ViewBinding(KillCourseDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillCourseDetailAct_ViewBinding(final KillCourseDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A clickable view is looked up as a plain View and then cast, because the same instance is
    // needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, so the activity has to tell them apart by
        // the id of the view it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
    // The field text1 is bound to the id text, not to an id named text1.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'text1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "field 'tvGroupBuy' and method 'onViewClicked'");
    target.tvGroupBuy = Utils.castView(view, R.id.tv_group_buy, "field 'tvGroupBuy'", RadiusTextView.class);
    viewTvGroupBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // lineTop is typed as a plain View, so no cast is needed.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.tvVipFree = Utils.findRequiredViewAsType(source, R.id.tv_vip_free, "field 'tvVipFree'", RadiusTextView.class);
    // tv_send is looked up only for its click; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and then nulling this.target makes a second unbind throw
    // IllegalStateException instead of repeating the work.
    KillCourseDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listeners matters because each anonymous listener holds the target activity,
    // and the views would otherwise keep it reachable.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvGroupBuy.setOnClickListener(null);
    viewTvGroupBuy = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
