// Stand-in for rclayout, com.gcssloop.widget (not served for this code): an ImageView whose picture
// and background are clipped to rounded corners. The corner radius comes from the standard
// android:radius attribute (no custom attributes); on a square view a radius of at least half its
// side gives a circle. Without android:radius it draws like a plain ImageView.
package com.gcssloop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    private static final int[] ATTRS = {android.R.attr.radius};

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            radius = a.getDimension(0, 0);
            a.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        clipPath.reset();
        bounds.set(0, 0, w, h);
        float r = Math.min(radius, Math.min(w, h) / 2f);
        if (r * 2 >= Math.min(w, h) && w == h) {
            clipPath.addCircle(w / 2f, h / 2f, w / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, r, r, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (radius <= 0 || getWidth() == 0 || getHeight() == 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
