// Stand-in for UIWidget, com.aries.ui (not served for this code): a TextView drawn on a rounded
// solid background. The fill colour is taken from a plain colour given as android:background (or
// set later with setBackgroundColor), the corner radius from the standard android:radius attribute
// (4dp when absent). No custom attributes are read.
package com.aries.ui.view.radius;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class RadiusTextView extends TextView {

    private static final int[] ATTRS = {android.R.attr.radius};

    private GradientDrawable roundBackground;
    private float radius;

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            radius = a.getDimension(0, radius);
            a.recycle();
        }
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            setBackgroundColor(((ColorDrawable) background).getColor());
        }
    }

    /** Fills the rounded background with the colour instead of replacing it by a square one. */
    @Override
    public void setBackgroundColor(int color) {
        if (roundBackground == null) {
            roundBackground = new GradientDrawable();
            roundBackground.setShape(GradientDrawable.RECTANGLE);
            roundBackground.setCornerRadius(radius);
        }
        roundBackground.setColor(color);
        if (getBackground() != roundBackground) {
            setBackground(roundBackground);
        } else {
            invalidate();
        }
    }
}
