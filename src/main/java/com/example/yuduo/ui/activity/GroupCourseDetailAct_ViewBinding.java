/*
 * Binds the group-course detail screen: each required view under the root is looked up by id,
 * typed and written into the activity's fields, and six clickable views get a debounced listener
 * that forwards to the activity's shared onViewClicked. Construction must follow layout inflation,
 * as a missing id or a view of the wrong class throws there. unbind nulls the same fields, removes
 * the six listeners and refuses a second call on the same instance.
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

public class GroupCourseDetailAct_ViewBinding implements Unbinder {
    /**
     * Bound activity; nulled by unbind, which makes later unbind calls throw.
     */
    private GroupCourseDetailAct target;

    /**
     * Six click sources are stored here only for unbind; the listeners on them hold the activity
     * through the captured target.
     */
    private View imgShareView;
    private View imgCollectView;
    private View groupAllPeopleView;
    private View tvBuyView;
    private View tvGroupBuyView;
    private View tvSendView;

    /**
     * Root is the decor view, so this form works only once the activity's layout is set.
     */
    public GroupCourseDetailAct_ViewBinding(GroupCourseDetailAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupCourseDetailAct_ViewBinding(final GroupCourseDetailAct target, View source) {
        this.target = target;

        // Any required lookup throws IllegalStateException naming the quoted field if the id is
        // absent or the class differs, so the activity never sees a null for these fields right
        // after binding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Found untyped, then cast, because the same view fills imgShare and is kept in
        // imgShareView as a click source.
        View view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        imgShareView = view;
        // Repeated clicks before the debouncer re-enables on the next main-thread pass are
        // ignored, so onViewClicked runs once per burst, receiving the clicked view as its only
        // argument.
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
        // Layout id text maps to the field text1, not to a field named text.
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
        // tvBuy and tvGroupBuy are required to be RadiusTextView instances; a plain TextView in
        // the layout makes castView throw.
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
        // Bound without a type, so lineTop holds a plain View.
        target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
        target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rlBuy'", RelativeLayout.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.edtEvaluate = Utils.findRequiredViewAsType(source, R.id.edt_evaluate, "field 'edtEvaluate'", EditText.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.tvVipFree = Utils.findRequiredViewAsType(source, R.id.tv_vip_free, "field 'tvVipFree'", RadiusTextView.class);
        // tv_send has no activity field; only tvSendView keeps it, so its listener can be removed
        // later.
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
        GroupCourseDetailAct target = this.target;
        // Clearing target just after this check turns any repeat unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null; activity code using them
        // after unbind would throw NullPointerException.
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

        // Listeners are detached before the view references are dropped, removing the views' hold
        // on the captured activity.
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
