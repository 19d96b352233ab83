/*
 * Connects MainFindFrag2 to its inflated layout. The constructor finds each required view by id in
 * source, casts it and stores it in the fragment's fields, failing if a view is absent. Six
 * clickable views get a debouncing listener that forwards to onViewClicked. The binding keeps its
 * own references to the click-only views so unbind can detach their listeners, then sets every
 * field to null and fails on a second call.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.views.mzbanner.MZBannerView;
import com.liaoinstan.springview.widget.SpringView;

public class MainFindFrag2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private MainFindFrag2 target;

    /**
     * These references exist only so unbind can remove the click listeners; rlSearchView and the
     * three "more" views have no field in the fragment.
     */
    private View seeMoreView;
    private View rlSearchView;
    private View tvLineUpMoreView;
    private View tvLineDownMoreView;
    private View tvReadMeetingMoreView;
    private View tvHotLiveMoreView;

    public MainFindFrag2_ViewBinding(final MainFindFrag2 target, View source) {
        this.target = target;

        // If a required view is missing or has the wrong type, the lookup throws, with a message
        // that names the field given in the description string.
        target.nsvFind = Utils.findRequiredViewAsType(source, R.id.nsv_find, "field 'nsvFind'", NestedScrollView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
        target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", MZBannerView.class);
        target.llLineUp = Utils.findRequiredViewAsType(source, R.id.ll_rv_line_up, "field 'llLineUp'", LinearLayout.class);
        target.rvLineUp = Utils.findRequiredViewAsType(source, R.id.rv_line_up, "field 'rvLineUp'", RecyclerView.class);

        target.llLineDown = Utils.findRequiredViewAsType(source, R.id.ll_rv_line_down, "field 'llLineDown'", LinearLayout.class);
        target.rvLineDown = Utils.findRequiredViewAsType(source, R.id.rv_line_down, "field 'rvLineDown'", RecyclerView.class);
        target.llReadMeeting = Utils.findRequiredViewAsType(source, R.id.ll_rv_read_meeting, "field 'llReadMeeting'", LinearLayout.class);
        target.rvReadMeeting = Utils.findRequiredViewAsType(source, R.id.rv_read_meeting, "field 'rvReadMeeting'", RecyclerView.class);
        target.llHotLive = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_live, "field 'llHotLive'", LinearLayout.class);

        target.rvHotLive = Utils.findRequiredViewAsType(source, R.id.rv_hot_live, "field 'rvHotLive'", RecyclerView.class);
        target.llHotZiXun = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_zixun, "field 'llHotZiXun'", LinearLayout.class);
        target.rvHotZiXun = Utils.findRequiredViewAsType(source, R.id.rv_hot_zixun, "field 'rvHotZiXun'", RecyclerView.class);
        View view;
        // tv_see_more is both a field and a click target, so it is looked up once as a View and
        // then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_see_more, "field 'tvSeeMore' and method 'onViewClicked'");
        target.tvSeeMore = Utils.castView(view, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
        seeMoreView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until it re-enables them on the next main-thread pass, so a double tap opens only one
        // screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgTop gets no separate reference because its listener is removed in unbind through
        // target.imgTop.
        view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
        target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_search is bound only for clicks, so only the local reference is kept.
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        rlSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_line_up_more, "method 'onViewClicked'");
        tvLineUpMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_line_down_more, "method 'onViewClicked'");
        tvLineDownMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read_meeting_more, "method 'onViewClicked'");
        tvReadMeetingMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last of the six click bindings; all of them call the same onViewClicked, which
        // branches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_hot_live_more, "method 'onViewClicked'");
        tvHotLiveMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainFindFrag2 target = this.target;
        // A second call to unbind finds target already null and throws instead of clearing
        // anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are touched, so even an exception later in this method leaves
        // the binding marked as unbound.
        this.target = null;

        target.nsvFind = null;
        // The listener is removed through the fragment field before that field is set to null,
        // since there is no other reference to this view.
        target.imgTop.setOnClickListener(null);
        target.imgTop = null;
        target.springView = null;
        target.ivBack = null;
        target.bannerTop = null;
        target.llLineUp = null;
        target.rvLineUp = null;

        target.llLineDown = null;
        target.rvLineDown = null;
        target.llReadMeeting = null;
        target.rvReadMeeting = null;
        target.llHotLive = null;
        target.rvHotLive = null;
        target.llHotZiXun = null;

        target.rvHotZiXun = null;
        target.tvSeeMore = null;

        // Each click-only view has its listener removed before its reference is dropped, so the
        // layout no longer calls into the fragment.
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
        tvLineUpMoreView.setOnClickListener(null);
        tvLineUpMoreView = null;
        tvLineDownMoreView.setOnClickListener(null);
        tvLineDownMoreView = null;
        tvReadMeetingMoreView.setOnClickListener(null);
        tvReadMeetingMoreView = null;
        tvHotLiveMoreView.setOnClickListener(null);
        tvHotLiveMoreView = null;
    }
}
