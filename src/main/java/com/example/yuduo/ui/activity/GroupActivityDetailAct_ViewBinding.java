/*
 * Connects GroupActivityDetailAct's view fields to the views in its layout using ButterKnife, and
 * wires six of those views to the activity's onViewClicked handler. The constructor looks up each
 * view by resource id, casts it to the field's declared type and stores it on the activity. The
 * tappable views are also kept in this class's own fields so their listeners can be removed later.
 * unbind() reverses this exactly once: it nulls every activity field and detaches all six click
 * listeners, so the activity no longer holds the views once it has been unbound.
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

public class GroupActivityDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is cleared by unbind(), and that null value is what makes a
   * second unbind() call fail.
   */
  private GroupActivityDetailAct target;

  /**
   * This and the next five fields keep the clickable views so unbind() can detach their listeners
   * after the activity's own fields have been nulled.
   */
  private View viewImgShare;

  private View viewImgCollect;

  private View viewGroupAllPeople;

  private View viewBuy;

  private View viewGroupBuy;

  /**
   * The send view has no matching activity field, so this is the only reference to it, and
   * unbind() needs it to remove the listener.
   */
  private View viewSend;

  public GroupActivityDetailAct_ViewBinding(GroupActivityDetailAct target) {
    // Searches the whole window, so setContentView must already have run; otherwise the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in layout-lookup order; if any id is absent from source, or has an unexpected type,
   * ButterKnife throws IllegalStateException and the remaining fields stay unset.
   */
  public GroupActivityDetailAct_ViewBinding(final GroupActivityDetailAct target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message, naming the field that could
    // not be found or cast.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found and cast in two steps rather than one because the raw view is needed both for the
    // field and for the click listener below.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    viewImgShare = view;
    // DebouncingOnClickListener drops further taps until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so the listener keeps a
        // reference to the activity until unbind() removes it. Passing v lets one handler tell the
        // six views apart.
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
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvVipFree = Utils.findRequiredViewAsType(source, R.id.tv_vip_free, "field 'tvVipFree'", TextView.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityDes = Utils.findRequiredViewAsType(source, R.id.tv_activity_des, "field 'tvActivityDes'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.tvVoteTime = Utils.findRequiredViewAsType(source, R.id.tv_vote_time, "field 'tvVoteTime'", TextView.class);
    target.tvActivityType = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tvActivityType'", TextView.class);
    target.tvActivityCategory = Utils.findRequiredViewAsType(source, R.id.tv_activity_category, "field 'tvActivityCategory'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    // The field text1 is bound to the layout id text.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'text1'", TextView.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.viewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    target.tvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tvActivityAddress'", TextView.class);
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
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // tv_send is bound only for its click listener and is not stored on the activity.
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
    GroupActivityDetailAct target = this.target;
    // A second unbind() on the same binding ends here with an exception instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.imgShare = null;
    target.imgCollect = null;
    target.toolbar = null;
    target.imgCover = null;
    target.tvVipFree = null;
    target.tvActivityTitle = null;
    target.tvActivityDes = null;
    target.tvActivityTime = null;
    target.tvStopTime = null;
    target.tvVoteTime = null;
    target.tvActivityType = null;
    target.tvActivityCategory = null;
    target.tvActivityPrice = null;
    target.text1 = null;
    target.viewAddress = null;
    target.linAddress = null;
    target.tvActivityAddress = null;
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
    target.appBarLayout = null;
    target.lineTop = null;
    target.rl_buy = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.ll = null;

    // These local references are used because the matching activity fields were nulled just above,
    // and viewSend never had one.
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
