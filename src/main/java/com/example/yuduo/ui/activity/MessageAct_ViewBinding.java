/*
 * Fills five fields of a MessageAct from the given root: a container, two radio buttons, a radio
 * group and a view pager. All five are nulled again on unbind, which may run only once. Lookups
 * happen in the order shown, and the first one that fails throws.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MessageAct_ViewBinding implements Unbinder {
  private MessageAct target;

  public MessageAct_ViewBinding(final MessageAct target, View source) {
    this.target = target;

    // ll is a LinearLayout here but a RelativeLayout in GroupTingShuDetailAct, so the name alone
    // says nothing about the type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rbSystem = Utils.findRequiredViewAsType(source, R.id.rb_system, "field 'rbSystem'", RadioButton.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
    target.rgMessage = Utils.findRequiredViewAsType(source, R.id.rg_message, "field 'rgMessage'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MessageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.rbSystem = null;
    target.rbMine = null;
    target.vpMessage = null;
    target.rgMessage = null;
  }
}
