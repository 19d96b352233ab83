/*
 * Connects the inflated layout of VipZiXunDialog to the dialog. The constructor stores three
 * TextViews in the dialog's fields. It also gives four views a click listener, and each one
 * forwards the tap to the dialog's onViewClicked. The constructor must run on the inflated root
 * before the dialog uses its views. unbind may run only once after that, and it leaves the view
 * fields null and the four views without listeners.
 */
package com.example.yuduo.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class VipZiXunDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private VipZiXunDialog target;

    /**
     * The four clicked views are kept only so unbind can remove their listeners; tv_give_up and
     * img_close have no dialog field of their own.
     */
    private View view1031;
    private View view1030;
    private View view104d;
    private View view69;

    public VipZiXunDialog_ViewBinding(VipZiXunDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception carrying this description if the id is absent from
        // source, so a layout without tv_part_pay fails during binding instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.tv_part_pay, "field 'tvPartPay' and method 'onViewClicked'");
        target.tvPartPay = Utils.castView(view, R.id.tv_part_pay, "field 'tvPartPay'", TextView.class);
        view1031 = view;
        // The debouncing listener suppresses rapid repeated taps; every listener here passes the
        // tapped view, so onViewClicked has to tell the buttons apart by id.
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
        // tv_desc is only looked up and stored; it gets no click listener.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_give_up, "method 'onViewClicked'");
        view104d = view;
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
        VipZiXunDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPartPay = null;
        target.tvYearPay = null;
        target.tvDesc = null;

        // Removing the listeners drops the reference to the dialog that each anonymous listener
        // holds through the captured target.
        view1031.setOnClickListener(null);
        view1031 = null;
        view1030.setOnClickListener(null);
        view1030 = null;
        view104d.setOnClickListener(null);
        view104d = null;
        view69.setOnClickListener(null);
        view69 = null;
    }
}
