/*
 * Connects MineZiXunDetailAct to its layout. The constructor finds each annotated view by id,
 * casts it to the field's type and stores it in the activity, and wires clicks from four views to
 * the activity's single onViewClicked handler; unbind clears every field and listener. Binding
 * fails if an id is missing from the layout or its view has the wrong type.
 */
package com.example.yuduo.ui.activity;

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
import com.gcssloop.widget.RCImageView;

public class MineZiXunDetailAct_ViewBinding implements Unbinder {
  private MineZiXunDetailAct target;

  /**
   * Each view with a click listener is also kept here, so unbind can remove its listener after the
   * activity fields are set to null.
   */
  private View tvZiXunReplyView;

  private View ivHotZanView;

  private View rlZixunView;

  private View llZanView;

  public MineZiXunDetailAct_ViewBinding(MineZiXunDetailAct target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public MineZiXunDetailAct_ViewBinding(final MineZiXunDetailAct target, View source) {
    this.target = target;

    target.ivZiXunDetail = Utils.findRequiredViewAsType(source, R.id.iv_ziXun_detail, "field 'ivZiXunDetail'", RCImageView.class);
    target.tvZiXunDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_ziXun_detail_title, "field 'tvZiXunDetailTitle'", TextView.class);
    target.tvZiXunDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_ziXun_detail_time, "field 'tvZiXunDetailTime'", TextView.class);
    target.rvZiXunDetail = Utils.findRequiredViewAsType(source, R.id.rv_ziXun_detail, "field 'rvZiXunDetail'", RecyclerView.class);
    target.rv_zixun_im = Utils.findRequiredViewAsType(source, R.id.rv_zixun_im, "field 'rv_zixun_im'", RecyclerView.class);
    // The reply input is stored in a field but gets no listener; only tv_ziXun_reply, iv_hot_zan,
    // rl_zixun and ll_zan are clickable through this binding.
    target.etZiXunReply = Utils.findRequiredViewAsType(source, R.id.et_ziXun_reply, "field 'etZiXunReply'", EditText.class);
    View view;
    // For clickable views the plain view is found first and then cast for the field, so the same
    // object serves as both the field and the saved listener reference.
    view = Utils.findRequiredView(source, R.id.tv_ziXun_reply, "field 'tvZiXunReply' and method 'onViewClicked'");
    target.tvZiXunReply = Utils.castView(view, R.id.tv_ziXun_reply, "field 'tvZiXunReply'", TextView.class);
    tvZiXunReplyView = view;
    // DebouncingOnClickListener filters out rapid repeat taps, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_zan, "field 'ivHotZan' and method 'onViewClicked'");
    target.ivHotZan = Utils.castView(view, R.id.iv_hot_zan, "field 'ivHotZan'", ImageView.class);
    ivHotZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHotContent = Utils.findRequiredViewAsType(source, R.id.iv_hot_content, "field 'ivHotContent'", ImageView.class);
    target.wvHotTitle = Utils.findRequiredViewAsType(source, R.id.wv_hot_title, "field 'wvHotTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zixun, "field 'rlZixun' and method 'onViewClicked'");
    target.rlZixun = Utils.castView(view, R.id.rl_zixun, "field 'rlZixun'", RelativeLayout.class);
    rlZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // ll_zan and iv_hot_zan both lead to the same like toggle in the activity, so either one
    // switches the like state.
    view = Utils.findRequiredView(source, R.id.ll_zan, "field 'll_zan' and method 'onViewClicked'");
    target.ll_zan = Utils.castView(view, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineZiXunDetailAct target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null, so the activity no longer holds these views after
    // unbinding.
    target.ivZiXunDetail = null;
    target.tvZiXunDetailTitle = null;
    target.tvZiXunDetailTime = null;
    target.rvZiXunDetail = null;
    target.rv_zixun_im = null;
    target.etZiXunReply = null;
    target.tvZiXunReply = null;
    target.ivHotZan = null;
    target.ivHotContent = null;
    target.wvHotTitle = null;
    target.rlZixun = null;
    target.rl = null;
    target.tv_count = null;
    target.ll_zan = null;

    tvZiXunReplyView.setOnClickListener(null);
    tvZiXunReplyView = null;
    ivHotZanView.setOnClickListener(null);
    ivHotZanView = null;
    rlZixunView.setOnClickListener(null);
    rlZixunView = null;
    llZanView.setOnClickListener(null);
    llZanView = null;
  }
}
