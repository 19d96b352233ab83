/*
 * Connects MainMineFrag2 to its inflated layout with ButterKnife. The constructor looks up nine
 * views into the fragment's fields and gives sixteen views a debounced click listener, each
 * forwarding to the fragment's onViewClicked. Every click view is also held in a field here so
 * that unbind can detach its listener later. unbind runs once: it clears the fragment's fields and
 * all listeners, and a second call throws. Once it has run, the fragment's view fields are null,
 * which its network callback checks before drawing.
 */
package com.example.yuduo.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;

public class MainMineFrag2_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind uses it as the sign that the bindings are
   * still live.
   */
  private MainMineFrag2 target;

  /**
   * Kept only so unbind can remove the listener. Three of these views (login text, portrait,
   * open-VIP button) are also stored on the fragment; the rest are click targets only.
   */
  private View tvMineLoginRegisterView;

  private View ivMineLoginPortraitView;

  private View btnMineOpenVipView;

  private View ivMineSetView;

  private View tvMyYueView;

  private View tvMyCostView;

  private View tvMyDhmView;

  private View tvMyGiftRecordView;

  private View tvMyKefuView;

  private View tvMyConsultView;

  private View tvMyDownloadView;

  private View tvMyEvaluateView;

  private View tvMyCollectView;

  private View tvMyActivityView;

  private View tvMyZhengshuView;

  private View tvMyYearPaperView;

  /**
   * Must run on the inflated layout root. Each findRequired call throws IllegalStateException with
   * its description string when the id is missing, so a layout lacking one of these ids fails here
   * rather than later.
   */
  public MainMineFrag2_ViewBinding(MainMineFrag2 target, View source) {
    this.target = target;

    // Views without a click handler are looked up and type-checked in one call.
    target.relMine = Utils.findRequiredViewAsType(source, R.id.rel_mine, "field 'relMine'", RelativeLayout.class);
    View view;
    // Click views are found first as plain View and then cast with castView, which also fails with
    // the description if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_mine_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_mine_login_register, "field 'tvLoginRegister'", TextView.class);
    tvMineLoginRegisterView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one;
    // otherwise doClick hands the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relQuitLogin = Utils.findRequiredViewAsType(source, R.id.rel_quit_login, "field 'relQuitLogin'", RelativeLayout.class);
    target.relLogin = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'relLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_login_portrait, "field 'ivLoginPortrait' and method 'onViewClicked'");
    target.ivLoginPortrait = Utils.castView(view, R.id.iv_mine_login_portrait, "field 'ivLoginPortrait'", RCImageView.class);
    ivMineLoginPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.ivMineOrVip = Utils.findRequiredViewAsType(source, R.id.iv_mine_or_vip, "field 'ivMineOrVip'", ImageView.class);
    target.tvMineVipTime = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_time, "field 'tvMineVipTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mine_open_vip, "field 'btnMineOpenVip' and method 'onViewClicked'");
    target.btnMineOpenVip = Utils.castView(view, R.id.btn_mine_open_vip, "field 'btnMineOpenVip'", Button.class);
    btnMineOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound for clicks only, so the description names just the method;
    // no fragment field holds them.
    view = Utils.findRequiredView(source, R.id.iv_mine_set, "method 'onViewClicked'");
    ivMineSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_yue, "method 'onViewClicked'");
    tvMyYueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_cost, "method 'onViewClicked'");
    tvMyCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_dhm, "method 'onViewClicked'");
    tvMyDhmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_gift_record, "method 'onViewClicked'");
    tvMyGiftRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_kefu, "method 'onViewClicked'");
    tvMyKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_consult, "method 'onViewClicked'");
    tvMyConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_download, "method 'onViewClicked'");
    tvMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_evaluate, "method 'onViewClicked'");
    tvMyEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_collect, "method 'onViewClicked'");
    tvMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_activity, "method 'onViewClicked'");
    tvMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_zhengshu, "method 'onViewClicked'");
    tvMyZhengshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_year_paper, "method 'onViewClicked'");
    tvMyYearPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Teardown that runs once: target is read, checked and nulled before anything else, so a repeat
   * call throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    MainMineFrag2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets its late callbacks see that the view is gone.
    target.relMine = null;
    target.tvLoginRegister = null;
    target.relQuitLogin = null;
    target.relLogin = null;
    target.ivLoginPortrait = null;
    target.tvMineName = null;
    target.ivMineOrVip = null;
    target.tvMineVipTime = null;
    target.btnMineOpenVip = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // captures the fragment and the view would otherwise keep it reachable.
    tvMineLoginRegisterView.setOnClickListener(null);
    tvMineLoginRegisterView = null;
    ivMineLoginPortraitView.setOnClickListener(null);
    ivMineLoginPortraitView = null;
    btnMineOpenVipView.setOnClickListener(null);
    btnMineOpenVipView = null;
    ivMineSetView.setOnClickListener(null);
    ivMineSetView = null;
    tvMyYueView.setOnClickListener(null);
    tvMyYueView = null;
    tvMyCostView.setOnClickListener(null);
    tvMyCostView = null;
    tvMyDhmView.setOnClickListener(null);
    tvMyDhmView = null;
    tvMyGiftRecordView.setOnClickListener(null);
    tvMyGiftRecordView = null;
    tvMyKefuView.setOnClickListener(null);
    tvMyKefuView = null;
    tvMyConsultView.setOnClickListener(null);
    tvMyConsultView = null;
    tvMyDownloadView.setOnClickListener(null);
    tvMyDownloadView = null;
    tvMyEvaluateView.setOnClickListener(null);
    tvMyEvaluateView = null;
    tvMyCollectView.setOnClickListener(null);
    tvMyCollectView = null;
    tvMyActivityView.setOnClickListener(null);
    tvMyActivityView = null;
    tvMyZhengshuView.setOnClickListener(null);
    tvMyZhengshuView = null;
    // Last of the sixteen click views; every view given a listener in the constructor is cleared
    // here, so a new click view needs a line in both places.
    tvMyYearPaperView.setOnClickListener(null);
    tvMyYearPaperView = null;
  }
}
