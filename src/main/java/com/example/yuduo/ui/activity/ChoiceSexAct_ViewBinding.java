/*
 * Binds ChoiceSexAct's two label fields and two image fields from a root view and routes clicks on
 * both images to onViewClicked through Butter Knife's debouncing listeners. unbind undoes both
 * steps. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ChoiceSexAct_ViewBinding implements Unbinder {
  private ChoiceSexAct target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View ivLeft1View;
  private View ivRight1View;

  @UiThread
  public ChoiceSexAct_ViewBinding(ChoiceSexAct target) {
    // The window's decor view serves as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceSexAct_ViewBinding(final ChoiceSexAct target, View source) {
    this.target = target;

    View view;
    target.tv_left_1 = Utils.findRequiredViewAsType(source, R.id.tv_left_1, "field 'tv_left_1'", TextView.class);
    target.tv_right_1 = Utils.findRequiredViewAsType(source, R.id.tv_right_1, "field 'tv_right_1'", TextView.class);
    // The same view object becomes the activity field and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.iv_left_1, "field 'iv_left_1' and method 'onViewClicked'");
    target.iv_left_1 = Utils.castView(view, R.id.iv_left_1, "field 'iv_left_1'", ImageView.class);
    ivLeft1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_1, "field 'iv_right_1' and method 'onViewClicked'");
    target.iv_right_1 = Utils.castView(view, R.id.iv_right_1, "field 'iv_right_1'", ImageView.class);
    ivRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceSexAct target = this.target;
    // unbind works once. Because target is set to null, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_left_1 = null;
    target.tv_right_1 = null;
    target.iv_left_1 = null;
    target.iv_right_1 = null;

    ivLeft1View.setOnClickListener(null);
    ivLeft1View = null;
    ivRight1View.setOnClickListener(null);
    ivRight1View = null;
  }
}
