/*
 * Connects the ReaderListAct layout to that activity's view fields and sends taps on img_top to
 * its onViewClicked method. The constructor looks up each required view by id under the given root
 * and casts it to the field's type. It also keeps the clickable view, so unbind can detach its
 * listener later. unbind clears the activity's fields and that listener, and it may succeed only
 * once.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderListAct_ViewBinding implements Unbinder {
  private ReaderListAct target;

  private View view2131296524;

  /**
   * With no root given, the binding uses the activity window's decor view, so the content view
   * must already be set.
   */
  public ReaderListAct_ViewBinding(ReaderListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderListAct_ViewBinding(final ReaderListAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time, with a message naming the field, if the id is missing or
    // the view has another type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", MZBannerView.class);
    target.tvTopBannerNum = Utils.findRequiredViewAsType(source, R.id.tv_top_banner_num, "field 'tvTopBannerNum'", RadiusTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_top is both a field and a click source, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    view2131296524 = view;
    // The debouncing listener ignores taps that come in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ReaderListAct target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.tvTitle = null;
    target.rlBanner = null;
    target.bannerTop = null;
    target.tvTopBannerNum = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
