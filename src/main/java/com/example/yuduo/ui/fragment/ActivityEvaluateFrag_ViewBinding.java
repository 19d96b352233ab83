/*
 * Looks up the comment RecyclerView and the empty-state text in the inflated layout and stores
 * them in ActivityEvaluateFrag; unbind nulls both and may be called only once.
 */
package com.example.yuduo.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yuduo.R;

public class ActivityEvaluateFrag_ViewBinding implements Unbinder {
    private ActivityEvaluateFrag target;

    public ActivityEvaluateFrag_ViewBinding(ActivityEvaluateFrag target, View source) {
        this.target = target;

        // If either id is missing from source, binding stops with an exception naming the field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCommentEmpty = Utils.findRequiredViewAsType(source, R.id.tv_comment_empty, "field 'tvCommentEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityEvaluateFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvCommentEmpty = null;
    }
}
