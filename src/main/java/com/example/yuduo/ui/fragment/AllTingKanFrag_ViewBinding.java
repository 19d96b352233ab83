/*
 * Looks up the fragment's views in the inflated layout by id and stores them in its fields. Clicks
 * on the img_top view are sent to the fragment's onViewClicked. The constructor does all of the
 * binding at once. unbind reverses it by nulling every field it set and removing the click
 * listener, and it may be called only once per instance.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class AllTingKanFrag_ViewBinding implements Unbinder {
  private AllTingKanFrag target;

  /**
   * Keeps the img_top view so unbind can detach its click listener. That listener holds a
   * reference to the fragment, so clearing it lets the fragment be released.
   */
  private View view2131296524;

  public AllTingKanFrag_ViewBinding(final AllTingKanFrag target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
    target.rvYearCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_year_list, "field 'rvYearCategory'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Fails with an exception naming the field and the method if the layout has no img_top view. A
    // missing id therefore shows up when the fragment binds, not on the first click.
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    view2131296524 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing a click on to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.m_empty_view = Utils.findRequiredViewAsType(source, R.id.m_empty_view, "field 'm_empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllTingKanFrag target = this.target;
    // A second unbind throws here, because the target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.nsl = null;
    target.rvCategory = null;
    target.rvYearCategory = null;
    target.rvList = null;
    target.imgTop = null;
    target.springView = null;
    target.m_empty_view = null;

    view2131296524.setOnClickListener(null);
    view2131296524 = null;
  }
}
