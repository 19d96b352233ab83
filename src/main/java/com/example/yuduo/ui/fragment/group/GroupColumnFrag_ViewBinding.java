/*
 * Links GroupColumnFrag's view fields to the views of its layout and frees them later. The
 * constructor looks each id up under source and stores the view in target's field, failing if a
 * view is absent or of the wrong type. unbind drops the target and sets the fields to null, and
 * only one call is allowed.
 */
package com.example.yuduo.ui.fragment.group;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class GroupColumnFrag_ViewBinding implements Unbinder {
	private GroupColumnFrag target;

	/**
	 * source must contain all the ids looked up below.
	 */
	public GroupColumnFrag_ViewBinding(GroupColumnFrag target, View source) {
		this.target = target;

		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
		target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
		target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
	}

	@Override
	public void unbind() {
		GroupColumnFrag target = this.target;
		// A repeated unbind throws here, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields so that a second call is caught.
		this.target = null;

		target.ll = null;
		target.recyclerView = null;
		target.imgTop = null;
		target.springView = null;
		target.nsl = null;
	}
}
