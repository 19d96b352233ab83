/*
 * Connects SearchColumnFrag's six view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks each id up in source and casts it to the field's type,
 * failing at once if a view is missing or of another type; unbind clears the fields a single time.
 */
package com.example.yuduo.ui.fragment.search;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class SearchColumnFrag_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private SearchColumnFrag target;

    @UiThread
    public SearchColumnFrag_ViewBinding(SearchColumnFrag target, View source) {
        this.target = target;

        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchColumnFrag target = this.target;
        // A second unbind throws instead of passing silently, because target was nulled by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment outlive its view without keeping those views
        // reachable.
        target.ll = null;
        target.recyclerView = null;
        target.imgTop = null;
        target.springView = null;
        target.nsl = null;
        target.imgEmpty = null;
    }
}
