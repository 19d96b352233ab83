/*
 * A SeekBar that can be dragged only by its thumb: touches that begin elsewhere on the track are
 * refused, so tapping the bar does not jump the position.
 */
package com.example.yuduo.utils.zhy;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class MySeekBar extends SeekBar {
    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On ACTION_DOWN outside the thumb's bounds, edges included, returning false declines the
        // whole gesture; e.g. with the thumb spanning 100 to 140, a press at 60 or 140 is ignored
        // and one at 120 proceeds. Later events of an accepted gesture are not checked.
        int leftEdge = getThumb().getBounds().left;
        int rightEdge = getThumb().getBounds().right;
        int x = (int)event.getX();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // if thumb is pressed, proceed with seeking
            if (x <= leftEdge || x >= rightEdge) {

                return false;
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
