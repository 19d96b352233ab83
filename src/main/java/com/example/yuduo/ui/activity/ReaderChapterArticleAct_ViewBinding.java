/*
 * Binds ReaderChapterArticleAct's second title line, web view, container, comment box and pull
 * container to its fields. It also routes clicks on the comment box and on the title bar's right
 * image to onViewClicked. unbind nulls those fields and removes both listeners, and it throws if
 * called a second time.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;
import com.liaoinstan.springview.widget.SpringView;

public class ReaderChapterArticleAct_ViewBinding implements Unbinder {
  private ReaderChapterArticleAct target;

  private View viewEdtEvaluate;

  private View viewImgRight;

  public ReaderChapterArticleAct_ViewBinding(ReaderChapterArticleAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderChapterArticleAct_ViewBinding(final ReaderChapterArticleAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.ll_ = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll_'", LinearLayout.class);
    // edt_evaluate is both a field and a click target, so the view is found once, cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.edt_evaluate, "field 'edt_evaluate' and method 'onViewClicked'");
    target.edt_evaluate = Utils.castView(view, R.id.edt_evaluate, "field 'edt_evaluate'", TextView.class);
    viewEdtEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // img_right has no field here and is looked up only for its click, so it must be found under
    // the same root as the other views.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderChapterArticleAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle2 = null;
    target.webView = null;
    target.ll_ = null;
    target.edt_evaluate = null;
    target.springView = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the activity.
    viewEdtEvaluate.setOnClickListener(null);
    viewEdtEvaluate = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;
  }
}
