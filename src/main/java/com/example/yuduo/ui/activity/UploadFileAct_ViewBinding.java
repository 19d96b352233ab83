/*
 * Binds UploadFileAct's edtContent and rvImg fields from the window's decor view, or from a given
 * source view, and routes debounced clicks on tv_confirm to onViewClicked. unbind nulls both
 * fields, detaches the confirm listener and throws if it is called a second time.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class UploadFileAct_ViewBinding implements Unbinder {
  private UploadFileAct target;

  private View view2131297140;

  public UploadFileAct_ViewBinding(UploadFileAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadFileAct_ViewBinding(final UploadFileAct target, View source) {
    this.target = target;

    View view;
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    // tv_confirm has no activity field; view2131297140 keeps it only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UploadFileAct target = this.target;
    // target is nulled before the clearing starts, so a repeated unbind fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
    target.rvImg = null;

    view2131297140.setOnClickListener(null);
    view2131297140 = null;
  }
}
