/*
 * Connects a MediaAct to its layout: the constructor looks up eight views by id into the
 * activity's fields and puts a click handler on four views, each of which calls the activity's
 * onViewClicked with the clicked view. unbind reverses this by nulling those fields and removing
 * the four listeners, and it can succeed only once per instance.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.flyco.tablayout.CommonTabLayout;

public class MediaAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private MediaAct target;

  /**
   * The four View fields keep the clickable views separate from the activity's fields so that
   * unbind can remove their listeners; img_right and img_rightLeft have no activity field at all.
   */
  private View tvBuyFriendView;

  private View tvBuyView;

  private View imgRightView;

  private View imgRightLeftView;

  public MediaAct_ViewBinding(MediaAct target) {
    // Searches from the window's decor view, so the activity's content must be set first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MediaAct_ViewBinding(final MediaAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from source or the view
    // has another type, so the layout and these ids must stay in step.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.rlDescBootm = Utils.findRequiredViewAsType(source, R.id.rl_desc_bootm, "field 'rlDescBootm'", RelativeLayout.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_friend, "field 'tvBuyFriend' and method 'onViewClicked'");
    target.tvBuyFriend = Utils.castView(view, R.id.tv_buy_friend, "field 'tvBuyFriend'", RadiusTextView.class);
    tvBuyFriendView = view;
    // Repeat clicks that arrive in quick succession are dropped; all four handlers pass the
    // clicked view, so onViewClicked must tell the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rightLeft, "method 'onViewClicked'");
    imgRightLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MediaAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the work, a second unbind reaches the null check and
    // throws.
    this.target = null;

    target.tabLayout = null;
    target.linRoot = null;
    target.tvTitle = null;
    target.tvBottomPrice = null;
    target.rlDescBootm = null;
    target.tvHuiyuan = null;
    target.tvBuyFriend = null;
    target.tvBuy = null;

    tvBuyFriendView.setOnClickListener(null);
    tvBuyFriendView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgRightLeftView.setOnClickListener(null);
    imgRightLeftView = null;
  }
}
