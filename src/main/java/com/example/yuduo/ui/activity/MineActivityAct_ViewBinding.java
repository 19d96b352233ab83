/*
 * Binds MineActivityAct's tabLayout and viewPager by id, searching the decor view when only the
 * activity is given, and nulls both in unbind, which throws if it is called a second time.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

//我的活动
public class MineActivityAct_ViewBinding implements Unbinder {
  private MineActivityAct target;

  public MineActivityAct_ViewBinding(MineActivityAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineActivityAct_ViewBinding(MineActivityAct target, View source) {
    this.target = target;

    // A missing id or a view of another type makes these lookups throw with a message naming the
    // field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineActivityAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
