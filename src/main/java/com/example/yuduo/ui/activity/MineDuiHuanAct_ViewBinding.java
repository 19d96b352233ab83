/*
 * Butter Knife binding for MineDuiHuanAct. It finds the code EditText and sends debounced clicks
 * on tv_right and tv_liJi_duiHuan to onViewClicked. unbind clears the field and both listeners,
 * and it throws if called a second time.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineDuiHuanAct_ViewBinding implements Unbinder {
  private MineDuiHuanAct target;

  private View tvRightView;

  private View tvLiJiDuiHuanView;

  @UiThread
  public MineDuiHuanAct_ViewBinding(MineDuiHuanAct target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDuiHuanAct_ViewBinding(final MineDuiHuanAct target, View source) {
    this.target = target;

    View view;
    // Throws if edit_dui_huan_code is missing or is not an EditText.
    target.editDuiHuanCode = Utils.findRequiredViewAsType(source, R.id.edit_dui_huan_code, "field 'editDuiHuanCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liJi_duiHuan, "method 'onViewClicked'");
    tvLiJiDuiHuanView = view;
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
    MineDuiHuanAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editDuiHuanCode = null;

    // Detaching the listeners means these views no longer refer to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvLiJiDuiHuanView.setOnClickListener(null);
    tvLiJiDuiHuanView = null;
  }
}
