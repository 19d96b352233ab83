/*
 * Wires the course list screen's views to CourseListAct. The constructor looks up the sliding tab
 * layout, view pager and container by id in the source view and assigns them to the activity's
 * fields. It also routes clicks on the right-hand image to onViewClicked. unbind must run once
 * afterwards to drop those references.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class CourseListAct_ViewBinding implements Unbinder {
  private CourseListAct target;

  private View imgRightView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public CourseListAct_ViewBinding(CourseListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseListAct_ViewBinding(final CourseListAct target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListAct target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
