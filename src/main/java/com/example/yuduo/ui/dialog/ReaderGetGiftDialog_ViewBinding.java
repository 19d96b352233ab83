/*
 * Hooks the close icon, see-certificate and get-gift views of a ReaderGetGiftDialog layout to the
 * dialog's single onViewClicked handler, which switches on the clicked view's id. Each listener is
 * debouncing: a second click that arrives before the main thread re-enables clicks is dropped.
 * unbind clears the target, removes the three listeners and drops the view references.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ReaderGetGiftDialog_ViewBinding implements Unbinder {
  private ReaderGetGiftDialog target;

  private View imgCloseView;

  private View tvSeeCertificateView;

  private View tvGetGiftView;

  public ReaderGetGiftDialog_ViewBinding(ReaderGetGiftDialog target, View view) {
    this.target = target;

    View view1;
    // findRequiredView throws IllegalStateException with this description if the layout lacks the
    // id, so the layout must contain all three views.
    view1 = Utils.findRequiredView(view, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_see_certificate, "method 'onViewClicked'");
    tvSeeCertificateView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_get_gift, "method 'onViewClicked'");
    tvGetGiftView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes any later unbind fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvSeeCertificateView.setOnClickListener(null);
    tvSeeCertificateView = null;
    tvGetGiftView.setOnClickListener(null);
    tvGetGiftView = null;
  }
}
