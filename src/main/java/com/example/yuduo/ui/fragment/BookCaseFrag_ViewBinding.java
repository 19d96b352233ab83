/*
 * Connects BookCaseFrag's view fields and its "more" click handler to the inflated layout, and
 * disconnects them in unbind. The constructor looks each id up with the required-view helpers,
 * which fail when an id is missing or the view has the wrong type, and writes straight into the
 * fragment's package-private fields.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class BookCaseFrag_ViewBinding implements Unbinder {
    private BookCaseFrag target;

    private View tvBrowseRecordMoreView;

    public BookCaseFrag_ViewBinding(final BookCaseFrag target, View source) {
        this.target = target;

        View view;
        target.llBrowseRecord = Utils.findRequiredViewAsType(source, R.id.ll_rv_browse_record, "field 'llBrowseRecord'", LinearLayout.class);
        target.rvBrowseRecord = Utils.findRequiredViewAsType(source, R.id.rv_browse_record, "field 'rvBrowseRecord'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_browse_record_more, "method 'onViewClicked'");
        tvBrowseRecordMoreView = view;
        // The debouncing listener drops taps arriving in quick succession before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BookCaseFrag target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBrowseRecord = null;
        target.rvBrowseRecord = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener drops its captured reference to the fragment.
        tvBrowseRecordMoreView.setOnClickListener(null);
        tvBrowseRecordMoreView = null;
    }
}
