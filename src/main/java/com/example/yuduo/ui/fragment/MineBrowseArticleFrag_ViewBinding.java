/*
 * Looks up the list view by the shared recyclerView id, assigns it to the fragment, and nulls the
 * assignment on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineBrowseArticleFrag_ViewBinding implements Unbinder {
  private MineBrowseArticleFrag target;

  public MineBrowseArticleFrag_ViewBinding(final MineBrowseArticleFrag target, View source) {
    this.target = target;

    target.rvMineLiuLanArticle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvMineLiuLanArticle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineBrowseArticleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the view field, so a repeated call hits the null check above and
    // throws instead of clearing twice.
    this.target = null;

    target.rvMineLiuLanArticle = null;
  }
}
