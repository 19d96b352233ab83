/*
 * Binds AllActivityFrag's views for ButterKnife. The constructor resolves each id in the inflated
 * layout, assigns the typed view to the fragment's field and routes clicks on the back-to-top
 * image to onViewClicked. unbind nulls those fields and removes the listener, and it throws if
 * called a second time.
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
import com.example.yuduo.utils.zhy.loadview.LoadView;
import com.liaoinstan.springview.widget.SpringView;

public class AllActivityFrag_ViewBinding implements Unbinder {
	/**
	 * Nulled by unbind; a null value is the signal that the bindings were already cleared.
	 */
	private AllActivityFrag target;

	/**
	 * Kept so the listener can still be removed in unbind after target.imgTop has been nulled.
	 */
	private View imgTopView;

	public AllActivityFrag_ViewBinding(final AllActivityFrag target, View source) {
		this.target = target;

		View view;
		target.mLoadView = Utils.findRequiredViewAsType(source, R.id.m_load_view, "field 'mLoadView'", LoadView.class);
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
		target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategory'", RecyclerView.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		// The raw view is fetched first and cast separately, because the same view object also
		// needs the click listener.
		view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
		target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
		imgTopView = view;
		// Clicks pass through ButterKnife's debouncing listener to onViewClicked(View), which
		// tells buttons apart by id itself.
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
		AllActivityFrag target = this.target;
		// Throws on a second unbind, because target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLoadView = null;
		target.ll = null;
		target.nsl = null;
		target.rvCategory = null;
		target.rvList = null;
		target.imgTop = null;
		target.springView = null;

		// Removing the listener releases the anonymous class's hold on the fragment.
		imgTopView.setOnClickListener(null);
		imgTopView = null;
	}
}
