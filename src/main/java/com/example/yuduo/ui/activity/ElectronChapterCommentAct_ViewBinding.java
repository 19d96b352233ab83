/*
 * Binds the activity's four view fields to views found by id in the given source, and routes
 * clicks on tv_send and img_right to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. unbind clears those fields and removes both click listeners.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class ElectronChapterCommentAct_ViewBinding implements Unbinder {
  private ElectronChapterCommentAct target;

  /**
   * Keeps the tv_send view so that unbind can remove its listener; the next field does the same
   * for img_right.
   */
  private View view2131297354;

  private View view2131296519;

  @UiThread
  public ElectronChapterCommentAct_ViewBinding(ElectronChapterCommentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronChapterCommentAct_ViewBinding(final ElectronChapterCommentAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, and the string
    // names the field in that error.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131297354 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, and
    // doClick passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    view2131296519 = view;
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
    ElectronChapterCommentAct target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.springView = null;
    target.recyclerView = null;
    target.edtEvaluate = null;

    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
