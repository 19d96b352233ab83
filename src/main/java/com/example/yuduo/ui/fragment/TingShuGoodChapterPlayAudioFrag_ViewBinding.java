/*
 * Binds the audio play fragment's views for ButterKnife. The constructor looks up each required id
 * in the source view, casts it to the expected type and stores it in the fragment's field. Clicks
 * on the play-state image are routed to the fragment's onViewClicked. unbind reverses all of this
 * by nulling the fields and detaching the listener, and it can succeed only once per binding.
 */
package com.example.yuduo.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class TingShuGoodChapterPlayAudioFrag_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value marks the binding as cleared, which is what makes a
	 * second unbind throw.
	 */
	private TingShuGoodChapterPlayAudioFrag target;

	/**
	 * Kept apart from target.imgPlayState so unbind can still detach the click listener after that
	 * fragment field has been nulled.
	 */
	private View imgPlayStateView;

	public TingShuGoodChapterPlayAudioFrag_ViewBinding(final TingShuGoodChapterPlayAudioFrag target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout; the description string only
		// feeds that error message.
		view = Utils.findRequiredView(source, R.id.img_play_state, "field 'imgPlayState' and method 'onViewClicked'");
		target.imgPlayState = Utils.castView(view, R.id.img_play_state, "field 'imgPlayState'", ImageView.class);
		imgPlayStateView = view;
		// ButterKnife's debouncing listener filters out rapid repeat clicks before doClick
		// forwards the view to the fragment.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'tvTitle'", TextView.class);
		target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
		target.tvAudioSize = Utils.findRequiredViewAsType(source, R.id.tv_audio_size, "field 'tvAudioSize'", TextView.class);
		target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mSeekBar'", SeekBar.class);
		target.ll = Utils.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		TingShuGoodChapterPlayAudioFrag target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgPlayState = null;
		target.tvTitle = null;
		target.tvCurrentTime = null;
		target.tvAudioSize = null;
		target.mSeekBar = null;
		target.ll = null;

		// Removing the listener drops the anonymous listener's reference to the fragment.
		imgPlayStateView.setOnClickListener(null);
		imgPlayStateView = null;
	}
}
