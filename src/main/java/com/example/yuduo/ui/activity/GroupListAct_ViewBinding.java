/*
 * Connects GroupListAct's tabLayout, viewPager and ll fields to views found by id, and routes
 * clicks on the root view to onViewClicked; unbind reverses both. Construct it only after the
 * content view is set, because each lookup is required and throws if its id is missing.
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

public class GroupListAct_ViewBinding implements Unbinder {
  private GroupListAct target;

  private View viewSource;

  public GroupListAct_ViewBinding(GroupListAct target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  public GroupListAct_ViewBinding(final GroupListAct target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = source;
    viewSource = view;
    // The listener sits on the root view itself, so it gets clicks that no child consumes. The
    // debouncing base lets a quick double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupListAct target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
