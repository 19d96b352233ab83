/*
 * Finds four views of FreeSubscribeAct's layout and assigns them to its fields. No click listeners
 * are set, so unbind only nulls those fields; a second unbind throws IllegalStateException.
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

/**
 * @description 免费订阅
 */
public class FreeSubscribeAct_ViewBinding implements Unbinder {
  private FreeSubscribeAct target;

  public FreeSubscribeAct_ViewBinding(FreeSubscribeAct target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public FreeSubscribeAct_ViewBinding(FreeSubscribeAct target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in the message.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FreeSubscribeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind call fails at the guard
    // above.
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
