/*
 * Butter Knife binding for HomeHotLiveBannerVH: the constructor finds four views under the page's
 * root view and assigns them to the view holder's fields, and unbind sets all four back to null.
 * The binding can be unbound only once.
 */
package com.example.yuduo.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;

/**
 * Binds one hot-live banner page: cover, title, time and state.
 */
public class HomeHotLiveBannerVH_ViewBinding implements Unbinder {
  private HomeHotLiveBannerVH target;

  public HomeHotLiveBannerVH_ViewBinding(final HomeHotLiveBannerVH target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type, so
    // all four views must exist in the page layout.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeHotLiveBannerVH target = this.target;
    // A second unbind sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvState = null;
  }
}
