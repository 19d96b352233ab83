/*
 * Looks up four views of an AboutUsAct by id, stores them in the activity's fields, and clears
 * those fields again in unbind. It must be built after the activity's layout is set, because every
 * lookup is required and throws when its view is absent.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

/**
 * Binds the version, e-mail and address texts and the company introduction web view of
 * AboutUsAct.
 */
public class AboutUsAct_ViewBinding implements Unbinder {
  private AboutUsAct target;

  public AboutUsAct_ViewBinding(AboutUsAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AboutUsAct_ViewBinding(final AboutUsAct target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes this throw with the field name in the
    // message.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.wb_about_company_introduce = Utils.findRequiredViewAsType(source, R.id.wb_about_company_introduce, "field 'wb_about_company_introduce'", MyWebView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutUsAct target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppVersion = null;
    target.tvEmail = null;
    target.wb_about_company_introduce = null;
    target.tvAddress = null;
  }
}
