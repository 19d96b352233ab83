/*
 * Binds six views of a StudyHistoryColumnFrag into its fields by id and releases them again. The
 * constructor looks up each id under the source view, casts it to the field's type, and keeps the
 * fragment as target. unbind nulls the same six fields and drops the target, so it can run only
 * once per binding.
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

public class StudyHistoryColumnFrag_ViewBinding implements Unbinder {
  private StudyHistoryColumnFrag target;

  public StudyHistoryColumnFrag_ViewBinding(StudyHistoryColumnFrag target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view has another
    // type. So a layout missing any of these six ids fails here instead of leaving a null field.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    StudyHistoryColumnFrag target = this.target;
    // Taking target into a local and clearing the field first makes unbind one-shot: a second call
    // throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding on to
    // those views.
    target.mLoadView = null;
    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
