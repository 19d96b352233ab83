/*
 * Finds the red-dot image, the new-message text and the system message RecyclerView in the
 * inflated view, and writes them into the fragment's fields. unbind sets all three back to null.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

/**
 * Binds the system message header and list.
 */
public class MessSystemFrag_ViewBinding implements Unbinder {
  private MessSystemFrag target;

  public MessSystemFrag_ViewBinding(final MessSystemFrag target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has a different type. The quoted field
    // name is used in that error message.
    target.ivRedMessage = Utils.findRequiredViewAsType(source, R.id.iv_red_message, "field 'ivRedMessage'", ImageView.class);
    target.tvNewMessage = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tvNewMessage'", TextView.class);
    target.rvSystemMessage = Utils.findRequiredViewAsType(source, R.id.rv_system_message, "field 'rvSystemMessage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessSystemFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRedMessage = null;
    target.tvNewMessage = null;
    target.rvSystemMessage = null;
  }
}
