/*
 * Connects ReaderCommentAct to its layout: the constructor looks up the root layout, text field
 * and send view by id under the given source view, writes them into the activity's fields and
 * routes clicks on the send view to onViewClicked. unbind undoes this and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class ReaderCommentAct_ViewBinding implements Unbinder {
  private ReaderCommentAct target;

  private View tvSendClickView;

  @UiThread
  public ReaderCommentAct_ViewBinding(ReaderCommentAct target) {
    // Without an explicit source, views are looked up under the activity window's decor view, so
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderCommentAct_ViewBinding(final ReaderCommentAct target, View source) {
    this.target = target;

    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    View view;
    // The send view is both a field and a click target, so the view is also kept here for unbind
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", RadiusTextView.class);
    tvSendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderCommentAct target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRoot = null;
    target.etInfo = null;
    target.tvSend = null;

    tvSendClickView.setOnClickListener(null);
    tvSendClickView = null;
  }
}
