/*
 * Gives a LiveListAct its RecyclerView from the layout and takes it away again on unbind, which
 * throws if called twice.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

/**
 * Binds the live list.
 */
public class LiveListAct_ViewBinding implements Unbinder {
  private LiveListAct target;

  public LiveListAct_ViewBinding(LiveListAct target) {
    // Binding against the decor view lets the activity bind with one argument once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public LiveListAct_ViewBinding(final LiveListAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
