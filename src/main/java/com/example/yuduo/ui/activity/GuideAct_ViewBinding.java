/*
 * Fills GuideAct's pager, dot container and skip button by id from the given root view, throwing
 * if any is missing or of the wrong type. unbind nulls the three fields and throws on a second
 * call. No listeners are set here, so GuideAct attaches the skip click itself.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class GuideAct_ViewBinding implements Unbinder {
  private GuideAct target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public GuideAct_ViewBinding(GuideAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideAct_ViewBinding(GuideAct target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_guide, "field 'viewpager'", ViewPager.class);
    target.linViewGroup = Utils.findRequiredViewAsType(source, R.id.lin_viewGroup, "field 'linViewGroup'", LinearLayout.class);
    target.btn_skip = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'btn_skip'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideAct target = this.target;
    // The target field doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.linViewGroup = null;
    target.btn_skip = null;
  }
}
