/*
 * Wires the views of the electronic-edition detail layout into the fields of ElectronDetailAct and
 * sends clicks on seven views to the activity's single onViewClicked handler. The constructor
 * looks up each view by id under a root view and casts it to the field's type; a missing or
 * mistyped view makes the lookup throw, naming the field in the message. Views that got a listener
 * are also kept in this object's own fields so unbind can detach them later. unbind reverses the
 * binding and works once; a second call throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

/**
 * @description 电子版详情
 */
public class ElectronDetailAct_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a repeated unbind is detected.
   */
  private ElectronDetailAct target;

  /**
   * Each of these seven view fields holds a view that got a click listener, so unbind can clear
   * that listener. The img_right, img_rightLeft, tv_send and tv_comment_more views have no field
   * on the activity and are reachable only here.
   */
  private View tvBuyFriendView;

  private View tvBuyView;

  private View tvHuiyuanView;

  private View imgRightView;

  private View imgRightLeftView;

  private View tvSendView;

  private View tvCommentMoreView;

  public ElectronDetailAct_ViewBinding(ElectronDetailAct target) {
    // Uses the window's decor view as the root, so every id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronDetailAct_ViewBinding(final ElectronDetailAct target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call finds the id under source and casts it. The quoted text is
    // used only in the error message when the view is missing or of the wrong type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tv_buy_alert = Utils.findRequiredViewAsType(source, R.id.tv_buy_alert, "field 'tv_buy_alert'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvElectronTitle = Utils.findRequiredViewAsType(source, R.id.tv_electron_title, "field 'tvElectronTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.iv_look_ = Utils.findRequiredViewAsType(source, R.id.iv_look_, "field 'iv_look_'", ImageView.class);
    target.chapterRv = Utils.findRequiredViewAsType(source, R.id.chapter_recyclerView, "field 'chapterRv'", RecyclerView.class);
    target.llRvChapter = Utils.findRequiredViewAsType(source, R.id.ll_rv_chapter, "field 'llRvChapter'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
    target.llRvComment = Utils.findRequiredViewAsType(source, R.id.ll_rv_comment, "field 'llRvComment'", LinearLayout.class);
    // Views that are both a field and a click source are found once with findRequiredView and then
    // cast separately. This lets the same View object take the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_buy_friend, "field 'tvBuyFriend' and method 'onViewClicked'");
    target.tvBuyFriend = Utils.castView(view, R.id.tv_buy_friend, "field 'tvBuyFriend'", TextView.class);
    tvBuyFriendView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before it calls
    // doClick, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through unchanged, and onViewClicked tells the
        // buttons apart by their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tv_huiyuan' and method 'onViewClicked'");
    target.tv_huiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    tvHuiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // Only a listener is set here, with no field assignment, which is why the error text names
    // just the method.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rightLeft, "method 'onViewClicked'");
    imgRightLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    tvCommentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronDetailAct target = this.target;
    // A second unbind finds target already null and fails at once instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so any later unbind call hits the guard
    // above.
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.ll = null;
    target.nsl = null;
    target.tv_buy_alert = null;
    target.tvTitle = null;
    target.tvElectronTitle = null;
    target.webView = null;
    target.iv_look_ = null;
    target.chapterRv = null;
    target.llRvChapter = null;
    target.recyclerView = null;
    target.tvCommentEmpty = null;
    target.llRvComment = null;
    target.tvBuyFriend = null;
    target.tvBuy = null;
    target.tv_huiyuan = null;
    target.rlBuy = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.tvBottomPrice = null;
    target.tvOldPrice = null;

    // The listener is removed before the reference is dropped. Otherwise the view would keep a
    // listener that calls back into the activity.
    tvBuyFriendView.setOnClickListener(null);
    tvBuyFriendView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvHuiyuanView.setOnClickListener(null);
    tvHuiyuanView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgRightLeftView.setOnClickListener(null);
    imgRightLeftView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvCommentMoreView.setOnClickListener(null);
    tvCommentMoreView = null;
  }
}
