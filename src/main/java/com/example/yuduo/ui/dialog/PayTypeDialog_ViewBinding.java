/*
 * Connects a PayTypeDialog to its layout: it fills the dialog's tvPrice field and routes the two
 * payment radio buttons and the pay button to the dialog's handlers. The dialog can read tvPrice
 * only after this constructor has run. unbind reverses everything in one pass, clearing the field
 * and every listener, and cannot be repeated.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
  private PayTypeDialog target;

  private View rbWechatView;

  private View rbAlipayView;

  private View tvPayView;

  public PayTypeDialog_ViewBinding(PayTypeDialog target, View view) {
    this.target = target;

    View view1;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is missing or the view is not a TextView.
    target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Checked-change events are not debounced and fire on both checking and unchecking, so
    // onViewCheckedChanged receives the new state in its second argument.
    view1 = Utils.findRequiredView(view, R.id.rb_wechat, "method 'onViewCheckedChanged'");
    rbWechatView = view1;
    ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.rb_alipay, "method 'onViewCheckedChanged'");
    rbAlipayView = view1;
    ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onViewCheckedChanged(p0, p1);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_pay, "method 'onViewClicked'");
    tvPayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the dialog reachable after this.target is nulled, so its tvPrice field
    // can still be cleared below.
    PayTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    ((CompoundButton) rbWechatView).setOnCheckedChangeListener(null);
    rbWechatView = null;
    ((CompoundButton) rbAlipayView).setOnCheckedChangeListener(null);
    rbAlipayView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
