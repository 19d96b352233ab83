/*
 * Links ReaderReplyCommentListAct's view fields to views found in the given root. It routes clicks
 * on tv_comment and img_right to the activity's onViewClicked, and unbind reverses both steps.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderReplyCommentListAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ReaderReplyCommentListAct target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View view2131297134;

  private View view2131296519;

  public ReaderReplyCommentListAct_ViewBinding(ReaderReplyCommentListAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ReaderReplyCommentListAct_ViewBinding(final ReaderReplyCommentListAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type.
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", RadiusTextView.class);
    view2131297134 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling through.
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
  public void unbind() {
    ReaderReplyCommentListAct target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_ = null;
    target.springView = null;
    target.nsl = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvComment = null;

    // Listeners are detached before the view references are dropped.
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
