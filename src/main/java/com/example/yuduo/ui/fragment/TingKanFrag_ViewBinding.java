/*
 * Binds the fragment's annotated fields to views looked up by id in the inflated layout. Clicks on
 * the year label and the back-to-top image are routed to onViewClicked. unbind reverses this by
 * nulling every field and removing both listeners, and a second call throws.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.liaoinstan.springview.widget.SpringView;

public class TingKanFrag_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a repeated unbind is detected.
   */
  private TingKanFrag target;

  /**
   * Holds the img_top view so unbind can remove its click listener.
   */
  private View view2131296524;

  /**
   * Holds the tv_category_year view so unbind can remove its click listener.
   */
  private View view2131297127;

  @UiThread
  public TingKanFrag_ViewBinding(final TingKanFrag target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", MZBannerView.class);
    target.tvTopBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_top_banner_num, "field 'tvTopBannerNum'", RadiusTextView.class);
    // Looked up as a plain View and then cast, because the same view also receives the click
    // listener below.
    view = Utils.findRequiredView(source, R.id.tv_category_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_category_year, "field 'tvYear'", TextView.class);
    view2131297127 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, then
    // forwards the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.m_empty_view = Utils.findRequiredViewAsType(source, R.id.m_empty_view, "field 'm_empty_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TingKanFrag target = this.target;
    // Throws if bindings were already cleared, so unbind must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references. Later fragment code that touches them, such
    // as bannerTop in onDestroy, must check for null.
    target.ll = null;
    target.nsl = null;
    target.rlBanner = null;
    target.bannerTop = null;
    target.tvTopBannerNum = null;
    target.tvYear = null;
    target.rvCategory = null;
    target.rvList = null;
    target.m_empty_view = null;
    target.imgTop = null;
    target.springView = null;

    // Removing the listeners drops their references to the fragment held through target.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
