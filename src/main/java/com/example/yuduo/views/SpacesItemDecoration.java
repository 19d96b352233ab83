package com.example.yuduo.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item the same spacing, in pixels: right of each item, above and below it.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int right;
    private final int top;
    private final int bottom;

    public SpacesItemDecoration(int right, int top, int bottom) {
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = right;
        outRect.top = top;
        outRect.bottom = bottom;
    }
}
