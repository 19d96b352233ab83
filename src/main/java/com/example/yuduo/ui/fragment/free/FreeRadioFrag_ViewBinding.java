/*
 * Fills FreeRadioFrag's five annotated view fields with the views that have matching ids under the
 * given root, and clears them on unbind.
 */
package com.example.yuduo.ui.fragment.free;

import android.support.annotation.CallSuper;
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

public class FreeRadioFrag_ViewBinding implements Unbinder {
  /**
   * The target fragment; it becomes null once unbind has run, which is what the repeated-call
   * check tests.
   */
  private FreeRadioFrag target;

  /**
   * Throws when any of the five ids is missing from the layout or points to a view of another
   * type.
   */
  @UiThread
  public FreeRadioFrag_ViewBinding(FreeRadioFrag target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  /**
   * Nulls target before the fields so a second unbind throws. A subclass overriding this method
   * has to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreeRadioFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
