/*
 * Wires the camera, gallery and cancel views of a TakePictureDialog layout to the dialog's
 * onViewClicked, which branches on the view id. Each listener is debouncing: a click arriving
 * before the main thread re-enables clicks is dropped. unbind reverses the wiring once and throws
 * on a repeat call.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class TakePictureDialog_ViewBinding implements Unbinder {
  private TakePictureDialog target;

  private View tvTakeCameraView;

  private View tvTakeGalleryView;

  private View tvCancelView;

  public TakePictureDialog_ViewBinding(TakePictureDialog target, View view) {
    this.target = target;

    View view1;
    // The description string appears in the IllegalStateException that findRequiredView throws
    // when the layout has no view with this id.
    view1 = Utils.findRequiredView(view, R.id.tv_take_camera, "method 'onViewClicked'");
    tvTakeCameraView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_take_gallery, "method 'onViewClicked'");
    tvTakeGalleryView = view1;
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
    // target is nulled before the views are released, so a second unbind stops here rather than
    // calling setOnClickListener on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTakeCameraView.setOnClickListener(null);
    tvTakeCameraView = null;
    tvTakeGalleryView.setOnClickListener(null);
    tvTakeGalleryView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
