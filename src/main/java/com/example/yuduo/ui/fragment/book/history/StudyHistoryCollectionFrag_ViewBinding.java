/*
 * Connects the collection history layout to the fragment's view fields. The constructor finds each
 * id in the source view and assigns it with a type check, and unbind clears them again.
 * findRequiredViewAsType throws if an id is missing or the view has another type, so all six views
 * must exist in the layout.
 */
package com.example.yuduo.ui.fragment.book.history;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.liaoinstan.springview.widget.SpringView;

public class StudyHistoryCollectionFrag_ViewBinding implements Unbinder {
  private StudyHistoryCollectionFrag target;

  public StudyHistoryCollectionFrag_ViewBinding(StudyHistoryCollectionFrag target,
      View source) {
    this.target = target;

    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    StudyHistoryCollectionFrag target = this.target;
    // A binding can be unbound only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, any fragment code that runs after unbind, such as a late
    // callback, sees null views.
    target.mLoadView = null;
    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
