/*
 * Finds calendarView and tvMonth in the given root view and routes clicks on tv_right to
 * onViewClicked through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls
 * the fields, removes the click listener and throws if called a second time.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.haibin.calendarview.CalendarView;

public class ActivityDateAct_ViewBinding implements Unbinder {
  private ActivityDateAct target;

  /**
   * Kept so unbind can remove the click listener it was given.
   */
  private View viewTvRight;

  public ActivityDateAct_ViewBinding(ActivityDateAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityDateAct_ViewBinding(final ActivityDateAct target, View source) {
    this.target = target;

    View view;
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityDateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.tvMonth = null;

    // The listener is cleared so the view no longer calls back into the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
