/*
 * Binds MineDownLoadEditAct's list, delete bar and checkbox fields by id. Taps on two views, the
 * right title text and the delete text, go to the same onViewClicked, which has to tell them apart
 * by view id. Both use debouncing listeners. unbind clears the three fields and both listeners,
 * and it throws if called again after target has been cleared.
 */
package com.example.yuduo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class MineDownLoadEditAct_ViewBinding implements Unbinder {
    private MineDownLoadEditAct target;

    /**
     * The two click sources are kept only so that unbind can detach their listeners.
     */
    private View view2131297347;
    private View view2131297166;

    @UiThread
    public MineDownLoadEditAct_ViewBinding(MineDownLoadEditAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineDownLoadEditAct_ViewBinding(final MineDownLoadEditAct target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.relDeleteEdit = Utils.findRequiredViewAsType(source, R.id.rel_delete_edit, "field 'relDeleteEdit'", RelativeLayout.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        // The local variable is reused for the second click view, so each view is saved to its own
        // field before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
        view2131297347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_downLoad_delete, "method 'onViewClicked'");
        view2131297166 = view;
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
        MineDownLoadEditAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.relDeleteEdit = null;
        target.checkbox = null;

        // Listeners are removed from both click views so that they no longer call into the
        // released activity.
        view2131297347.setOnClickListener(null);
        view2131297347 = null;
        view2131297166.setOnClickListener(null);
        view2131297166 = null;
    }
}
