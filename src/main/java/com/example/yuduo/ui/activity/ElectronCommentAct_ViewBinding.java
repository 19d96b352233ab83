/*
 * Binds the comment-list screen: it finds the root layout, refresh container, list and input field
 * by id in a root view and assigns them to the activity. It also sends taps on the send button and
 * the right header image to the activity's onViewClicked. unbind clears those four fields and both
 * listeners, and may run only once.
 */
package com.example.yuduo.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class ElectronCommentAct_ViewBinding implements Unbinder {
  private ElectronCommentAct target;

  private View tvSendClick;

  private View imgRightClick;

  /**
   * Uses the window's decor view as root, so the content view must be set before this is built.
   */
  public ElectronCommentAct_ViewBinding(ElectronCommentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronCommentAct_ViewBinding(final ElectronCommentAct target, View source) {
    this.target = target;

    View view;
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    // The send and share views are looked up only for their listeners; they are kept in fields so
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronCommentAct target = this.target;
    // Throws on a repeated unbind because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.springView = null;
    target.recyclerView = null;
    target.edtEvaluate = null;

    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
    imgRightClick.setOnClickListener(null);
    imgRightClick = null;
  }
}
