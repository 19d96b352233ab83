/*
 * Binds ReaderDaySignAct's view fields to views in its layout and wires the tv_save click,
 * following ButterKnife's Unbinder contract. The constructor looks up each id and keeps the
 * tv_save view so that unbind can later detach its listener. unbind nulls every bound field and
 * may succeed only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;

public class ReaderDaySignAct_ViewBinding implements Unbinder {
  private ReaderDaySignAct target;

  private View viewTvSave;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public ReaderDaySignAct_ViewBinding(ReaderDaySignAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderDaySignAct_ViewBinding(final ReaderDaySignAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, using the
    // quoted description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", RCImageView.class);
    target.tvLearnDays = Utils.findRequiredViewAsType(source, R.id.tv_learn_days, "field 'tvLearnDays'", TextView.class);
    target.ivErWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErWeiMa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one is
    // handled, so finish() is not called twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderDaySignAct target = this.target;
    // Clearing target below makes a second unbind call fail here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.img = null;
    target.tvBrief = null;
    target.tvNick = null;
    target.imgPortrait = null;
    target.tvLearnDays = null;
    target.ivErWeiMa = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
