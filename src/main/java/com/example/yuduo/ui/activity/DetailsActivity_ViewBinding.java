/*
 * Binds DetailsActivity's nine view fields by id from a source view. It also attaches click
 * handlers to the play button and the right-hand image, and both call onViewClicked. unbind clears
 * the fields and the handlers and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.MySeekBar;
import com.example.yuduo.utils.zhy.RoundImageView;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.example.yuduo.utils.zhy.recycleview.ZhyRecycleView;

public class DetailsActivity_ViewBinding implements Unbinder {
  private DetailsActivity target;

  private View mPlayView;

  private View imgRightView;

  /**
   * Searches from the activity's decor view, so the content view must be set before this runs.
   */
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.m_icon, "field 'mIcon'", RoundImageView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.m_web, "field 'mWeb'", WebView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.m_list, "field 'mList'", ZhyRecycleView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
    View view;
    // The play button is both a field and a click target. It is looked up once, cast to ImageView
    // for the field, and kept in mPlayView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.m_play, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.m_play, "field 'mPlay'", ImageView.class);
    mPlayView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on play toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSeek = Utils.findRequiredViewAsType(source, R.id.m_seek, "field 'mSeek'", MySeekBar.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.m_time, "field 'mTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.m_total_time, "field 'mTotalTime'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.m_name, "field 'mName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DetailsActivity target = this.target;
    // Throws on a second call instead of working on references that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mWeb = null;
    target.mList = null;
    target.mLoadView = null;
    target.mPlay = null;
    target.mSeek = null;
    target.mTime = null;
    target.mTotalTime = null;
    target.mName = null;

    // Listeners are removed as well as the references, so these views no longer call back into the
    // released activity.
    mPlayView.setOnClickListener(null);
    mPlayView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
