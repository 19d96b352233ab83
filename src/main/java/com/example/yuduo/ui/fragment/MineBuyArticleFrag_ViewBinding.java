/*
 * Looks up the fragment's RecyclerView by id recyclerView when created, and drops it again on
 * unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBuyArticleFrag_ViewBinding implements Unbinder {
  private MineBuyArticleFrag target;

  public MineBuyArticleFrag_ViewBinding(final MineBuyArticleFrag target, View source) {
    this.target = target;

    target.rvMineBuyArticle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineBuyArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBuyArticleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no reference to the list until a new binding is created.
    target.rvMineBuyArticle = null;
  }
}
