/*
 * Connects the comment screen's layout to `RadioCommentAct`. It looks up four views by id and
 * assigns them to the activity's fields, and it routes clicks on the send button and the share
 * icon to `onViewClicked`. `unbind` reverses all of this exactly once.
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

public class RadioCommentAct_ViewBinding implements Unbinder {
  private RadioCommentAct target;

  private View viewTvSend;

  private View viewImgRight;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this constructor runs.
   */
  public RadioCommentAct_ViewBinding(RadioCommentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadioCommentAct_ViewBinding(final RadioCommentAct target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` fails with an error naming the described field when the id is
    // missing from the layout or the view has another type.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    // The debouncing listener drops a click that comes too soon after the last one, which keeps a
    // double tap from sending the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The share icon shares a handler with the send button; `onViewClicked` tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RadioCommentAct target = this.target;
    // Clearing `target` first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.springView = null;
    target.recyclerView = null;
    target.edtEvaluate = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
