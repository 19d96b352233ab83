// Stand-in for rclayout, com.gcssloop.widget (not served for this code): the app only inflates it
// and loads pictures into it, so it is a plain ImageView (no rounded clipping).
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
