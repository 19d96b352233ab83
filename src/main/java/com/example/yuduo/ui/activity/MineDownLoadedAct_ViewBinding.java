/*
 * Butter Knife binding for MineDownLoadedAct. The constructor finds four required views and stores
 * them in the activity's fields. It routes clicks on tv_right and tv_downLoad_delete to
 * onViewClicked through DebouncingOnClickListener, which drops a click that comes too soon after
 * another. unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;

public class MineDownLoadedAct_ViewBinding implements Unbinder {
  private MineDownLoadedAct target;

  private View tvRightView;

  private View tvDownLoadDeleteView;

  @UiThread
  public MineDownLoadedAct_ViewBinding(MineDownLoadedAct target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDownLoadedAct_ViewBinding(final MineDownLoadedAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and names
    // the field in the message.
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relDeleteEdit = Utils.findRequiredViewAsType(source, R.id.rel_delete_edit, "field 'relDeleteEdit'", RelativeLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    // Kept so that unbind can remove this listener later.
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_downLoad_delete, "method 'onViewClicked'");
    tvDownLoadDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDownLoadedAct target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadView = null;
    target.recyclerView = null;
    target.relDeleteEdit = null;
    target.checkbox = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDownLoadDeleteView.setOnClickListener(null);
    tvDownLoadDeleteView = null;
  }
}
