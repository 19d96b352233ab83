/*
 * Looks up the five views of KillTingKanFrag's layout by id and stores them in the fragment's
 * package-visible fields, then clears those fields on unbind. The constructor must run on the
 * inflated view before the fragment uses the fields, and unbind succeeds only once.
 */
package com.example.yuduo.ui.fragment.kill;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class KillTingKanFrag_ViewBinding implements Unbinder {
  /**
   * Set when binding and cleared by unbind; null means unbind already ran.
   */
  private KillTingKanFrag target;

  /**
   * A lookup throws, naming the field, when its id is absent or its view has another type, so a
   * layout missing any of these ids fails to bind.
   */
  public KillTingKanFrag_ViewBinding(KillTingKanFrag target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    KillTingKanFrag target = this.target;
    // A repeated unbind throws here, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
