/*
 * Connects ActActivityUpUpload's brief input, media list, confirm button and root layout to its
 * fields and routes confirm taps through a debouncing listener to onViewClicked. Each lookup fails
 * at construction if the layout lacks the id or the view has another type, so the layout must
 * contain all four ids. unbind nulls the fields, detaches the listener and throws if called a
 * second time.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class ActActivityUpUpload_ViewBinding implements Unbinder {
  private ActActivityUpUpload target;

  /**
   * Held only so unbind can detach the click listener from the confirm button.
   */
  private View view7f090374;

  @UiThread
  public ActActivityUpUpload_ViewBinding(ActActivityUpUpload target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActActivityUpUpload_ViewBinding(final ActActivityUpUpload target, View source) {
    this.target = target;

    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // The same view fills the field and receives the listener; castView checks it is a
    // RadiusTextView.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", RadiusTextView.class);
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActActivityUpUpload target = this.target;
    // target is cleared before the fields, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInfo = null;
    target.rvImg = null;
    target.tvConfirm = null;
    target.linRoot = null;

    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
