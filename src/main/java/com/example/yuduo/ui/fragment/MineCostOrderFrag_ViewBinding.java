/*
 * Connects MineCostOrderFrag's tab bar and pager fields to views in the inflated layout by id, and
 * throws if either view is missing or has a different type. unbind clears both fields and may run
 * only once.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MineCostOrderFrag_ViewBinding implements Unbinder {
  private MineCostOrderFrag target;

  public MineCostOrderFrag_ViewBinding(MineCostOrderFrag target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineCostOrderFrag target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
