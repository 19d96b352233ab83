/*
 * Connects ChildrenInfoAct to its layout with ButterKnife. It looks up the recycler view by id and
 * type, and it routes taps on tv_right and tv_save through debouncing listeners to the activity's
 * onViewClicked. It keeps both clickable views so that unbind can detach their listeners and drop
 * every reference it set.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ChildrenInfoAct_ViewBinding implements Unbinder {
  private ChildrenInfoAct target;

  private View viewTvRight;

  private View viewTvSave;

  @UiThread
  public ChildrenInfoAct_ViewBinding(ChildrenInfoAct target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenInfoAct_ViewBinding(final ChildrenInfoAct target, View source) {
    this.target = target;

    View view;
    // The lookup checks that the view exists and has the RecyclerView type before assigning the
    // activity's field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewTvSave = view;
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
    ChildrenInfoAct target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
