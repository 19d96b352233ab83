/*
 * Binds ActivityIndexUrl's image and countdown button from a root view and sends taps on both to
 * its onViewClicked, which tells them apart by id. unbind nulls the activity's two fields,
 * detaches both listeners and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ActivityIndexUrl_ViewBinding implements Unbinder {
  private ActivityIndexUrl target;

  private View ivView;

  private View btCountDownView;

  public ActivityIndexUrl_ViewBinding(ActivityIndexUrl target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both ids are required. A missing view, or one of the wrong class, throws here with a message
   * naming the field.
   */
  public ActivityIndexUrl_ViewBinding(final ActivityIndexUrl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_count_down, "field 'btCountDown' and method 'onViewClicked'");
    target.btCountDown = Utils.castView(view, R.id.bt_count_down, "field 'btCountDown'", Button.class);
    btCountDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityIndexUrl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.iv = null;
    target.btCountDown = null;

    // Detaching the listeners stops a late tap from starting navigation or a new activity after
    // unbind.
    ivView.setOnClickListener(null);
    ivView = null;
    btCountDownView.setOnClickListener(null);
    btCountDownView = null;
  }
}
