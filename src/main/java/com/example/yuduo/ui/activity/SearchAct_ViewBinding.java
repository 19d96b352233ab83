/*
 * Connects SearchAct to its layout. The constructor looks up eight views by id, stores them in the
 * activity's fields, and routes clicks on the clear-history view to onViewClicked through a
 * debouncing listener. unbind reverses this by nulling each field and the listener, and it may run
 * only once.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAct_ViewBinding implements Unbinder {
  private SearchAct target;

  /**
   * Keeps the clear-history view so that unbind can remove its click listener.
   */
  private View view2131297158;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(final SearchAct target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist and be of the given type; the quoted field name is
    // used in the error when it is not.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tfl_hot = Utils.findRequiredViewAsType(source, R.id.tfl_hot, "field 'tfl_hot'", TagFlowLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvHistory'", RecyclerView.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_delall_sourch, "method 'onViewClicked'");
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tfl_hot = null;
    target.rvHistory = null;
    target.linRoot = null;
    target.nsl = null;
    target.linContent = null;
    target.tabLayout = null;
    target.viewPager = null;

    view2131297158.setOnClickListener(null);
    view2131297158 = null;
  }
}
