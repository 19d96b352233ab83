/*
 * Binds a SevenDaysVipDialog to its layout: tvResult and tvDone become fields on the dialog, and
 * taps on tvDone reach onViewClicked through a debouncing listener. unbind clears both fields and
 * the listener, and it can succeed only once.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class SevenDaysVipDialog_ViewBinding implements Unbinder {
  private SevenDaysVipDialog target;

  private View tvDoneClickView;

  public SevenDaysVipDialog_ViewBinding(final SevenDaysVipDialog target, View view) {
    this.target = target;

    View view1;
    target.tvResult = Utils.findRequiredViewAsType(view, R.id.tv_result, "field 'tvResult'", TextView.class);
    // One lookup serves both the tvDone field and its click listener. castView then throws
    // IllegalStateException if the view is not a RadiusTextView.
    view1 = Utils.findRequiredView(view, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view1, R.id.tv_done, "field 'tvDone'", RadiusTextView.class);
    tvDoneClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SevenDaysVipDialog target = this.target;
    // A repeated unbind stops here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvDone = null;
    tvDoneClickView.setOnClickListener(null);
    tvDoneClickView = null;
  }
}
