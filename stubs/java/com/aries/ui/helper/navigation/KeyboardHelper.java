// Stand-in for UIWidget, com.aries.ui (not served for this code): keeps an activity's content above
// the soft keyboard. setEnable() makes the window resize for the keyboard and, where the window
// draws behind the system bars (so resizing does not shrink it), pads the content view's bottom by
// the height the keyboard covers.
package com.aries.ui.helper.navigation;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardHelper {

    private final Activity activity;
    private View contentView;
    private int originalBottomPadding;
    private int appliedPadding;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private KeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public static KeyboardHelper with(Activity activity) {
        return new KeyboardHelper(activity);
    }

    public KeyboardHelper setEnable() {
        if (activity == null || activity.getWindow() == null || layoutListener != null) {
            return this;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return this;
        }
        contentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        originalBottomPadding = contentView.getPaddingBottom();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjust();
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return this;
    }

    private void adjust() {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int contentBottom = location[1] + contentView.getHeight();
        int covered = contentBottom - visible.bottom;
        // Less than a fifth of the screen is a navigation bar or nothing, not a keyboard.
        int screen = decor.getRootView().getHeight();
        int padding = covered > screen / 5 ? covered : 0;
        if (padding != appliedPadding) {
            appliedPadding = padding;
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(),
                    contentView.getPaddingRight(), originalBottomPadding + padding);
        }
    }
}
