/*
 * Fills the five view fields of BrowseRecordTingShuFrag from the inflated layout by id, and clears
 * them again on unbind.
 */
package com.example.yuduo.ui.fragment.book.browse;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class BrowseRecordTingShuFrag_ViewBinding implements Unbinder {
  private BrowseRecordTingShuFrag target;

  @UiThread
  public BrowseRecordTingShuFrag_ViewBinding(BrowseRecordTingShuFrag target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BrowseRecordTingShuFrag target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding onto views after they are torn down.
    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
