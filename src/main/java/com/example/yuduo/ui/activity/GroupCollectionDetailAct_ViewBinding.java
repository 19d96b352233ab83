/*
 * Connects GroupCollectionDetailAct's view fields to its layout through ButterKnife, in the same
 * way the activity-detail binding does, but with course-title and description views in place of
 * the event fields and no address views. The constructor resolves each id from the source view,
 * casts it and assigns it to the activity. Six views also receive debounced click listeners that
 * all call onViewClicked, and those views are kept here. unbind() may run once: it clears every
 * bound field and then removes the six listeners.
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

public class GroupCollectionDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a repeated unbind() is
   * detected.
   */
  private GroupCollectionDetailAct target;

  private View viewImgShare;

  private View viewImgCollect;

  private View viewGroupAllPeople;

  private View viewBuy;

  private View viewGroupBuy;

  /**
   * The send view has no matching activity field, so this reference alone lets unbind() detach its
   * listener.
   */
  private View viewSend;

  public GroupCollectionDetailAct_ViewBinding(GroupCollectionDetailAct target) {
    // Binds against the window's decor view, which only holds these ids after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in this class's own field order, starting with the container and app bar. A missing id
   * or wrong view type throws IllegalStateException partway through.
   */
  public GroupCollectionDetailAct_ViewBinding(final GroupCollectionDetailAct target, View source) {
    this.target = target;

    View view;
    // The quoted text only appears in the exception message if the lookup or cast fails.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and used twice, for the field and for the listener, so the lookup
    // and cast are separate calls.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so one quick double tap produces one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The final parameter is captured here. This keeps the activity reachable from the view
        // until unbind() clears the listener.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    viewImgCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The field text1 is bound to the layout id text.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'text1'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
    target.ll_group_list = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'll_group_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.group_all_people, "field 'tvGroupAllPeople' and method 'onViewClicked'");
    target.tvGroupAllPeople = Utils.castView(view, R.id.group_all_people, "field 'tvGroupAllPeople'", TextView.class);
    viewGroupAllPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy, "field 'tvGroupBuy' and method 'onViewClicked'");
    target.tvGroupBuy = Utils.castView(view, R.id.tv_group_buy, "field 'tvGroupBuy'", RadiusTextView.class);
    viewGroupBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Named rlBuy here, but it resolves the same rl_buy id as the other detail binding.
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    // Bound for its click listener only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    GroupCollectionDetailAct target = this.target;
    // Rejects a second unbind(), because by then target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the binding counts as cleared from this point on.
    this.target = null;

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
    target.tvGroupAllPeople = null;
    target.rvGroup = null;
    target.tvBuy = null;
    target.tvGroupBuy = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rlBuy = null;
    target.rlComment = null;
    target.edtEvaluate = null;

    // The listeners are removed through the kept references, since the activity fields were
    // already cleared above.
    viewImgShare.setOnClickListener(null);
    viewImgShare = null;
    viewImgCollect.setOnClickListener(null);
    viewImgCollect = null;
    viewGroupAllPeople.setOnClickListener(null);
    viewGroupAllPeople = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewGroupBuy.setOnClickListener(null);
    viewGroupBuy = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
