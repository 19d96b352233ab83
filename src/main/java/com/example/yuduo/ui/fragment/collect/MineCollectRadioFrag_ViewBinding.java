/*
 * Binds six views of a MineCollectRadioFrag. The constructor looks each view up by resource id
 * under the source view and stores it in the fragment's matching field. unbind later clears those
 * fields. Binding has to happen before the fragment touches the fields, and each binding can be
 * unbound once.
 */
package com.example.yuduo.ui.fragment.collect;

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

public class MineCollectRadioFrag_ViewBinding implements Unbinder {
  private MineCollectRadioFrag target;

  public MineCollectRadioFrag_ViewBinding(MineCollectRadioFrag target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is missing under source or
    // the view has another type, so the layout must contain all six ids.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MineCollectRadioFrag target = this.target;
    // Because this.target is set to null right after this check, a second unbind call fails here
    // instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so nothing it holds
    // keeps those views alive after unbinding.
    target.mLoadView = null;
    target.ll = null;
    target.recyclerView = null;
    target.imgTop = null;
    target.springView = null;
    target.nsl = null;
  }
}
