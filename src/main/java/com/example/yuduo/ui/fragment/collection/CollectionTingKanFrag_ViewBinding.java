/*
 * Connects CollectionTingKanFrag's five view fields to views of its inflated layout and releases
 * them in unbind.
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

public class CollectionTingKanFrag_ViewBinding implements Unbinder {
  private CollectionTingKanFrag target;

  /**
   * Looks up each required view by id inside source and casts it to the field type. A missing id
   * or wrong view type fails here, naming the field in the message.
   */
  public CollectionTingKanFrag_ViewBinding(CollectionTingKanFrag target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  /**
   * Usable once: target is taken and cleared before the fields are nulled, so a repeated call
   * throws. Afterwards the fragment holds no view references.
   */
  @Override
  public void unbind() {
    CollectionTingKanFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
