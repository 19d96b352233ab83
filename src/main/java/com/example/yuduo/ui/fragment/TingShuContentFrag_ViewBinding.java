/*
 * Looks up the update-count label and the chapter RecyclerView by id for TingShuContentFrag, and
 * clears both fields on unbind.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class TingShuContentFrag_ViewBinding implements Unbinder {
  private TingShuContentFrag target;

  public TingShuContentFrag_ViewBinding(TingShuContentFrag target, View source) {
    this.target = target;

    target.tvUpdateNum = Utils.findRequiredViewAsType(source, R.id.tv_update_num, "field 'tvUpdateNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TingShuContentFrag target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateNum = null;
    target.recyclerView = null;
  }
}
