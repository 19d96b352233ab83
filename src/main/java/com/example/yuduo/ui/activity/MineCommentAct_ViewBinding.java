/*
 * Binds MineCommentAct's view fields to its layout's views by id and sends taps on the top button
 * to the activity's onViewClicked through a debouncing listener. The one-argument constructor
 * looks views up under the window's decor view, so the content view must already be set. unbind
 * nulls every bound field and removes the click listener. Calling unbind a second time throws,
 * because target is cleared on the first call.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.liaoinstan.springview.widget.SpringView;

public class MineCommentAct_ViewBinding implements Unbinder {
    private MineCommentAct target;

    /**
     * This reference is kept only so that unbind can detach the click listener from the top
     * button.
     */
    private View view2131296524;

    @UiThread
    public MineCommentAct_ViewBinding(MineCommentAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCommentAct_ViewBinding(final MineCommentAct target, View source) {
        this.target = target;

        View view;
        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
        target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The top button is looked up once and serves both as the imgTop field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
        target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
        view2131296524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCommentAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadView = null;
        target.nsl = null;
        target.rvCategory = null;
        target.rvList = null;
        target.imgTop = null;
        target.springView = null;

        view2131296524.setOnClickListener(null);
        view2131296524 = null;
    }
}
