/*
 * Connects MineZiXunAct to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields and sends clicks on rl_zixun and tv_right to onViewClicked; unbind reverses
 * all of it. Binding fails if a required id is absent from the layout.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.NoSwipeViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MineZiXunAct_ViewBinding implements Unbinder {
  private MineZiXunAct target;

  private View rlZixunView;

  private View tvRightView;

  public MineZiXunAct_ViewBinding(MineZiXunAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineZiXunAct_ViewBinding(final MineZiXunAct target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoSwipeViewPager.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_zixun, "field 'rlZixun' and method 'onViewClicked'");
    target.rlZixun = Utils.castView(view, R.id.rl_zixun, "field 'rlZixun'", RelativeLayout.class);
    rlZixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right only gets a click listener; no field is assigned for it here.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineZiXunAct target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.rl = null;
    target.rlZixun = null;

    // The saved view references let the listeners be removed even though the fields above are
    // already null.
    rlZixunView.setOnClickListener(null);
    rlZixunView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
