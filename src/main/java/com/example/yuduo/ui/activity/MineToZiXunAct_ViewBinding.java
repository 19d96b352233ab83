/*
 * ButterKnife binding for MineToZiXunAct. The constructor finds each required view in source,
 * which defaults to the window's decor view, and assigns the activity's fields. It routes clicks
 * on tv_vip_consult, tv_normal_consult and tv_right to onViewClicked through
 * DebouncingOnClickListener. unbind sets those fields to null and removes the three listeners, and
 * it may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class MineToZiXunAct_ViewBinding implements Unbinder {
  private MineToZiXunAct target;

  /**
   * Kept so unbind can detach the listener. tv_normal_consult and tv_right are held the same way,
   * since neither has an activity field.
   */
  private View tvVipConsultView;

  private View tvNormalConsultView;

  private View tvRightView;

  public MineToZiXunAct_ViewBinding(MineToZiXunAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineToZiXunAct_ViewBinding(final MineToZiXunAct target, View source) {
    this.target = target;

    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.tvVipConsultNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_consult_num, "field 'tvVipConsultNum'", TextView.class);
    View view;
    // findRequiredView throws when the id is missing, naming the field and method in the message.
    // The same View is then cast to RadiusTextView for tvVipConsult.
    view = Utils.findRequiredView(source, R.id.tv_vip_consult, "field 'tvVipConsult' and method 'onViewClicked'");
    target.tvVipConsult = Utils.castView(view, R.id.tv_vip_consult, "field 'tvVipConsult'", RadiusTextView.class);
    tvVipConsultView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a quick double tap does not trigger onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_normal_consult, "method 'onViewClicked'");
    tvNormalConsultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineToZiXunAct target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtContent = null;
    target.rvImg = null;
    target.tvVipConsultNum = null;
    target.tvVipConsult = null;
    target.ll = null;

    // Detaching the listeners drops their references to the activity, since each listener's
    // doClick calls target.onViewClicked.
    tvVipConsultView.setOnClickListener(null);
    tvVipConsultView = null;
    tvNormalConsultView.setOnClickListener(null);
    tvNormalConsultView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
