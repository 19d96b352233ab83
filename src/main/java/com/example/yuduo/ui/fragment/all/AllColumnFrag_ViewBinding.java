/*
 * Binds AllColumnFrag's view fields: the constructor finds each required view in the inflated
 * layout, casts it to the field's type and stores it on the fragment, and routes clicks on img_top
 * to onViewClicked; unbind undoes all of it.
 */
package com.example.yuduo.ui.fragment.all;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class AllColumnFrag_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AllColumnFrag target;

  /**
   * Kept apart so unbind can detach the click listener even after target.imgTop is cleared.
   */
  private View imgTopView;

  /**
   * Every lookup is required: an id missing from source, or a view of another type, makes Butter
   * Knife throw instead of leaving a null field. img_top is found once as a plain View so one
   * instance gets both the cast field and the listener.
   */
  @UiThread
  public AllColumnFrag_ViewBinding(final AllColumnFrag target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    imgTopView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap starts one scroll
    // to top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.m_empty_view = Utils.findRequiredViewAsType(source, R.id.m_empty_view, "field 'm_empty_view'", LinearLayout.class);
  }

  /**
   * Nulls every bound field and removes the click listener so the fragment stops holding its
   * views; a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllColumnFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.nsl = null;
    target.rvCategory = null;
    target.rvList = null;
    target.imgTop = null;
    target.springView = null;
    target.m_empty_view = null;

    imgTopView.setOnClickListener(null);
    imgTopView = null;
  }
}
