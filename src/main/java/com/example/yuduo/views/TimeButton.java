package com.example.yuduo.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "get SMS code" button. start() makes it unclickable and counts down from 60, showing
 * "60秒", "59秒" ... ; when the count ends it shows its original text and is clickable again.
 */
public class TimeButton extends Button {
    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long INTERVAL_MILLIS = 1000;

    private CountDownTimer timer;
    private CharSequence originalText;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        } else {
            originalText = getText();
        }
        setClickable(false);
        setText(TOTAL_MILLIS / 1000 + "秒");
        timer = new CountDownTimer(TOTAL_MILLIS, INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the text goes 60, 59 ... 1 rather than skipping a second.
                setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
        timer.start();
    }

    private void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (originalText != null) {
            setText(originalText);
        }
        setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The screen is going away: stop counting so the timer does not outlive the view.
        if (timer != null) {
            reset();
        }
        super.onDetachedFromWindow();
    }
}
