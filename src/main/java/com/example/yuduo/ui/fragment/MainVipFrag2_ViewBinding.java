/*
 * Binds the views of a MainVipFrag2 layout onto the fragment's fields, sends clicks on ten of them
 * to the fragment's single onViewClicked handler, and undoes both on unbind. The constructor looks
 * up each view by resource id inside the given root view, casts it and stores it on the target.
 * For clickable views it also keeps the view in a private field so the listener can be detached
 * later. unbind may run only once after construction; a second call throws because target has
 * already been cleared.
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

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;
import com.liaoinstan.springview.widget.SpringView;

public class MainVipFrag2_ViewBinding implements Unbinder {
	/**
	 * Fragment whose fields are filled here; unbind sets this to null, which is how a repeated
	 * unbind is detected.
	 */
	private MainVipFrag2 target;

	/**
	 * Each of these fields holds one view that got a click listener in the constructor, kept only
	 * so unbind can remove that listener and drop the reference.
	 */
	private View view2131296524;
	private View view2131296782;
	private View view2131297302;
	private View view2131297385;
	private View view2131297204;
	private View view2131297209;
	private View view2131297337;
	private View view2131297386;
	private View view2131297171;
	private View view2131297352;

	public MainVipFrag2_ViewBinding(final MainVipFrag2 target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws, naming the field, if the id is absent from source or the
		// view has another type, so a layout missing any of these ids cannot be bound.
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
		target.nsl = Utils.findRequiredViewAsType(source, R.id.nsl, "field 'nsl'", NestedScrollView.class);
		// This view is found once and used twice, as the imgTop field and as a click source; the
		// description text names both uses so a failure message covers them.
		view = Utils.findRequiredView(source, R.id.img_top, "field 'imgTop' and method 'onViewClicked'");
		target.imgTop = Utils.castView(view, R.id.img_top, "field 'imgTop'", ImageView.class);
		view2131296524 = view;
		// The debouncing listener drops repeat clicks that arrive before the previous one has been
		// handled. Every clickable view forwards to the same target method, which must tell the
		// views apart by the view passed in, for example by its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
		// Same pattern as img_top: open_vip is both bound to rtOpenVip and wired to onViewClicked.
		view = Utils.findRequiredView(source, R.id.open_vip, "field 'rtOpenVip' and method 'onViewClicked'");
		target.rtOpenVip = Utils.castView(view, R.id.open_vip, "field 'rtOpenVip'", RadiusTextView.class);
		view2131296782 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Each list section comes as a container LinearLayout and the RecyclerView inside it,
		// bound as separate fields. The hot-live and read-meeting containers use the ids
		// ll_rv_hot_live and ll_rv_read_meeting but the field names llHotLive and llReadMeeting.
		target.ll_rv_new_course = Utils.findRequiredViewAsType(source, R.id.ll_rv_new_course, "field 'll_rv_new_course'", LinearLayout.class);
		target.rvNewCourse = Utils.findRequiredViewAsType(source, R.id.rv_new_course, "field 'rvNewCourse'", RecyclerView.class);
		target.ll_rv_tingkan = Utils.findRequiredViewAsType(source, R.id.ll_rv_tingkan, "field 'll_rv_tingkan'", LinearLayout.class);
		target.rvTingKan = Utils.findRequiredViewAsType(source, R.id.rv_tingkan, "field 'rvTingKan'", RecyclerView.class);
		target.ll_rv_hot_activity = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_activity, "field 'll_rv_hot_activity'", LinearLayout.class);
		target.rvHotActivity = Utils.findRequiredViewAsType(source, R.id.rv_hot_activity, "field 'rvHotActivity'", RecyclerView.class);
		target.llHotLive = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_live, "field 'llHotLive'", LinearLayout.class);
		target.rvHotLive = Utils.findRequiredViewAsType(source, R.id.rv_hot_live, "field 'rvHotLive'", RecyclerView.class);
		target.llReadMeeting = Utils.findRequiredViewAsType(source, R.id.ll_rv_read_meeting, "field 'llReadMeeting'", LinearLayout.class);
		target.rvReadMeeting = Utils.findRequiredViewAsType(source, R.id.rv_read_meeting, "field 'rvReadMeeting'", RecyclerView.class);
		target.ll_rv_tingshu = Utils.findRequiredViewAsType(source, R.id.ll_rv_tingshu, "field 'll_rv_tingshu'", LinearLayout.class);
		target.rvTingShu = Utils.findRequiredViewAsType(source, R.id.rv_tingshu, "field 'rvTingShu'", RecyclerView.class);
		target.ll_rv_electron = Utils.findRequiredViewAsType(source, R.id.ll_rv_electron, "field 'll_rv_electron'", LinearLayout.class);
		target.rvElectron = Utils.findRequiredViewAsType(source, R.id.rv_electron, "field 'rvElectron'", RecyclerView.class);
		target.ll_rv_hot_consult = Utils.findRequiredViewAsType(source, R.id.ll_rv_hot_consult, "field 'll_rv_hot_consult'", LinearLayout.class);
		target.rvHotConsult = Utils.findRequiredViewAsType(source, R.id.rv_hot_consult, "field 'rvHotConsult'", RecyclerView.class);
		// From here on the "more" links are only click sources: no fragment field holds them, so
		// the private view field is the only reference to each.
		view = Utils.findRequiredView(source, R.id.tv_new_course_more, "method 'onViewClicked'");
		view2131297302 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ting_kan_more, "method 'onViewClicked'");
		view2131297385 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_hot_activity_more, "method 'onViewClicked'");
		view2131297204 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_hot_live_more, "method 'onViewClicked'");
		view2131297209 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_read_meeting_more, "method 'onViewClicked'");
		view2131297337 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_ting_shu_more, "method 'onViewClicked'");
		view2131297386 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_electron_more, "method 'onViewClicked'");
		view2131297171 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tv_see_more is the last of eight click-only views; with img_top and open_vip that makes
		// ten listeners, one per private view field.
		view = Utils.findRequiredView(source, R.id.tv_see_more, "method 'onViewClicked'");
		view2131297352 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copying target into a local lets the method check for a cleared binding and null the
		// field before it touches the fragment.
		MainVipFrag2 target = this.target;
		// A second unbind ends here, because the first call nulled target on the next line.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing every bound field drops the fragment's references to these views, so they can
		// be collected even if the fragment outlives its view. Any fragment code that reads these
		// fields after unbind gets null.
		target.ll = null;
		target.nsl = null;
		target.imgTop = null;
		target.springView = null;
		target.rtOpenVip = null;
		target.ll_rv_new_course = null;
		target.rvNewCourse = null;
		target.ll_rv_tingkan = null;
		target.rvTingKan = null;
		target.ll_rv_hot_activity = null;
		target.rvHotActivity = null;
		target.llHotLive = null;
		target.rvHotLive = null;
		target.llReadMeeting = null;
		target.rvReadMeeting = null;
		target.ll_rv_tingshu = null;
		target.rvTingShu = null;
		target.ll_rv_electron = null;
		target.rvElectron = null;
		target.ll_rv_hot_consult = null;
		target.rvHotConsult = null;

		// Listeners are detached before the references are dropped; each anonymous listener holds
		// target, so a listener left attached would keep the fragment reachable from its view.
		view2131296524.setOnClickListener(null);
		view2131296524 = null;
		view2131296782.setOnClickListener(null);
		view2131296782 = null;
		view2131297302.setOnClickListener(null);
		view2131297302 = null;
		view2131297385.setOnClickListener(null);
		view2131297385 = null;
		view2131297204.setOnClickListener(null);
		view2131297204 = null;
		view2131297209.setOnClickListener(null);
		view2131297209 = null;
		view2131297337.setOnClickListener(null);
		view2131297337 = null;
		view2131297386.setOnClickListener(null);
		view2131297386 = null;
		view2131297171.setOnClickListener(null);
		view2131297171 = null;
		view2131297352.setOnClickListener(null);
		view2131297352 = null;
	}
}
