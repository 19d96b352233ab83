/*
 * Fills ReaderChapterFrag's scroll view, header text and recycler fields from the layout and
 * clears them in unbind; no click listener is bound here.
 */
package com.example.yuduo.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ReaderChapterFrag_ViewBinding implements Unbinder {
  private ReaderChapterFrag target;

  @UiThread
  public ReaderChapterFrag_ViewBinding(ReaderChapterFrag target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or the view has another
    // type.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvUpdateProgress = Utils.findRequiredViewAsType(source, R.id.tv_update_progress, "field 'tvUpdateProgress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderChapterFrag target = this.target;
    // unbind may run only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its views after unbinding.
    target.nestedScrollView = null;
    target.tvUpdateProgress = null;
    target.recyclerView = null;
  }
}
