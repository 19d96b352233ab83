/*
 * Binds ActivityListAct's tab strip and pager from a root view and sends taps on the title bar's
 * right image to its onViewClicked. That image is not stored on the activity; it is kept only
 * here, so that unbind can remove its listener.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ActivityListAct_ViewBinding implements Unbinder {
  private ActivityListAct target;

  private View imgRightView;

  public ActivityListAct_ViewBinding(ActivityListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListAct_ViewBinding(final ActivityListAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if either id is missing or belongs to a view of another class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
