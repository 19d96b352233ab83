/*
 * Binds TingKanDetailAct's view fields and click handlers to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity's decor view as that
 * root. Plain fields are looked up with findRequiredViewAsType. Seven views get a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked, which must tell
 * them apart by view id. Each of these seven views is also kept in its own field so unbind can
 * remove its listener.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;

public class TingKanDetailAct_ViewBinding implements Unbinder {
  private TingKanDetailAct target;

  private View view2131297118;

  private View view2131297116;

  private View view2131297211;

  private View view2131296519;

  private View view2131296520;

  private View view2131297354;

  private View view2131297136;

  @UiThread
  public TingKanDetailAct_ViewBinding(TingKanDetailAct target) {
    // Uses the whole window as root, so each id must be unique within the activity's view tree for
    // the right view to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TingKanDetailAct_ViewBinding(final TingKanDetailAct target, View source) {
    this.target = target;

    View view;
    // Both ll and mLoadView are cast to LoadView, so the views behind R.id.ll and R.id.m_load_view
    // must have that type or binding throws.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LoadView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    target.tvBookPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_book_publish_times, "field 'tvBookPublishTime'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", RCImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.iv_look_ = Utils.findRequiredViewAsType(source, R.id.iv_look_, "field 'iv_look_'", ImageView.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.commentRv, "field 'commentRv'", RecyclerView.class);
    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
    target.llRvComment = Utils.findRequiredViewAsType(source, R.id.ll_rv_comment, "field 'llRvComment'", LinearLayout.class);
    target.chapterRv = Utils.findRequiredViewAsType(source, R.id.chapter_recyclerView, "field 'chapterRv'", RecyclerView.class);
    // The same view lookup serves both a field and a click handler: the view is found once, cast
    // into tvBuyFriend, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_buy_friend, "field 'tvBuyFriend' and method 'onViewClicked'");
    target.tvBuyFriend = Utils.castView(view, R.id.tv_buy_friend, "field 'tvBuyFriend'", TextView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131297116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tv_huiyuan' and method 'onViewClicked'");
    target.tv_huiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tv_huiyuan'", TextView.class);
    view2131297211 = view;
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
    // img_right and img_rightLeft have only click handlers and no activity field, so the binding
    // keeps the only reference to them.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rightLeft, "method 'onViewClicked'");
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_send and tv_comment_more also have only click handlers; all seven handlers call the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131297354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    view2131297136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TingKanDetailAct target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the activity is set back to null, so the activity code must not touch
    // these views after unbind.
    target.ll = null;
    target.mLoadView = null;
    target.nsl = null;
    target.tvTitle = null;
    target.tvBookTitle = null;
    target.tvBookPublishTime = null;
    target.tvBrief = null;
    target.ivImg = null;
    target.webView = null;
    target.iv_look_ = null;
    target.commentRv = null;
    target.tvCommentEmpty = null;
    target.llRvComment = null;
    target.chapterRv = null;
    target.tvBuyFriend = null;
    target.tvBuy = null;
    target.tv_huiyuan = null;
    target.rlBuy = null;
    target.rlComment = null;
    target.edtEvaluate = null;
    target.tvBottomPrice = null;
    target.tvOldPrice = null;

    // Removing each listener drops its reference to the activity, which the listeners capture as
    // target.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297116.setOnClickListener(null);
    view2131297116 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
  }
}
