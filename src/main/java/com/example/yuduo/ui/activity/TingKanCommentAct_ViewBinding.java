/*
 * Binds TingKanCommentAct's @BindView fields and click handlers to views found under a root view,
 * and clears them again in unbind. The one-argument constructor uses the activity's decor view as
 * that root. The tv_send and img_right views send their clicks through DebouncingOnClickListener
 * to onViewClicked, which tells them apart by view id. Both views are kept in fields so unbind can
 * remove their listeners.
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

public class TingKanCommentAct_ViewBinding implements Unbinder {
  private TingKanCommentAct target;

  private View view2131297354;

  private View view2131296519;

  @UiThread
  public TingKanCommentAct_ViewBinding(TingKanCommentAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TingKanCommentAct_ViewBinding(final TingKanCommentAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so layout and field types must agree.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    view2131297354 = view;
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
    TingKanCommentAct target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.springView = null;
    target.recyclerView = null;
    target.edtEvaluate = null;

    // Removing the listeners drops their references to the activity, which the listeners capture
    // as target.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
