/*
 * Binds VoteAct's web view field to the layout view with id wb_about_company_introduce and clears
 * it on unbind.
 */
package com.example.yuduo.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class VoteAct_ViewBinding implements Unbinder {
  private VoteAct target;

  public VoteAct_ViewBinding(VoteAct target) {
    // Without an explicit source view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VoteAct_ViewBinding(VoteAct target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws at bind time.
    target.wb_about_company_introduce = Utils.findRequiredViewAsType(source, R.id.wb_about_company_introduce, "field 'wb_about_company_introduce'", MyWebView.class);
  }

  @Override
  public void unbind() {
    VoteAct target = this.target;
    // Clearing the binding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb_about_company_introduce = null;
  }
}
