/*
 * Looks up the gift form's rows, labels, inputs and root layout by id and stores them on a
 * ReaderGetGiftAct, and routes clicks on the confirm button to its onViewClicked. unbind nulls
 * those fields and removes the button's listener. It may run once per binding; a second call
 * throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class ReaderGetGiftAct_ViewBinding implements Unbinder {

  private ReaderGetGiftAct target;

  /**
   * The confirm button's view is kept apart from the target's field, so its listener can still be
   * removed after unbind nulls that field.
   */
  private View tvConfirmView;

  public ReaderGetGiftAct_ViewBinding(ReaderGetGiftAct target) {
    // Searches from the window's decor view, so every id must be present in the activity's window
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReaderGetGiftAct_ViewBinding(final ReaderGetGiftAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field, so the layout must keep all these ids with
    // these types.
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.requireName = Utils.findRequiredViewAsType(source, R.id.require_name, "field 'requireName'", TextView.class);
    target.requirePhone = Utils.findRequiredViewAsType(source, R.id.require_phone, "field 'requirePhone'", TextView.class);
    target.requireAddress = Utils.findRequiredViewAsType(source, R.id.require_address, "field 'requireAddress'", TextView.class);
    target.requireInfo = Utils.findRequiredViewAsType(source, R.id.require_info, "field 'requireInfo'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    // tv_confirm must be a RadiusTextView. It is found as a plain View first, so one reference
    // serves the field, the saved copy and the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", RadiusTextView.class);
    tvConfirmView = view;
    // Clicks are debounced and forwarded to onViewClicked, which acts on tv_confirm only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReaderGetGiftAct target = this.target;
    // The target is read into a local and the field cleared first, so a repeated call sees null
    // and throws while this call can still null the target's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llName = null;
    target.llPhone = null;
    target.llAddress = null;
    target.llInfo = null;
    target.requireName = null;
    target.requirePhone = null;
    target.requireAddress = null;
    target.requireInfo = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etInfo = null;
    target.tvConfirm = null;
    target.linRoot = null;

    // Removing the listener drops the anonymous class's reference to the target.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
