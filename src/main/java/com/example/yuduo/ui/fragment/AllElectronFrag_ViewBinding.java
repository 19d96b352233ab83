/*
 * Binds AllElectronFrag's views by id from the inflated layout, and clears them again later. The
 * constructor assigns each required view to a package-private field of the fragment and sends
 * clicks on img_top through a DebouncingOnClickListener to onViewClicked. unbind nulls those
 * fields and removes that listener. Calling unbind a second time throws IllegalStateException,
 * because target is already null.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class AllElectronFrag_ViewBinding implements Unbinder {
    private AllElectronFrag target;

    private View imgTopView;

    public AllElectronFrag_ViewBinding(final AllElectronFrag target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
        target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
        // Kept so that unbind can remove the click listener after the fragment's own field has
        // been nulled.
        imgTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        AllElectronFrag target = this.target;
        // target is cleared before the fields, so a repeat unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.nsl = null;
        target.rvCategory = null;
        target.rvList = null;
        target.imgTop = null;
        target.springView = null;

        imgTopView.setOnClickListener(null);
        imgTopView = null;
    }
}
