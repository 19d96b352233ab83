/*
 * Binds a ReaderClockDialog to its inflated view: it stores the message TextView in the dialog and
 * sends clicks on the close icon and the yes button to the dialog's onViewClicked, which tells
 * them apart by view id. unbind undoes this in one pass and refuses a second call.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ReaderClockDialog_ViewBinding implements Unbinder {
  private ReaderClockDialog target;

  private View imgCloseView;

  private View tvYesView;

  public ReaderClockDialog_ViewBinding(ReaderClockDialog target, View view) {
    this.target = target;

    View view1;
    // This field is set before any listener, so the dialog's tvMsg is usable as soon as this
    // constructor returns; a missing or wrongly typed view throws IllegalStateException.
    target.tvMsg = Utils.findRequiredViewAsType(view, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_yes, "method 'onViewClicked'");
    tvYesView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderClockDialog target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
