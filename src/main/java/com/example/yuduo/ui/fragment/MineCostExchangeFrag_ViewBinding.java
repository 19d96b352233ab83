/*
 * Connects MineCostExchangeFrag's five view fields to views in an inflated layout, and later
 * disconnects them. The constructor looks up each view by id with Utils.findRequiredViewAsType,
 * passing a field description used if the lookup fails. unbind sets the same five fields to null
 * and is allowed to run only once.
 */
package com.example.yuduo.ui.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.liaoinstan.springview.widget.SpringView;

public class MineCostExchangeFrag_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private MineCostExchangeFrag target;

    public MineCostExchangeFrag_ViewBinding(MineCostExchangeFrag target, View source) {
        this.target = target;

        target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        MineCostExchangeFrag target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later call reaches the throw above.
        this.target = null;

        target.mLoadView = null;
        target.recyclerView = null;
        target.imgTop = null;
        target.springView = null;
        target.nsl = null;
    }
}
