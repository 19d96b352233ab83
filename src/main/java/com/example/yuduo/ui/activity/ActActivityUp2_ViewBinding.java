/*
 * Binds the views of ActActivityUp2's sign-up form to its fields and sends taps on the confirm
 * button to its onViewClicked, then undoes all of it in unbind. The one-argument constructor
 * searches from the window's decor view, so it must run after the activity's content view is set;
 * the two-argument form accepts any root view. Each lookup fails at construction if the layout
 * lacks the id or the view has another type, so the form's layout must contain every listed id.
 * unbind is meant to follow exactly one construction: it clears every field, detaches the click
 * listener and throws if called again.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class ActActivityUp2_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ActActivityUp2 target;

  /**
   * Confirm button kept here only so unbind can remove the listener attached to it.
   */
  private View view7f090374;

  @UiThread
  public ActActivityUp2_ViewBinding(ActActivityUp2 target) {
    // The decor view is the window's top view, so any id inside the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActActivityUp2_ViewBinding(final ActActivityUp2 target, View source) {
    this.target = target;

    // Eight rows, eight require labels and eight inputs follow, one of each per form field (name,
    // phone, address, baby name, unit, school, count, info), in the same order.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llBabyName = Utils.findRequiredViewAsType(source, R.id.ll_baby_name, "field 'llBabyName'", LinearLayout.class);
    target.llParticipateUnit = Utils.findRequiredViewAsType(source, R.id.ll_participate_unit, "field 'llParticipateUnit'", LinearLayout.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.llParticipateNum = Utils.findRequiredViewAsType(source, R.id.ll_participate_num, "field 'llParticipateNum'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.requireName = Utils.findRequiredViewAsType(source, R.id.require_name, "field 'requireName'", TextView.class);
    target.requirePhone = Utils.findRequiredViewAsType(source, R.id.require_phone, "field 'requirePhone'", TextView.class);
    target.requireAddress = Utils.findRequiredViewAsType(source, R.id.require_address, "field 'requireAddress'", TextView.class);
    target.requireBabyName = Utils.findRequiredViewAsType(source, R.id.require_baby_name, "field 'requireBabyName'", TextView.class);
    target.requireParticipateUnit = Utils.findRequiredViewAsType(source, R.id.require_participate_unit, "field 'requireParticipateUnit'", TextView.class);
    target.requireSchool = Utils.findRequiredViewAsType(source, R.id.require_school, "field 'requireSchool'", TextView.class);
    target.requireParticipateNum = Utils.findRequiredViewAsType(source, R.id.require_participate_num, "field 'requireParticipateNum'", TextView.class);
    target.requireInfo = Utils.findRequiredViewAsType(source, R.id.require_info, "field 'requireInfo'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'etBabyName'", EditText.class);
    target.etParticipateUnit = Utils.findRequiredViewAsType(source, R.id.et_participate_unit, "field 'etParticipateUnit'", EditText.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etParticipateNum = Utils.findRequiredViewAsType(source, R.id.et_participate_num, "field 'etParticipateNum'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    View view;
    // One lookup serves both the tvConfirm field and the click handler; the description names both
    // uses so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    // findRequiredView returns a plain View, so castView checks separately that it is a
    // RadiusTextView.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", RadiusTextView.class);
    view7f090374 = view;
    // The debouncing listener drops rapid repeat taps, so one press leads to one onViewClicked
    // call.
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
    ActActivityUp2 target = this.target;
    // Reading target and nulling it before anything else makes a second unbind throw instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llName = null;
    target.llPhone = null;
    target.llAddress = null;
    target.llBabyName = null;
    target.llParticipateUnit = null;
    target.llSchool = null;
    target.llParticipateNum = null;
    target.llInfo = null;
    target.requireName = null;
    target.requirePhone = null;
    target.requireAddress = null;
    target.requireBabyName = null;
    target.requireParticipateUnit = null;
    target.requireSchool = null;
    target.requireParticipateNum = null;
    target.requireInfo = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etBabyName = null;
    target.etParticipateUnit = null;
    target.etSchool = null;
    target.etParticipateNum = null;
    target.etInfo = null;
    target.tvConfirm = null;
    target.linRoot = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}
