/*
 * Wires HomeTopBannerVH2 to its view: the constructor finds the img_banner view in source as an
 * RCImageView and sets the holder's field. unbind nulls that field, and a second unbind throws
 * IllegalStateException.
 */
package com.example.yuduo.ui.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.gcssloop.widget.RCImageView;

public class HomeTopBannerVH2_ViewBinding implements Unbinder {
  private HomeTopBannerVH2 target;

  public HomeTopBannerVH2_ViewBinding(HomeTopBannerVH2 target, View source) {
    this.target = target;

    target.imgBanner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'imgBanner'", RCImageView.class);
  }

  @Override
  public void unbind() {
    HomeTopBannerVH2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBanner = null;
  }
}
