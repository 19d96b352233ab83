/*
 * Looks up every view that ActivityDetailAct needs from a root view, stores each one in the
 * activity's fields, and sends clicks on nine of them to the activity's single onViewClicked(View)
 * handler, which has to tell them apart by the clicked view's id. The one-argument constructor
 * searches the window's decor view, so it must run after the activity has set its content view or
 * the lookups fail. The views that get listeners are also kept in this object's own fields so that
 * unbind can detach them. unbind may run only once, and after it the activity's view fields are
 * null.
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

public class ActivityDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and a second unbind call
   * detects that and throws.
   */
  private ActivityDetailAct target;

  /**
   * Views with listeners are held here apart from the activity's fields for two reasons: tv_send
   * has no activity field at all, and unbind nulls the activity's fields before it detaches
   * listeners.
   */
  private View imgShareView;

  private View imgCollectView;

  private View tvHuiyuanView;

  private View tvBuyView;

  private View tvBuyFriendView;

  private View tvVoteHuiyuanView;

  private View tvVoteView;

  private View tvJoinView;

  private View tvSendView;

  /**
   * Convenience form for activities. It binds against the whole window, so any id in the content
   * layout can be found.
   */
  public ActivityDetailAct_ViewBinding(ActivityDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Every lookup is required, so a layout that lacks any
   * of these ids throws IllegalStateException here, and the message names the field or method that
   * needed it.
   */
  public ActivityDetailAct_ViewBinding(final ActivityDetailAct target, View source) {
    this.target = target;

    // Reused scratch variable. Each view that gets a listener is first found as a plain View, then
    // cast to its field's type, then remembered and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
    // castView fails here, with a message naming imgShare, if the view found is not an ImageView,
    // rather than causing a ClassCastException later in the activity.
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable post of the
    // previous debounced click has run, so a quick double tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call this same handler, so the activity must branch on p0.getId() to
        // tell share, collect and the rest apart.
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
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // lineTop and viewAddress are bound as plain View, so any widget class is accepted at these
    // ids.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    // Bound as RelativeLayout, so the element at R.id.ll must be that class or a subclass.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.viewAddress = Utils.findRequiredView(source, R.id.view_address, "field 'viewAddress'");
    target.linAddress = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'linAddress'", LinearLayout.class);
    target.tvActivityAddress = Utils.findRequiredViewAsType(source, R.id.tv_activity_address, "field 'tvActivityAddress'", TextView.class);
    // rl_buy, and rl_vote further down, are bound without listeners. Clicks go only to the views
    // registered with onViewClicked.
    target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tvHuiyuan' and method 'onViewClicked'");
    target.tvHuiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    tvHuiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_friend, "field 'tv_buy_friend' and method 'onViewClicked'");
    target.tv_buy_friend = Utils.castView(view, R.id.tv_buy_friend, "field 'tv_buy_friend'", TextView.class);
    tvBuyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_vote = Utils.findRequiredViewAsType(source, R.id.rl_vote, "field 'rl_vote'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vote_huiyuan, "field 'tvVoteHuiyuan' and method 'onViewClicked'");
    target.tvVoteHuiyuan = Utils.castView(view, R.id.tv_vote_huiyuan, "field 'tvVoteHuiyuan'", TextView.class);
    tvVoteHuiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vote, "field 'tvVote' and method 'onViewClicked'");
    // tvVote and tvJoin are typed RadiusTextView, so castView rejects a plain TextView at these
    // ids.
    target.tvVote = Utils.castView(view, R.id.tv_vote, "field 'tvVote'", RadiusTextView.class);
    tvVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", RadiusTextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_send has no field in the activity and only its click is wired up, so unbind has no
    // activity field to null for it.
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
    // The local copy lets the field be nulled first. This unbind then proceeds, while any later
    // call throws.
    ActivityDetailAct target = this.target;
    // Calling unbind twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code that reads these activity fields gets null, so the activity must not
    // touch its views once unbound.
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
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.lineTop = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.ll = null;
    target.viewAddress = null;
    target.linAddress = null;
    target.tvActivityAddress = null;
    target.rl_buy = null;
    target.tvBottomPrice = null;
    target.tvOldPrice = null;
    target.tvHuiyuan = null;
    target.tv_buy = null;
    target.tv_buy_friend = null;
    target.rl_vote = null;
    target.tvVoteHuiyuan = null;
    target.tvVote = null;
    target.tvJoin = null;

    // Listeners are removed so that a click after unbind cannot reach onViewClicked on a torn-down
    // activity. The views themselves stay in the hierarchy.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    tvHuiyuanView.setOnClickListener(null);
    tvHuiyuanView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvBuyFriendView.setOnClickListener(null);
    tvBuyFriendView = null;
    tvVoteHuiyuanView.setOnClickListener(null);
    tvVoteHuiyuanView = null;
    tvVoteView.setOnClickListener(null);
    tvVoteView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    // tv_send is detached too, even though it had no activity field to clear.
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
