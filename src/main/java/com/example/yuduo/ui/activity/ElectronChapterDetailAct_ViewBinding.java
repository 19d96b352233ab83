/*
 * Looks up the chapter-detail screen's views by resource id inside a root view, stores them in the
 * activity's fields, and routes taps on five views (previous chapter, next chapter, right header
 * image, more comments, send) to the activity's single onViewClicked method. The constructor does
 * every lookup and listener setup at once. unbind reverses it, nulling the activity's view fields
 * and detaching each listener so the views stop referencing the activity. A missing id or a view
 * of the wrong class makes construction throw, so the layout must contain every listed id.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.MyWebView;

public class ElectronChapterDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private ElectronChapterDetailAct target;

  /**
   * The five click views are held only so unbind can remove their listeners; img_right,
   * tv_comment_more and tv_send have no matching activity field.
   */
  private View tvChapterLastClick;

  private View tvChapterNextClick;

  private View imgRightClick;

  private View tvCommentMoreClick;

  private View tvSendClick;

  public ElectronChapterDetailAct_ViewBinding(ElectronChapterDetailAct target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronChapterDetailAct_ViewBinding(final ElectronChapterDetailAct target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the exception message if the id is missing or the
    // view has the wrong class.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
    target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvElectronTitle = Utils.findRequiredViewAsType(source, R.id.tv_electron_title, "field 'tvElectronTitle'", TextView.class);
    // Views that are both fields and click targets are found untyped first, so the same reference
    // can get a listener after the typed cast.
    view = Utils.findRequiredView(source, R.id.tv_chapter_last, "field 'tvChapterLast' and method 'onViewClicked'");
    target.tvChapterLast = Utils.castView(view, R.id.tv_chapter_last, "field 'tvChapterLast'", TextView.class);
    tvChapterLastClick = view;
    // The debouncing listener drops taps that arrive before the previous tap's reset has run on
    // the main thread, then forwards to onViewClicked, which tells the targets apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chapter_next, "field 'tvChapterNext' and method 'onViewClicked'");
    target.tvChapterNext = Utils.castView(view, R.id.tv_chapter_next, "field 'tvChapterNext'", TextView.class);
    tvChapterNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    target.iv_look_ = Utils.findRequiredViewAsType(source, R.id.iv_look_, "field 'iv_look_'", ImageView.class);
    target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
    target.llRvComment = Utils.findRequiredViewAsType(source, R.id.ll_rv_comment, "field 'llRvComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    tvCommentMoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElectronChapterDetailAct target = this.target;
    // A second unbind finds target already null and throws instead of running the detach steps
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
    target.nsl = null;
    target.tvTitle = null;
    target.tvElectronTitle = null;
    target.tvChapterLast = null;
    target.tvChapterNext = null;
    target.webView = null;
    target.iv_look_ = null;
    target.edtEvaluate = null;
    target.recyclerView = null;
    target.tvCommentEmpty = null;
    target.llRvComment = null;

    // Removing the listeners breaks the path from each view back to the activity, which every
    // anonymous listener captures.
    tvChapterLastClick.setOnClickListener(null);
    tvChapterLastClick = null;
    tvChapterNextClick.setOnClickListener(null);
    tvChapterNextClick = null;
    imgRightClick.setOnClickListener(null);
    imgRightClick = null;
    tvCommentMoreClick.setOnClickListener(null);
    tvCommentMoreClick = null;
    tvSendClick.setOnClickListener(null);
    tvSendClick = null;
  }
}
