/*
 * Wires ReaderCardAct's views to its fields and its save button's clicks to onViewClicked, then
 * undoes both on unbind. The constructor looks up each view under the given root and writes it
 * straight into the activity's package-visible fields. unbind nulls those fields and removes the
 * click listener, and it can run only once per binding.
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

public class ReaderCardAct_ViewBinding implements Unbinder {
  private ReaderCardAct target;

  private View viewTvSave;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set before
   * this is called.
   */
  public ReaderCardAct_ViewBinding(ReaderCardAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderCardAct_ViewBinding(final ReaderCardAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view is not of the
    // given type; the quoted text names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvBriefBottom = Utils.findRequiredViewAsType(source, R.id.tv_brief_bottom, "field 'tvBriefBottom'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", RCImageView.class);
    target.tvLearnDays = Utils.findRequiredViewAsType(source, R.id.tv_learn_days, "field 'tvLearnDays'", TextView.class);
    target.ivErWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErWeiMa'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    // Kept only so that unbind can detach the listener.
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderCardAct target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.img = null;
    target.tvBrief = null;
    target.tvBriefBottom = null;
    target.tvNick = null;
    target.imgPortrait = null;
    target.tvLearnDays = null;
    target.ivErWeiMa = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
