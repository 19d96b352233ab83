/*
 * Binds the four input views of ForgetPwdAct to its fields and routes clicks on timeBtn and
 * tv_confirm to onViewClicked. unbind nulls the fields, detaches both listeners and works only
 * once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.TimeButton;

/**
 * @description 忘记密码
 */
public class ForgetPwdAct_ViewBinding implements Unbinder {
  private ForgetPwdAct target;

  /**
   * Kept only so unbind can remove the listener from timeBtn.
   */
  private View timeBtnView;

  private View tvConfirmView;

  public ForgetPwdAct_ViewBinding(ForgetPwdAct target) {
    // The decor view is the root, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdAct_ViewBinding(final ForgetPwdAct target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    // timeBtn is both a field and a click source, so it is found once and then cast to TimeButton.
    view = Utils.findRequiredView(source, R.id.timeBtn, "field 'timeBtn' and method 'onViewClicked'");
    target.timeBtn = Utils.castView(view, R.id.timeBtn, "field 'timeBtn'", TimeButton.class);
    timeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'edtNewPwd'", EditText.class);
    // tv_confirm gets a listener but no field, so this object holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdAct target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtYzm = null;
    target.timeBtn = null;
    target.edtNewPwd = null;

    // Listeners are cleared so the released views can no longer call back into the activity.
    timeBtnView.setOnClickListener(null);
    timeBtnView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
