/*
 * Binds KillListAct's tab bar, pager and ll fields from a root view, and attaches a debounced
 * click listener to that root which forwards to onViewClicked. unbind nulls the fields and removes
 * that listener, and it throws if called a second time.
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

public class KillListAct_ViewBinding implements Unbinder {
  private KillListAct target;

  public KillListAct_ViewBinding(KillListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillListAct_ViewBinding(final KillListAct target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has the wrong class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // the click listener is bound to the root view itself
    viewSource = source;
    // The listener is set on source itself, so a click anywhere on the root that no child consumes
    // reaches onViewClicked.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KillListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll = null;

    // Detaching the listener drops its reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }

  private View viewSource;
}
