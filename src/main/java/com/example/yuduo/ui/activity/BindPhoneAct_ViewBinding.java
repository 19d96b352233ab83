/*
 * Connects BindPhoneAct's layout to its fields and clicks using ButterKnife's helpers. The
 * constructor finds each view by id, assigns it directly to the activity's package-private fields,
 * and routes clicks on timeBtn and tv_confirm to onViewClicked; unbind undoes both.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.TimeButton;

public class BindPhoneAct_ViewBinding implements Unbinder {
  private BindPhoneAct target;

  private View viewTimeBtn;

  private View viewConfirm;

  public BindPhoneAct_ViewBinding(BindPhoneAct target) {
    // With only the activity given, its decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces as a crash at bind time.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.timeBtn, "field 'timeBtn' and method 'onViewClicked'");
    target.timeBtn = Utils.castView(view, R.id.timeBtn, "field 'timeBtn'", TimeButton.class);
    viewTimeBtn = view;
    // DebouncingOnClickListener absorbs rapid repeat taps, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneAct target = this.target;
    // unbind works once and throws on a second call; it nulls the fields and listeners so the
    // views stop referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtYzm = null;
    target.timeBtn = null;
    target.edtNewPwd = null;
    target.ll = null;

    viewTimeBtn.setOnClickListener(null);
    viewTimeBtn = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
