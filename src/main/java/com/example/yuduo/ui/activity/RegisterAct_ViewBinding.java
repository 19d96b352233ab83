/*
 * Links RegisterAct's phone, code and password fields, timeBtn and rbAgreement to views in the
 * given root. It routes clicks on timeBtn, tv_register and tv_agreement to onViewClicked and
 * checked changes of rb_agreement to onViewCheckedChanged. unbind clears the fields and detaches
 * the listeners.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.TimeButton;

public class RegisterAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private RegisterAct target;

  /**
   * These four fields keep the views whose listeners unbind must detach.
   */
  private View view2131297039;

  private View view2131296831;

  private View view2131297344;

  private View view2131297084;

  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
    // One lookup serves both the timeBtn field and its click listener; castView throws if the view
    // is not a TimeButton.
    view = Utils.findRequiredView(source, R.id.timeBtn, "field 'timeBtn' and method 'onViewClicked'");
    target.timeBtn = Utils.castView(view, R.id.timeBtn, "field 'timeBtn'", TimeButton.class);
    view2131297039 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
    // The checkbox gets a checked-change listener rather than a click listener. It also fires when
    // setChecked changes the state, as in the agreement dialog's agree callback.
    view = Utils.findRequiredView(source, R.id.rb_agreement, "field 'rbAgreement' and method 'onViewCheckedChanged'");
    target.rbAgreement = Utils.castView(view, R.id.rb_agreement, "field 'rbAgreement'", CheckBox.class);
    view2131296831 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    // tv_register and tv_agreement are bound only for clicks and have no field in RegisterAct.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAct target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds the views.
    target.edtPhone = null;
    target.edtYzm = null;
    target.timeBtn = null;
    target.edtPwd = null;
    target.rbAgreement = null;

    // Each stored view has its listener removed and is then nulled; the checkbox needs its
    // checked-change listener cleared instead of a click listener.
    view2131297039.setOnClickListener(null);
    view2131297039 = null;
    ((CompoundButton) view2131296831).setOnCheckedChangeListener(null);
    view2131296831 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}
