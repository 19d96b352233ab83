/*
 * Assigns the five views of the course fragment's layout to its fields by id, and clears them
 * again on unbind.
 */
package com.example.yuduo.ui.fragment.collection;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class CollectionCourseFrag_ViewBinding implements Unbinder {
  private CollectionCourseFrag target;

  public CollectionCourseFrag_ViewBinding(CollectionCourseFrag target, View source) {
    this.target = target;

    // Each call throws if the id is missing from source or the view has a different type, and the
    // quoted field name is used in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CollectionCourseFrag target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than clearing them
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
