/*
 * Connects CollectionListAct to its layout: each bound view is found by id and stored in the
 * activity's fields, and clicks on the top and right images are sent to onViewClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.example.yuduo.ui.activity;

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

public class CollectionListAct_ViewBinding implements Unbinder {
  private CollectionListAct target;

  /**
   * The click targets are kept here so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View imgTopClickView;
  private View imgRightClickView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set when this
   * runs.
   */
  public CollectionListAct_ViewBinding(CollectionListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectionListAct_ViewBinding(final CollectionListAct target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // imgTop is both a field and a click target, so it is looked up once and the same view is used
    // for both.
    view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
    target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
    imgTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // img_right is only a click target here; no activity field is set from it.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectionListAct target = this.target;
    // A second unbind fails fast because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.nsl = null;
    target.rvCategory = null;
    target.rvList = null;
    target.imgTop = null;
    target.springView = null;

    imgTopClickView.setOnClickListener(null);
    imgTopClickView = null;
    imgRightClickView.setOnClickListener(null);
    imgRightClickView = null;
  }
}
