/*
 * Binds MineDownLoadAct's tab bar and pager fields by id and forwards taps on the title bar's
 * right text to onViewClicked through a debouncing listener. The one-argument constructor searches
 * the window's decor view. unbind clears both fields and the listener, and a second call throws
 * because target is set to null on the first.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.flyco.tablayout.SlidingTabLayout;

public class MineDownLoadAct_ViewBinding implements Unbinder {
    private MineDownLoadAct target;

    /**
     * This reference is held so that unbind can remove the click listener from the right title
     * text, which has no field of its own in the activity.
     */
    private View view2131297347;

    @UiThread
    public MineDownLoadAct_ViewBinding(MineDownLoadAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineDownLoadAct_ViewBinding(final MineDownLoadAct target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // The lookup message names only the method, because this view is needed just for its
        // click.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view2131297347 = view;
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
        MineDownLoadAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        view2131297347.setOnClickListener(null);
        view2131297347 = null;
    }
}
