/*
 * Fills ActActivityUp's name, phone and info inputs, media RecyclerView, confirm button and root
 * layout from the given root view and sends confirm taps to onViewClicked through a debouncing
 * listener. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. A missing id or mismatched view type fails at construction. unbind nulls
 * every bound field, detaches the listener and refuses a second call.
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

public class ActActivityUp_ViewBinding implements Unbinder {
  private ActActivityUp target;

  /**
   * Kept only so unbind can reach the confirm button and remove its listener.
   */
  private View view7f090374;

  @UiThread
  public ActActivityUp_ViewBinding(ActActivityUp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActActivityUp_ViewBinding(final ActActivityUp target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    View view;
    // One lookup serves both the tvConfirm field and the click handler; castView then checks it is
    // a RadiusTextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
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
    ActActivityUp target = this.target;
    // Nulling target right after this check makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etInfo = null;
    target.rvImg = null;
    target.tvConfirm = null;
    target.linRoot = null;

    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
