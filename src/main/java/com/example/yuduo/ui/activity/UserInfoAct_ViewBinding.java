/*
 * Connects UserInfoAct to its layout: it looks up the required views by id, assigns eight of them
 * to the activity's fields, and gives nine clickable views debounced listeners that forward to
 * onViewClicked. Each clickable view is also kept in a field so unbind can detach its listener and
 * drop the reference. The one-argument constructor searches the window's decor view, so it needs
 * the activity's content to be set first, and unbind may be called only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;

public class UserInfoAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value there marks the binding as already released.
   */
  private UserInfoAct target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131296507;

  private View view2131296338;

  private View view2131296565;

  private View view2131296888;

  private View view2131296874;

  private View view2131296884;

  private View view2131296873;

  private View view2131296887;

  private View view2131297349;

  public UserInfoAct_ViewBinding(UserInfoAct target) {
    // Uses the decor view as the search root, so it covers the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onViewClicked'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", RCImageView.class);
    view2131296507 = view;
    // Each listener is a DebouncingOnClickListener, which filters out rapid repeat clicks before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are looked up and cast by type only.
    target.tvMyNick = Utils.findRequiredViewAsType(source, R.id.tv_my_nick, "field 'tvMyNick'", TextView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mine_open_vip, "field 'btnMineOpenVip' and method 'onViewClicked'");
    target.btnMineOpenVip = Utils.castView(view, R.id.btn_mine_open_vip, "field 'btnMineOpenVip'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // This view and the ones after it are bound only for clicks and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_mine_set, "method 'onViewClicked'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onViewClicked'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
    view2131296874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'onViewClicked'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_baby, "method 'onViewClicked'");
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views.
    target.imgAvatar = null;
    target.tvMyNick = null;
    target.tvVipDate = null;
    target.btnMineOpenVip = null;
    target.tvNick = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvAddress = null;

    // Removing each listener drops the anonymous class, which holds a reference back to the
    // activity.
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296874.setOnClickListener(null);
    view2131296874 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}
