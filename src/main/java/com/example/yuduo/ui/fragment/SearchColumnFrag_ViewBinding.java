/*
 * Butter Knife binding for SearchColumnFrag: the constructor fills the fragment's list and
 * empty-image fields from the source view, and unbind drops those references again. Each binding
 * may be unbound once.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

/**
 * Binds the result list and the empty image of this search tab.
 */
public class SearchColumnFrag_ViewBinding implements Unbinder {
  private SearchColumnFrag target;

  public SearchColumnFrag_ViewBinding(final SearchColumnFrag target, View source) {
    this.target = target;

    // Binding fails at once if the layout lacks either id or a view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchColumnFrag target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgEmpty = null;
  }
}
