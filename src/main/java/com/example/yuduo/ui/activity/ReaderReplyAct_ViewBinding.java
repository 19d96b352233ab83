/*
 * Connects ReaderReplyAct's layout to the activity. The constructor finds seven views by id,
 * stores them in the activity's fields, and routes taps on tv_send to onViewClicked, which starts
 * the reply upload chain. The send view is also held here so unbind can detach its listener.
 * unbind nulls the fields and that listener once, and a second call throws IllegalStateException.
 */
package com.example.yuduo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.example.yuduo.R;

public class ReaderReplyAct_ViewBinding implements Unbinder {
  private ReaderReplyAct target;

  private View view2131297354;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  public ReaderReplyAct_ViewBinding(ReaderReplyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReaderReplyAct_ViewBinding(final ReaderReplyAct target, View source) {
    this.target = target;

    View view;
    target.linRoot = Utils.findRequiredViewAsType(source, R.id.lin_root, "field 'linRoot'", LinearLayout.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    // The three upload icons are bound only as fields here; the activity attaches their click
    // listeners itself in uploadListener.
    target.ivUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'ivUploadPic'", ImageView.class);
    target.ivUploadAudio = Utils.findRequiredViewAsType(source, R.id.iv_upload_audio, "field 'ivUploadAudio'", ImageView.class);
    target.ivUploadVideo = Utils.findRequiredViewAsType(source, R.id.iv_upload_video, "field 'ivUploadVideo'", ImageView.class);
    target.tvSelectUrl = Utils.findRequiredViewAsType(source, R.id.tv_select_url, "field 'tvSelectUrl'", TextView.class);
    // tv_send is found once as a plain View for the click wiring and then cast to RadiusTextView;
    // a view of another type at that id throws.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", RadiusTextView.class);
    view2131297354 = view;
    // Debouncing means a quick double tap on send starts the upload chain once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReaderReplyAct target = this.target;
    // A null target means the bindings were already cleared, so nothing below runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRoot = null;
    target.etInfo = null;
    target.ivUploadPic = null;
    target.ivUploadAudio = null;
    target.ivUploadVideo = null;
    target.tvSelectUrl = null;
    target.tvSend = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
