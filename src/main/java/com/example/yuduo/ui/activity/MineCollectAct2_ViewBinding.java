/*
 * Looks up MineCollectAct2's container, title, tab strip and pager views in the given source view
 * and assigns them to the activity's fields, and unbind clears all four again. Each lookup is
 * required, so a layout missing any of the four ids makes the constructor throw before the
 * activity can use them.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MineCollectAct2_ViewBinding implements Unbinder {
  private MineCollectAct2 target;

  @UiThread
  public MineCollectAct2_ViewBinding(MineCollectAct2 target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectAct2_ViewBinding(MineCollectAct2 target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectAct2 target = this.target;
    // Throws on a second unbind. Afterwards the activity's view fields are null, which
    // updateTabBold checks for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
