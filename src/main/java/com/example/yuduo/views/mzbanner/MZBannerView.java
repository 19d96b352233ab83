/*
 * Pages come from an adapter that asks the holder creator for a fresh holder per page and binds it
 * with the item at that index. A page-change listener recolours the dots, which setPages rebuilds.
 * Auto-advance is one self-reposting Runnable on a main-thread Handler: start sets mIsRunning and
 * posts it, and pause clears the flag and removes it. Touches, detaching and attaching only remove
 * or repost the pending Runnable and leave the flag alone. So the flag records whether the banner
 * should run, while the Handler queue holds whether a move is actually scheduled.
 */
package com.example.yuduo.views.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.yuduo.views.mzbanner.holder.MZHolderCreator;
import com.example.yuduo.views.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A paging banner: a ViewPager whose pages come from MZViewHolders, a row of dots at the bottom,
 * and auto-advance every delayed-time ms while started (after the last page it goes back to the
 * first). A touch holds the auto-advance until the finger is lifted.
 */
public class MZBannerView<T> extends RelativeLayout {
    private static final int DOT_SELECTED = Color.WHITE;
    private static final int DOT_NORMAL = 0x80FFFFFF;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<View> mIndicators = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    /**
     * Posts run on the main thread, where the ViewPager may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MZHolderCreator mHolderCreator;
    private BannerPageClickListener mBannerPageClickListener;
    /**
     * Milliseconds between moves; also the first wait after start or after a touch ends.
     */
    private int mDelayedTime = 3000;
    private boolean mIsRunning;

    /**
     * Each run moves one page and posts itself again, so there is only one chain as long as every
     * post is preceded by removeCallbacks, as start does.
     */
    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mDatas.size();
            // Ending the chain without reposting covers a pause that races a pending run, and
            // pages being cut below two after start.
            if (!mIsRunning || count < 2) {
                return;
            }
            // With 4 items and page 3 showing, next is (3 + 1) % 4 = 0, so the banner returns to
            // the first page.
            int next = (mViewPager.getCurrentItem() + 1) % count;
            // Moving on is animated; jumping back from the last page to the first is not.
            mViewPager.setCurrentItem(next, next != 0);
            mHandler.postDelayed(this, mDelayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The pager is built in code rather than inflated, so it gets a generated id here.
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorContainer, indicatorParams);

        // Fires for swipes, for the auto-advance and for setCurrentItem alike, so the dots follow
        // every page change.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * Shows one page per item, each built by a new holder from the creator. The items are copied,
     * so the caller's list may change afterwards; a page click reports the item's index.
     */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mHolderCreator = mzHolderCreator;
        // A fresh adapter makes the pager query the new count and rebuild its pages, instead of
        // keeping pages bound to old items.
        mViewPager.setAdapter(new BannerPagerAdapter());
        // The dots must exist before selectIndicator colours them; they have no background until
        // it runs.
        initIndicators();
        if (!mDatas.isEmpty()) {
            mViewPager.setCurrentItem(0, false);
            // Coloured directly because onPageSelected may not fire when the pager is already on
            // page 0.
            selectIndicator(0);
        }
    }

    /** Starts (or restarts) the auto-advance; nothing moves with fewer than two pages. */
    public void start() {
        mIsRunning = true;
        // Removing first keeps repeated start calls from stacking two chains, which would move
        // pages twice per interval.
        mHandler.removeCallbacks(mLoopRunnable);
        if (mDatas.size() > 1) {
            mHandler.postDelayed(mLoopRunnable, mDelayedTime);
        }
    }

    /** Stops the auto-advance; the current page stays. */
    public void pause() {
        mIsRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void setDelayedTime(int delayedTime) {
        // Negative values become 0; the new delay applies from the next post, not to one already
        // pending.
        mDelayedTime = Math.max(delayedTime, 0);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        mBannerPageClickListener = bannerPageClickListener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * dispatchTouchEvent sees every touch before the pager and the pages handle it, so any press,
     * including a tap on a clickable page, drops the pending move.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restarted only when start was not followed by pause; the next move then waits a
                // full delay from the release.
                if (mIsRunning) {
                    start();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a banner that was started before it was detached.
        if (mIsRunning) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running flag stays, so the banner carries on when it is attached again.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Clearing both the views and the list first keeps repeated setPages calls from piling up
     * dots; each dot is 6 dp wide with 3 dp on either side.
     */
    private void initIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // A single page needs no dots.
        if (mDatas.size() < 2) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Each call gives every dot a new oval drawable; with no dots the loop does nothing.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
            mIndicators.get(i).setBackground(drawable);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, rounded to the nearest pixel: at density 1.5, 3 dp is 4.5 + 0.5,
        // giving 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The creator is stored as a raw type, so its holder is taken as MZViewHolder<T> without a
         * check; a holder for another item type fails only when onBind gets the item.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = mHolderCreator.createViewHolder();
            final View view = holder.createView(container.getContext());
            // position is the item index because getCount is the list size.
            holder.onBind(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after the pages exist.
                    if (mBannerPageClickListener != null) {
                        mBannerPageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Nothing is kept for reuse; a page that scrolls back into range is built again by
            // instantiateItem with a new holder.
            container.removeView((View) object);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }
}
