/*
 * Attaches ReaderChapterCommentListAct's ll_, springView, nsl, tvTitle and recyclerView fields by
 * resource id under a root view, and sends clicks on img_right and tv_comment to the activity's
 * onViewClicked. Those two views are only click targets, so this object keeps them in its own
 * fields for unbind to detach their listeners. unbind nulls the activity's bound fields and throws
 * if it is called again.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderChapterCommentListAct_ViewBinding implements Unbinder {
  private ReaderChapterCommentListAct target;

  private View view2131231231;

  private View view2131231302;

  public ReaderChapterCommentListAct_ViewBinding(ReaderChapterCommentListAct target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReaderChapterCommentListAct_ViewBinding(final ReaderChapterCommentListAct target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in the
    // message.
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only the listener is attached here, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    view2131231302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderChapterCommentListAct target = this.target;
    // A repeated unbind fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_ = null;
    target.springView = null;
    target.nsl = null;
    target.tvTitle = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
  }
}
