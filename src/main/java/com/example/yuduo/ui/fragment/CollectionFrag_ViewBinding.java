/*
 * Connects CollectionFrag's view fields and its back-to-top click handler to the inflated layout,
 * and clears them again in unbind. Each view is looked up by id through the required-view helpers,
 * which fail when an id is missing or the view has an unexpected type, and is written directly
 * into the fragment's package-private fields. unbind may run only once; a second call throws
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

public class CollectionFrag_ViewBinding implements Unbinder {
    private CollectionFrag target;

    private View imgTopView;

    public CollectionFrag_ViewBinding(final CollectionFrag target, View source) {
        this.target = target;

        View view;
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The back-to-top image is both a field and a click target, so it is found once as a plain
        // view, cast for the field and kept for unbinding.
        view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
        target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
        imgTopView = view;
        // The debouncing listener drops taps arriving in quick succession before forwarding them
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        CollectionFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.nsl = null;
        target.rvCategory = null;
        target.rvList = null;
        target.imgTop = null;
        target.springView = null;

        // Removing the listener drops its captured reference to the fragment.
        imgTopView.setOnClickListener(null);
        imgTopView = null;
    }
}
