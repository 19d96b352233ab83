/*
 * Looks up HomeAllAct's root layout, title, tab bar and pager by id from a root view and stores
 * them in the activity's fields. It throws if any of them is missing or has the wrong type. unbind
 * clears the fields once and throws if it is repeated. No click listeners are bound, so unbind has
 * nothing to detach.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeAllAct_ViewBinding implements Unbinder {
  private HomeAllAct target;

  /**
   * Searches from the window's decor view, so the content view must be set before this binding is
   * created.
   */
  public HomeAllAct_ViewBinding(HomeAllAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeAllAct_ViewBinding(HomeAllAct target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeAllAct target = this.target;
    // The target field doubles as the bound flag, so a second unbind fails here before touching
    // any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
