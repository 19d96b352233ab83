/*
 * Wires the share and cancel views of a PayFriendSuccessDialog layout to the dialog's
 * onViewClicked, and later detaches them. The constructor looks up each view in the given root,
 * stores it and gives it a debouncing click listener. unbind clears the target first, then removes
 * both listeners and drops the stored views, so it can succeed only once.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class PayFriendSuccessDialog_ViewBinding implements Unbinder {
  private PayFriendSuccessDialog target;

  private View tvShareView;

  private View tvCancelView;

  public PayFriendSuccessDialog_ViewBinding(PayFriendSuccessDialog target, View view) {
    this.target = target;

    View view1;
    view1 = Utils.findRequiredView(view, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
