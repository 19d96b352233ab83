// Stand-in for GSYVideoPlayer, com.shuyu.gsyvideoplayer (not served for this code): a video view
// that can open a fullscreen copy of itself over the activity (startWindowFullscreen). The copy
// takes over the shared player; its back or fullscreen button, or
// GSYVideoManager.backFromWindowFull, closes it and hands playback back. With setNeedLockFull the
// fullscreen copy has a lock button that hides the controls and ignores drags until unlocked.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.lang.reflect.Constructor;

public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {

    /** Id of the fullscreen copy inside the activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static final String TAG = "GSYBaseVideoPlayer";

    protected boolean mRotateViewAuto = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected ImageView mLockScreen;
    /** In a fullscreen copy: the small view it came from. */
    protected GSYBaseVideoPlayer mSmallPlayer;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setPadding(dp(8), dp(8), dp(8), dp(8));
        mLockScreen.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(dp(44), dp(44), Gravity.START | Gravity.CENTER_VERTICAL);
        lp.leftMargin = dp(12);
        addView(mLockScreen, lp);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                mLockScreen.setImageResource(mLockCurScreen ? android.R.drawable.ic_lock_lock
                        : android.R.drawable.ic_lock_idle_lock);
                int visibility = mLockCurScreen ? INVISIBLE : VISIBLE;
                mBottomContainer.setVisibility(visibility);
                mTopContainer.setVisibility(visibility);
                mStartButton.setVisibility(visibility);
            }
        });
    }

    /** Whether turning the device rotates into fullscreen by itself. */
    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.mRotateViewAuto = rotateViewAuto;
    }

    public boolean isRotateViewAuto() {
        return mRotateViewAuto;
    }

    /**
     * This stub only stores the flag and copies it to the fullscreen view; startWindowFullscreen
     * and onBackFullscreen open and close the copy with no animation, while the library animates
     * the change when the flag is set.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        this.mShowFullAnimation = showFullAnimation;
    }

    /** Whether the fullscreen copy offers the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        this.mNeedLockFull = needLockFull;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mIfCurrentIsFullscreen && mLockCurScreen) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                mLockScreen.setVisibility(mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
            return true;
        }
        return super.onTouch(v, event);
    }

    /**
     * Opens a fullscreen copy of this view over the activity, hiding the action bar and/or the
     * status bar, and moves playback to it. Returns the copy (null without an activity).
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return null;
        }
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) {
            content.removeView(old);
        }
        GSYBaseVideoPlayer full = newInstance(activity);
        if (full == null) {
            return null;
        }
        full.setId(FULLSCREEN_ID);
        full.setBackgroundColor(Color.BLACK);
        full.mSmallPlayer = this;
        full.mIfCurrentIsFullscreen = true;
        full.mHidActionBar = actionBar;
        full.mHidStatusBar = statusBar;
        copyStateTo(full);
        full.mLockScreen.setVisibility(mNeedLockFull ? VISIBLE : GONE);
        OnClickListener quit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                GSYVideoManager.backFromWindowFull(v.getContext());
            }
        };
        full.mBackButton.setOnClickListener(quit);
        full.mFullscreenButton.setOnClickListener(quit);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setSystemBarsHidden(activity, actionBar, statusBar, true);

        GSYVideoManager manager = GSYVideoManager.instance();
        if (isCurrentMediaListener()) {
            manager.setLastListener(this);
            manager.setListener(full);
            if (full.mSurface != null) {
                manager.setDisplay(full.mSurface);
            }
        }
        cancelProgressTimer();
        full.setStateAndUi(full.mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Closes this fullscreen copy and hands playback back to the small view. */
    public void onBackFullscreen() {
        GSYBaseVideoPlayer small = mSmallPlayer;
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (activity != null) {
            setSystemBarsHidden(activity, mHidActionBar, mHidStatusBar, false);
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        boolean owned = isCurrentMediaListener();
        cancelProgressTimer();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (small == null) {
            return;
        }
        copyStateTo(small);
        if (owned) {
            manager.setListener(small);
            manager.setLastListener(null);
            manager.setDisplay(small.mSurface);
        }
        small.setStateAndUi(small.mCurrentState);
        if (small.mVideoAllCallBack != null) {
            small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
        }
    }

    private void copyStateTo(GSYBaseVideoPlayer to) {
        to.mUrl = mUrl;
        to.mOriginUrl = mOriginUrl;
        to.mTitle = mTitle;
        to.mCache = mCache;
        to.mLooping = mLooping;
        to.mCurrentPosition = mCurrentPosition;
        to.mBufferPoint = mBufferPoint;
        to.mVideoAllCallBack = mVideoAllCallBack;
        to.mRotateViewAuto = mRotateViewAuto;
        to.mShowFullAnimation = mShowFullAnimation;
        to.mNeedLockFull = mNeedLockFull;
        to.mCurrentState = mCurrentState;
        if (to.mTitleTextView != null) {
            to.mTitleTextView.setText(mTitle);
        }
    }

    private GSYBaseVideoPlayer newInstance(Activity activity) {
        try {
            Constructor<? extends GSYBaseVideoPlayer> constructor =
                    getClass().getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            return constructor.newInstance(activity);
        } catch (Exception e) {
            try {
                Constructor<? extends GSYBaseVideoPlayer> constructor =
                        getClass().getDeclaredConstructor(Context.class, AttributeSet.class);
                constructor.setAccessible(true);
                return constructor.newInstance(activity, null);
            } catch (Exception e2) {
                Log.w(TAG, "cannot create fullscreen " + getClass().getName(), e2);
                return null;
            }
        }
    }

    private static void setSystemBarsHidden(Activity activity, boolean actionBar, boolean statusBar,
                                            boolean hidden) {
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                if (hidden) {
                    bar.hide();
                } else {
                    bar.show();
                }
            }
        }
        if (statusBar) {
            if (hidden) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
