/*
 * Binds the views of TingShuDetailAct's layout to the activity's fields and detaches them again.
 * The constructor looks up each view by id and stores it on the target. Six clickable views get
 * listeners that all call the same target.onViewClicked, and each of those views is also kept in a
 * field of this class. unbind() must run at most once, after construction; it nulls the target's
 * fields and removes every listener it added.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;

/**
 * Holds the activity and the clicked views between construction and unbind(), so that unbind() can
 * undo exactly what the constructor attached.
 */
public class TingShuDetailAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
     * cleared.
     */
    private TingShuDetailAct target;

    /**
     * Each of these six fields keeps one view that received a click listener, so unbind() can
     * remove that listener without looking the view up again.
     */
    private View view7f09010a;
    private View view7f0900ff;
    private View view7f0903bb;
    private View view7f09035e;
    private View view7f09035c;
    private View view7f09044a;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole activity window
     * and not only its content view.
     */
    public TingShuDetailAct_ViewBinding(TingShuDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is a required one: a missing id or a view of the wrong class stops binding
     * with an exception that quotes the description string, instead of leaving a null field.
     */
    public TingShuDetailAct_ViewBinding(final TingShuDetailAct target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // For views that are both fields and click targets, the view is found once as a plain
        // View, then cast into the field, stored for unbind(), and given its listener.
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        view7f09010a = view;
        // All clickable views route to the single onViewClicked(View), so the activity has to
        // branch on the clicked view's id to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
        target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        view7f0900ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_huiyuan, "field 'tvHuiyuan' and method 'onViewClicked'");
        target.tvHuiyuan = Utils.castView(view, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
        view7f0903bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy_friend, "field 'tvBuyFriend' and method 'onViewClicked'");
        target.tvBuyFriend = Utils.castView(view, R.id.tv_buy_friend, "field 'tvBuyFriend'", TextView.class);
        view7f09035e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        view7f09035c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        // tv_send is bound only for its click and has no field on the activity; the stored
        // reference exists only so unbind() can remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        view7f09044a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TingShuDetailAct target = this.target;
        // A second unbind() call fails here because the target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field releases the activity's references to its views after
        // unbind().
        target.tvTitle = null;
        target.imgShare = null;
        target.imgCollect = null;
        target.toolbar = null;
        target.imgCover = null;
        target.tvBottomPrice = null;
        target.tvOldPrice = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.lineTop = null;
        target.rlBuy = null;
        target.rlComment = null;
        target.edtEvaluate = null;
        target.tvHuiyuan = null;
        target.tvBuyFriend = null;
        target.tvBuy = null;
        target.ll = null;

        // Removing the listeners cuts the views' link to the anonymous listener classes, which
        // hold the activity through the final target parameter.
        view7f09010a.setOnClickListener(null);
        view7f09010a = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f0903bb.setOnClickListener(null);
        view7f0903bb = null;
        view7f09035e.setOnClickListener(null);
        view7f09035e = null;
        view7f09035c.setOnClickListener(null);
        view7f09035c = null;
        view7f09044a.setOnClickListener(null);
        view7f09044a = null;
    }
}
