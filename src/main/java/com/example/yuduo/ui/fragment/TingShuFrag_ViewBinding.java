/*
 * Connects TingShuFrag to its layout. The constructor finds each required view by id in source,
 * stores it in the fragment's fields, and hooks five clickable views to the fragment's single
 * onViewClicked. unbind undoes all of this exactly once: it nulls the fragment's view fields and
 * removes the listeners.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.liaoinstan.springview.widget.SpringView;

public class TingShuFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value is how a second unbind call is detected.
   */
  private TingShuFrag target;

  /**
   * The clickable views are kept here so that unbind can remove their click listeners.
   */
  private View imgTopView;
  private View tvHotBookView;
  private View tvRecommendBookView;
  private View tvPressBookView;
  private View tvAllCategoryView;

  public TingShuFrag_ViewBinding(final TingShuFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", MZBannerView.class);
    target.tvTopBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_top_banner_num, "field 'tvTopBannerNum'", RadiusTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_top is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    imgTopView = view;
    // Each listener forwards to onViewClicked, which tells the views apart by id.
    // DebouncingOnClickListener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // This view and the next three have no field in the fragment; only their click listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.tv_hot_book, "method 'onViewClicked'");
    tvHotBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommend_book, "method 'onViewClicked'");
    tvRecommendBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_press_book, "method 'onViewClicked'");
    tvPressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_category, "method 'onViewClicked'");
    tvAllCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TingShuFrag target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the fragment no longer holds the view tree; fragment code that
    // runs later sees null.
    target.ll = null;
    target.rlBanner = null;
    target.nsl = null;
    target.bannerTop = null;
    target.tvTopBannerNum = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;

    // The listeners are removed too, because each anonymous listener captures the fragment.
    imgTopView.setOnClickListener(null);
    imgTopView = null;
    tvHotBookView.setOnClickListener(null);
    tvHotBookView = null;
    tvRecommendBookView.setOnClickListener(null);
    tvRecommendBookView = null;
    tvPressBookView.setOnClickListener(null);
    tvPressBookView = null;
    tvAllCategoryView.setOnClickListener(null);
    tvAllCategoryView = null;
  }
}
