/*
 * Connects ActActivityDown's annotated fields to views found by id under a root view. It routes
 * clicks on the confirm button and the sex row to onViewClicked through debouncing listeners. Each
 * required lookup throws if the id is missing or the view has the wrong type. unbind clears the
 * fields and listeners, and it may run only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class ActActivityDown_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, which is how a second unbind call is detected.
   */
  private ActActivityDown target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTvConfirm;
  private View viewRlSelectSex;

  public ActActivityDown_ViewBinding(ActActivityDown target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ActActivityDown_ViewBinding(final ActActivityDown target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'etBabyName'", EditText.class);
    target.etBabyAge = Utils.findRequiredViewAsType(source, R.id.et_baby_age, "field 'etBabyAge'", EditText.class);
    target.tvBabySex = Utils.findRequiredViewAsType(source, R.id.tv_baby_sex, "field 'tvBabySex'", TextView.class);
    // findRequiredView returns a plain View that serves two purposes. It is cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", RadiusTextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which limits
    // double submissions through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_select_sex, "field 'rlSelectSex' and method 'onViewClicked'");
    target.rlSelectSex = Utils.castView(view, R.id.rl_select_sex, "field 'rlSelectSex'", RelativeLayout.class);
    viewRlSelectSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActActivityDown target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etBabyName = null;
    target.etBabyAge = null;
    target.tvBabySex = null;
    target.tvConfirm = null;
    target.linRoot = null;
    target.rlSelectSex = null;

    // Removing the listeners drops the inner classes' references to the target activity.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewRlSelectSex.setOnClickListener(null);
    viewRlSelectSex = null;
  }
}
