/*
 * Connects a ColumnListAct to its layout. It stores the tab strip and pager found by id in the
 * activity's fields and sends clicks on the right title icon to onViewClicked. unbind clears those
 * fields and the listener.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ColumnListAct_ViewBinding implements Unbinder {
  private ColumnListAct target;

  private View viewImgRight;

  @UiThread
  public ColumnListAct_ViewBinding(ColumnListAct target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnListAct_ViewBinding(final ColumnListAct target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // img_right gets only a click listener. It is kept in viewImgRight so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    viewImgRight = view;
    // A debouncing listener keeps a rapid double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListAct target = this.target;
    // A second call to unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
