/*
 * Wires the three choice buttons in ChoiceChildrenAct's layout to its onViewClicked through
 * debouncing click listeners. It keeps each view so that unbind can remove the listener and drop
 * the reference. It assigns no fields of the activity and only sets up click routing.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ChoiceChildrenAct_ViewBinding implements Unbinder {
  private ChoiceChildrenAct target;

  private View viewTvOne;

  private View viewTvTwo;

  private View viewTvMore;

  @UiThread
  public ChoiceChildrenAct_ViewBinding(ChoiceChildrenAct target) {
    // Looks the ids up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceChildrenAct_ViewBinding(final ChoiceChildrenAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, so all three buttons must be
    // present. The quoted text is used only to describe the failure.
    view = Utils.findRequiredView(source, R.id.tv_one, "method 'onViewClicked'");
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "method 'onViewClicked'");
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
