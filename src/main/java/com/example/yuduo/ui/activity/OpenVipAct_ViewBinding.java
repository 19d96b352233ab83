/*
 * Connects OpenVipAct's fields to views in its layout: three VIP option panels each with top,
 * price, price-description, bottom and open texts, a pay button, a web view, three rounded text
 * labels, two layouts and four images. The one-argument constructor searches the activity's window
 * decor view; the two-argument one does every lookup against the given root. Four views, lin_vip_1
 * to lin_vip_3 and tv_pay, get debounced listeners that all call the same onViewClicked, which has
 * to tell them apart by view id. unbind nulls every field and detaches those four listeners, and
 * calling it twice throws.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.gcssloop.widget.RCImageView;

public class OpenVipAct_ViewBinding implements Unbinder {
  private OpenVipAct target;

  /**
   * Each clickable view is also stored here so unbind can remove its listener after the target
   * reference is cleared.
   */
  private View viewLinVip1;

  private View viewLinVip2;

  private View viewLinVip3;

  private View viewTvPay;

  /**
   * The layout must already be inflated into the window; otherwise the required lookups fail.
   */
  @UiThread
  public OpenVipAct_ViewBinding(OpenVipAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipAct_ViewBinding(final OpenVipAct target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field assignment and a listener from one
    // lookup.
    View view;
    // Each required lookup throws when the id is missing or the view has another type, using the
    // quoted field text in its message; fields assigned before the failing one stay set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", RCImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.iv_mine_or_vip = Utils.findRequiredViewAsType(source, R.id.iv_mine_or_vip, "field 'iv_mine_or_vip'", ImageView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.tvTopDes1 = Utils.findRequiredViewAsType(source, R.id.tv_top_des_1, "field 'tvTopDes1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price_1, "field 'tvPrice1'", TextView.class);
    target.tvPriceDes1 = Utils.findRequiredViewAsType(source, R.id.tv_price_des_1, "field 'tvPriceDes1'", TextView.class);
    target.tvBottomDes1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_1, "field 'tvBottomDes1'", TextView.class);
    target.tvOpen1 = Utils.findRequiredViewAsType(source, R.id.tv_open_1, "field 'tvOpen1'", TextView.class);
    // Found once and then cast, so the same instance fills linVip1 and receives the listener.
    view = Utils.findRequiredView(source, R.id.lin_vip_1, "field 'linVip1' and method 'onViewClicked'");
    target.linVip1 = Utils.castView(view, R.id.lin_vip_1, "field 'linVip1'", LinearLayout.class);
    viewLinVip1 = view;
    // Debouncing drops a click that follows another too quickly, so a double tap on a panel
    // selects it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopDes2 = Utils.findRequiredViewAsType(source, R.id.tv_top_des_2, "field 'tvTopDes2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    target.tvPriceDes2 = Utils.findRequiredViewAsType(source, R.id.tv_price_des_2, "field 'tvPriceDes2'", TextView.class);
    target.tvBottomDes2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_2, "field 'tvBottomDes2'", TextView.class);
    target.tvOpen2 = Utils.findRequiredViewAsType(source, R.id.tv_open_2, "field 'tvOpen2'", TextView.class);
    // Second panel, wired the same way as the first and sharing the one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.lin_vip_2, "field 'linVip2' and method 'onViewClicked'");
    target.linVip2 = Utils.castView(view, R.id.lin_vip_2, "field 'linVip2'", LinearLayout.class);
    viewLinVip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopDes3 = Utils.findRequiredViewAsType(source, R.id.tv_top_des_3, "field 'tvTopDes3'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tvPrice3'", TextView.class);
    target.tvPriceDes3 = Utils.findRequiredViewAsType(source, R.id.tv_price_des_3, "field 'tvPriceDes3'", TextView.class);
    target.tvBottomDes3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des_3, "field 'tvBottomDes3'", TextView.class);
    target.tvOpen3 = Utils.findRequiredViewAsType(source, R.id.tv_open_3, "field 'tvOpen3'", TextView.class);
    // Third panel, also routed to onViewClicked; the handler must switch on lin_vip_3's id to tell
    // it apart.
    view = Utils.findRequiredView(source, R.id.lin_vip_3, "field 'linVip3' and method 'onViewClicked'");
    target.linVip3 = Utils.castView(view, R.id.lin_vip_3, "field 'linVip3'", LinearLayout.class);
    viewLinVip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContinuePayDes = Utils.findRequiredViewAsType(source, R.id.tv_continue_pay_des, "field 'tvContinuePayDes'", TextView.class);
    // The pay button is both a field and a click source; debouncing here keeps a double tap from
    // calling the pay handler twice.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view in the layout must be a MyWebView, not only a WebView, or the typed lookup fails.
    target.vipWebviewService = Utils.findRequiredViewAsType(source, R.id.vip_webview_service, "field 'vipWebviewService'", MyWebView.class);
    target.rtvNewUserMoney = Utils.findRequiredViewAsType(source, R.id.rtv_new_user_money, "field 'rtvNewUserMoney'", RadiusTextView.class);
    target.rtvNewUserMoney2 = Utils.findRequiredViewAsType(source, R.id.rtv_new_user_money2, "field 'rtvNewUserMoney2'", RadiusTextView.class);
    target.rtvNewUserMoney3 = Utils.findRequiredViewAsType(source, R.id.rtv_new_user_money3, "field 'rtvNewUserMoney3'", RadiusTextView.class);
    // Plain layout containers are bound by type only and have no listeners, so unbind just nulls
    // them.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_vip_ = Utils.findRequiredViewAsType(source, R.id.ll_vip_, "field 'll_vip_'", LinearLayout.class);
    target.tv_vip_state = Utils.findRequiredViewAsType(source, R.id.tv_vip_state, "field 'tv_vip_state'", TextView.class);
    target.pic1 = Utils.findRequiredViewAsType(source, R.id.pic_1, "field 'pic1'", ImageView.class);
    target.pic2 = Utils.findRequiredViewAsType(source, R.id.pic_2, "field 'pic2'", ImageView.class);
    target.pic3 = Utils.findRequiredViewAsType(source, R.id.pic_3, "field 'pic3'", ImageView.class);
    target.pic4 = Utils.findRequiredViewAsType(source, R.id.pic_4, "field 'pic4'", ImageView.class);
  }

  /**
   * Releases view references so the activity no longer holds the layout after it is unbound.
   */
  @Override
  public void unbind() {
    OpenVipAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call fails fast at the check above instead of nulling
    // fields again.
    this.target = null;

    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvNick = null;
    target.iv_mine_or_vip = null;
    target.tvVipDate = null;
    target.tvTopDes1 = null;
    target.tvPrice1 = null;
    target.tvPriceDes1 = null;
    target.tvBottomDes1 = null;
    target.tvOpen1 = null;
    target.linVip1 = null;
    target.tvTopDes2 = null;
    target.tvPrice2 = null;
    target.tvPriceDes2 = null;
    target.tvBottomDes2 = null;
    target.tvOpen2 = null;
    target.linVip2 = null;
    target.tvTopDes3 = null;
    target.tvPrice3 = null;
    target.tvPriceDes3 = null;
    target.tvBottomDes3 = null;
    target.tvOpen3 = null;
    target.linVip3 = null;
    target.tvContinuePayDes = null;
    target.tv_pay = null;
    target.vipWebviewService = null;
    target.rtvNewUserMoney = null;
    target.rtvNewUserMoney2 = null;
    target.rtvNewUserMoney3 = null;
    target.ll = null;
    target.ll_vip_ = null;
    target.tv_vip_state = null;
    target.pic1 = null;
    target.pic2 = null;
    target.pic3 = null;
    target.pic4 = null;

    // Listeners are removed through the stored views because the target fields were nulled just
    // above.
    viewLinVip1.setOnClickListener(null);
    viewLinVip1 = null;
    viewLinVip2.setOnClickListener(null);
    viewLinVip2 = null;
    viewLinVip3.setOnClickListener(null);
    viewLinVip3 = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
