/*
 * Wires YearPayDialog to its inflated layout. The two price TextViews are stored in the dialog.
 * Four views, namely the two price labels, the open-membership view and the close icon, forward
 * taps to onViewClicked. unbind may be called once; it nulls the fields and detaches every
 * listener.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class YearPayDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private YearPayDialog target;

    private View view1031;
    private View view1030;
    /**
     * view103a holds tv_open_vip, which has no field in the dialog and is kept only so its
     * listener can be detached later.
     */
    private View view103a;
    private View view69;

    public YearPayDialog_ViewBinding(YearPayDialog target, View source) {
        this.target = target;

        View view;
        // A missing tv_part_pay in source raises an exception whose message carries this
        // description.
        view = Utils.findRequiredView(source, R.id.tv_part_pay, "field 'tvPartPay' and method 'onViewClicked'");
        target.tvPartPay = Utils.castView(view, R.id.tv_part_pay, "field 'tvPartPay'", TextView.class);
        view1031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year_pay, "field 'tvYearPay' and method 'onViewClicked'");
        target.tvYearPay = Utils.castView(view, R.id.tv_year_pay, "field 'tvYearPay'", TextView.class);
        view1030 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_open_vip and img_close are looked up only for clicks, so no cast to a view type is
        // made.
        view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onViewClicked'");
        view103a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        view69 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        YearPayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPartPay = null;
        target.tvYearPay = null;

        // Detaching the listeners breaks the view-to-dialog reference held by each anonymous
        // listener.
        view1031.setOnClickListener(null);
        view1031 = null;
        view1030.setOnClickListener(null);
        view1030 = null;
        view103a.setOnClickListener(null);
        view103a = null;
        view69.setOnClickListener(null);
        view69 = null;
    }
}
