/*
 * Connects BookBrowseRecordAct's tab strip, pager and ll fields to the layout, and sends clicks on
 * the root view to onViewClicked; unbind clears both.
 */
package com.example.yuduo.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BookBrowseRecordAct_ViewBinding implements Unbinder {
  private BookBrowseRecordAct target;

  private View viewSource;

  public BookBrowseRecordAct_ViewBinding(BookBrowseRecordAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookBrowseRecordAct_ViewBinding(final BookBrowseRecordAct target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The listener goes on the source view itself, which is the decor view when the binding is
    // built from the activity alone.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookBrowseRecordAct target = this.target;
    // A second unbind throws; the first nulls the three fields and the root listener so the views
    // stop referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ll = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
