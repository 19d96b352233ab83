/*
 * Connects ReaderPosterAct's layout to the activity. The constructor finds six views by id, stores
 * them in the activity's fields, and wires the tv_save view to onViewClicked. tv_save is bound
 * only for its click, not to a field, so it is held here so unbind can remove its listener. unbind
 * nulls those fields and the listener once; calling it again throws.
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

public class ReaderPosterAct_ViewBinding implements Unbinder {
  private ReaderPosterAct target;

  private View view2131297349;

  /**
   * Binds against the window's decor view, so the activity's content view must exist first.
   */
  public ReaderPosterAct_ViewBinding(ReaderPosterAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderPosterAct_ViewBinding(final ReaderPosterAct target, View source) {
    this.target = target;

    View view;
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", RCImageView.class);
    target.tvLearnDays = Utils.findRequiredViewAsType(source, R.id.tv_learn_days, "field 'tvLearnDays'", TextView.class);
    target.ivErWeiMa = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'ivErWeiMa'", ImageView.class);
    // If the tv_save id is missing, the lookup throws at bind time with a message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297349 = view;
    // Debouncing ignores rapid repeat taps, so a burst of taps on tv_save closes the screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderPosterAct target = this.target;
    // A cleared target means unbind already ran, and a repeat call fails here before anything else
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvBrief = null;
    target.tvNick = null;
    target.imgPortrait = null;
    target.tvLearnDays = null;
    target.ivErWeiMa = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}
