/*
 * Connects AllCollectionFrag's ButterKnife-annotated fields to views in its layout. Each required
 * id is looked up and cast, and the lookup throws if the view is absent or of another type. The
 * back-to-top image forwards debounced clicks to onViewClicked. unbind clears the fields and the
 * listener once; a second call throws IllegalStateException.
 */
package com.example.yuduo.ui.fragment.all;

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

public class AllCollectionFrag_ViewBinding implements Unbinder {
	private AllCollectionFrag target;

	/**
	 * Holds the clickable view so unbind can remove its listener after the fragment's own field
	 * has been nulled.
	 */
	private View imgTopView;

	public AllCollectionFrag_ViewBinding(final AllCollectionFrag target, View source) {
		this.target = target;

		View view;
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
		target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		// The description names both the field and the method, and it only appears in the error
		// thrown if the id is missing from the layout.
		view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
		target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
		imgTopView = view;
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
		AllCollectionFrag target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any later unbind hit the guard above.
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
