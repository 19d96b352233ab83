/*
 * Connects a MineAccountAct to its layout. The constructor fills eleven view fields by id and
 * attaches a debounced click handler to the back view and the confirm view, and each handler
 * forwards to the activity's onViewClicked. unbind nulls those fields and detaches both handlers,
 * and it can succeed only once per instance.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineAccountAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to detect a repeated call.
   */
  private MineAccountAct target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's own ivBack field
   * has been nulled.
   */
  private View ivBackView;

  private View btnQueRenPayView;

  public MineAccountAct_ViewBinding(MineAccountAct target) {
    // Searches from the window's decor view, so the content view must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MineAccountAct_ViewBinding(final MineAccountAct target, View source) {
    this.target = target;

    View view;
    // Where a view is both a field and a click source, the untyped view gets the listener and the
    // cast view goes into the field; a wrong type throws with a message naming the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbtnSix = Utils.findRequiredViewAsType(source, R.id.rbtn_six, "field 'rbtnSix'", RadioButton.class);
    target.rbtnThreeSix = Utils.findRequiredViewAsType(source, R.id.rbtn_three_six, "field 'rbtnThreeSix'", RadioButton.class);
    target.rbtnOneZeroEight = Utils.findRequiredViewAsType(source, R.id.rbtn_one_zero_eight, "field 'rbtnOneZeroEight'", RadioButton.class);
    target.rbtnTwoZeroEight = Utils.findRequiredViewAsType(source, R.id.rbtn_two_zero_eight, "field 'rbtnTwoZeroEight'", RadioButton.class);
    target.rbtnThreeZeroEight = Utils.findRequiredViewAsType(source, R.id.rbtn_three_zero_eight, "field 'rbtnThreeZeroEight'", RadioButton.class);
    target.rbtnFourZeroEight = Utils.findRequiredViewAsType(source, R.id.rbtn_four_zero_eight, "field 'rbtnFourZeroEight'", RadioButton.class);
    // This is the RadioGroup that MineAccountAct.doBusiness attaches its amount listener to, so
    // the listener can only be attached after this constructor has run.
    target.rgroupAccount = Utils.findRequiredViewAsType(source, R.id.rgroup_account, "field 'rgroupAccount'", RadioGroup.class);
    target.tvAccountSelfChongZhiState = Utils.findRequiredViewAsType(source, R.id.tv_account_self_chongZhi_state, "field 'tvAccountSelfChongZhiState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_que_ren_pay, "field 'btnQueRenPay' and method 'onViewClicked'");
    target.btnQueRenPay = Utils.castView(view, R.id.btn_que_ren_pay, "field 'btnQueRenPay'", Button.class);
    btnQueRenPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineYuDian = Utils.findRequiredViewAsType(source, R.id.mine_yu_dian, "field 'mineYuDian'", TextView.class);
  }

  @Override
  public void unbind() {
    MineAccountAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, any later unbind call hits the check above and throws.
    this.target = null;

    target.ivBack = null;
    target.rbtnSix = null;
    target.rbtnThreeSix = null;
    target.rbtnOneZeroEight = null;
    target.rbtnTwoZeroEight = null;
    target.rbtnThreeZeroEight = null;
    target.rbtnFourZeroEight = null;
    target.rgroupAccount = null;
    target.tvAccountSelfChongZhiState = null;
    target.btnQueRenPay = null;
    target.mineYuDian = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnQueRenPayView.setOnClickListener(null);
    btnQueRenPayView = null;
  }
}
