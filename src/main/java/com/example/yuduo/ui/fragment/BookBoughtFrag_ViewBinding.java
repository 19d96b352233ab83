/*
 * Finds the purchase list layout's views by id and stores them in BookBoughtFrag's fields; no
 * click listeners are set here. unbind nulls those fields and throws if called twice.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class BookBoughtFrag_ViewBinding implements Unbinder {
  private BookBoughtFrag target;

  /**
   * Each lookup throws if its id is missing or the view has a different type, so a mismatched
   * layout fails when the fragment binds.
   */
  public BookBoughtFrag_ViewBinding(BookBoughtFrag target, View source) {
    this.target = target;

    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    BookBoughtFrag target = this.target;
    // The target is cleared first, so a repeat call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the views lets them be collected once the fragment's view is gone.
    target.rlSearch = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
