/*
 * Fills the column fragment's five package-visible view fields from the layout by id, and nulls
 * them on unbind.
 */
package com.example.yuduo.ui.fragment.book.browse;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class BrowseRecordColumnFrag_ViewBinding implements Unbinder {
  private BrowseRecordColumnFrag target;

  public BrowseRecordColumnFrag_ViewBinding(BrowseRecordColumnFrag target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    // Each call fails immediately when the view with that id is missing or has another type,
    // naming the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BrowseRecordColumnFrag target = this.target;
    // Calling unbind a second time throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
