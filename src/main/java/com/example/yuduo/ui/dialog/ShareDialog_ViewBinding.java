/*
 * Attaches the five clickable views of the share-sheet layout, four platforms and cancel, to
 * ShareDialog's onViewClicked, which picks the platform from the clicked view's id. Each view gets
 * its own debouncing listener and is kept in a field so that unbind can detach it. unbind can run
 * only once: it nulls the target, then clears each listener and reference.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View tvWechatView;

  private View tvFriendsView;

  private View tvSinaView;

  private View tvQqView;

  private View tvCancelView;

  public ShareDialog_ViewBinding(ShareDialog target, View view) {
    this.target = target;

    View view1;
    // Lookups run in a fixed order with one reused local. If an id is absent, findRequiredView
    // throws IllegalStateException, and the views wired before it keep their listeners.
    view1 = Utils.findRequiredView(view, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechatView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_friends, "method 'onViewClicked'");
    tvFriendsView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_sina, "method 'onViewClicked'");
    tvSinaView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_qq, "method 'onViewClicked'");
    tvQqView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel view uses the same handler as the platforms; ShareDialog cancels and then
    // dismisses for this id.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting a null listener removes the binding's callback, so the view no longer holds a path
    // back to the dialog.
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    tvFriendsView.setOnClickListener(null);
    tvFriendsView = null;
    tvSinaView.setOnClickListener(null);
    tvSinaView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
