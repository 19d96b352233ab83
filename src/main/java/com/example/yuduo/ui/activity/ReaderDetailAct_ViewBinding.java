/*
 * Binds the views of a ReaderDetailAct layout to the activity's fields, wires six clickable views
 * to its one onViewClicked handler, and undoes all of it in unbind. The constructor looks up each
 * view by id under the source root and stores it on the target. For each clickable view it also
 * keeps its own reference so the listener can be removed later. unbind may run only once per
 * binding: afterwards the target's view fields are null, and a second call throws.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;

public class ReaderDetailAct_ViewBinding implements Unbinder {

  /**
   * Held until unbind and set to null there, which is how unbind detects a repeated call.
   */
  private ReaderDetailAct target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still clear
   * their listeners after those fields are nulled.
   */
  private View tvMsgNumView;

  private View tvShareFriendView;

  private View tvPosterView;

  private View tvCertificateView;

  private View tvVipFreeView;

  private View tvJoinView;

  public ReaderDetailAct_ViewBinding(ReaderDetailAct target) {
    // Uses the window's decor view as the search root, so every bound id must be found in whatever
    // content the activity has set by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReaderDetailAct_ViewBinding(final ReaderDetailAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another class. A layout change that drops or retypes one of these
    // views therefore fails here, not later as a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'imgCover'", RCImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvListenNum = Utils.findRequiredViewAsType(source, R.id.tv_listen_num, "field 'tvListenNum'", TextView.class);
    // For clickable views the plain View is found first, so one reference can be cast into the
    // field, saved for unbind and given the listener; the description names both field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_msg_num, "field 'tvMsgNum' and method 'onViewClicked'");
    target.tvMsgNum = Utils.castView(view, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    tvMsgNumView = view;
    // Every clickable view routes to the same onViewClicked, which must tell them apart by id; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onViewClicked'");
    target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
    tvShareFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poster, "field 'tvPoster' and method 'onViewClicked'");
    target.tvPoster = Utils.castView(view, R.id.tv_poster, "field 'tvPoster'", TextView.class);
    tvPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'tvCertificate' and method 'onViewClicked'");
    target.tvCertificate = Utils.castView(view, R.id.tv_certificate, "field 'tvCertificate'", TextView.class);
    tvCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // lineTop is bound as a plain View, so its class is not checked.
    target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
    // The field names differ from the ids: the layout must keep id ll as a RelativeLayout and
    // bottom_view as a FrameLayout.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.fr_bottom = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'fr_bottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vip_free, "field 'tvVipFree' and method 'onViewClicked'");
    target.tvVipFree = Utils.castView(view, R.id.tv_vip_free, "field 'tvVipFree'", RadiusTextView.class);
    tvVipFreeView = view;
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
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of the method can
    // still clear its fields while a repeated call sees null and throws.
    ReaderDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.imgCover = null;
    target.tvTitle2 = null;
    target.tvBrief = null;
    target.tvListenNum = null;
    target.tvMsgNum = null;
    target.tvShareFriend = null;
    target.tvPoster = null;
    target.tvCertificate = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.lineTop = null;
    target.ll = null;
    target.fr_bottom = null;
    target.tvVipFree = null;
    target.tvJoin = null;

    // Listeners are removed through the saved views rather than the target's fields, which were
    // just nulled; this drops the anonymous listeners that hold the target.
    tvMsgNumView.setOnClickListener(null);
    tvMsgNumView = null;
    tvShareFriendView.setOnClickListener(null);
    tvShareFriendView = null;
    tvPosterView.setOnClickListener(null);
    tvPosterView = null;
    tvCertificateView.setOnClickListener(null);
    tvCertificateView = null;
    tvVipFreeView.setOnClickListener(null);
    tvVipFreeView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
