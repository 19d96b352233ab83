/*
 * Finds the group-column detail screen's views by resource id under a root view, stores them in
 * the activity's fields, and sends clicks on six of them to the activity's single onViewClicked
 * method through ButterKnife's debouncing listener. Every lookup is required, so the constructor
 * fails at once if the inflated layout lacks an id or holds a view of another type. unbind
 * reverses the work: it clears the activity's fields and detaches each listener, and it may be
 * called only once per instance.
 */
package com.example.yuduo.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GroupColumnDetailAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
     * detected.
     */
    private GroupColumnDetailAct target;

    /**
     * Held only so unbind can remove its click listener later; each anonymous listener captures
     * the activity, so a listener left attached keeps the activity reachable from the view.
     */
    private View imgShareView;
    private View imgCollectView;
    private View groupAllPeopleView;
    private View tvBuyView;
    private View tvGroupBuyView;
    private View tvSendView;

    /**
     * Searches from the window's decor view, so call this only after the activity's content view
     * is set; before that the lookups find nothing and throw.
     */
    public GroupColumnDetailAct_ViewBinding(GroupColumnDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupColumnDetailAct_ViewBinding(final GroupColumnDetailAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing or the view is not a TextView, so a layout edit fails at bind time instead
        // of as a null later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found first and cast separately because this view has two roles: the typed imgShare
        // field and the click source kept in imgShareView for unbind.
        View view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        imgShareView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // next main-thread pass, so a quick double tap calls onViewClicked once; the clicked view
        // is passed on unchanged and is the only argument the shared handler receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
        target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
        imgCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RCImageView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        target.rl_tag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rl_tag'", RelativeLayout.class);
        // The layout id text is stored in the field text1; renaming either side must keep this
        // pairing.
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text, "field 'text1'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
        target.tv_group_desc = Utils.findRequiredViewAsType(source, R.id.tv_group_desc, "field 'tv_group_desc'", TextView.class);
        target.ll_group_list = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'll_group_list'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.group_all_people, "field 'tvGroupAllPeople' and method 'onViewClicked'");
        target.tvGroupAllPeople = Utils.castView(view, R.id.group_all_people, "field 'tvGroupAllPeople'", TextView.class);
        groupAllPeopleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
        // Both purchase buttons are cast to RadiusTextView; if the layout uses a plain TextView
        // here, castView throws.
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", RadiusTextView.class);
        tvBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_buy, "field 'tvGroupBuy' and method 'onViewClicked'");
        target.tvGroupBuy = Utils.castView(view, R.id.tv_group_buy, "field 'tvGroupBuy'", RadiusTextView.class);
        tvGroupBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // No type is given, so lineTop is bound as a plain View.
        target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.tvVipFree = Utils.findRequiredViewAsType(source, R.id.tv_vip_free, "field 'tvVipFree'", RadiusTextView.class);
        // tv_send gets a listener but no field on the activity; tvSendView is its only reference,
        // kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupColumnDetailAct target = this.target;
        // Because target is cleared right after this check, a second call throws here instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so activity code that touches them
        // after unbind gets a NullPointerException.
        target.tvTitle = null;
        target.imgShare = null;
        target.imgCollect = null;
        target.toolbar = null;
        target.imgCover = null;
        target.tvCourseTitle = null;
        target.tvLook = null;
        target.tvDes = null;
        target.flowLayout = null;
        target.rl_tag = null;
        target.text1 = null;
        target.tvPrice = null;
        target.tvOldPrice = null;
        target.tvCountDown = null;
        target.tvBuyNum = null;
        target.tvGroupNum = null;
        target.tv_group_desc = null;
        target.ll_group_list = null;
        target.tvGroupAllPeople = null;
        target.rvGroup = null;
        target.tvBuy = null;
        target.tvGroupBuy = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.lineTop = null;
        target.rlBuy = null;
        target.rlComment = null;
        target.edtEvaluate = null;
        target.ll = null;
        target.tvVipFree = null;

        // Each listener is removed before its reference is dropped; the listeners capture target,
        // so this cuts the link from the views back to the activity.
        imgShareView.setOnClickListener(null);
        imgShareView = null;
        imgCollectView.setOnClickListener(null);
        imgCollectView = null;
        groupAllPeopleView.setOnClickListener(null);
        groupAllPeopleView = null;
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvGroupBuyView.setOnClickListener(null);
        tvGroupBuyView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
