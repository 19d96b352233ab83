// Stand-in for SpringView, com.liaoinstan.springview (not served for this code): a pull container
// around one content child. Pulling the content down past the header's height (when the content
// cannot scroll further up) calls OnFreshListener.onRefresh; pulling it up at the bottom calls
// onLoadmore. The header or footer stays shown until onFinishFreshAndLoad. callFresh starts a
// refresh from code.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {

    /** How the content moves while pulled: FOLLOW moves it with the header, OVERLAP leaves it. */
    public enum Type {
        OVERLAP, FOLLOW
    }

    /** Which directions may be pulled. */
    public enum Give {
        BOTH, TOP, BOTTOM, NONE
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final float DRAG_RATE = 0.5f;
    private static final int RESET_DURATION = 200;

    private View contentView;
    private DefaultHeader header;
    private DefaultFooter footer;
    private OnFreshListener listener;
    private Type type = Type.FOLLOW;
    private Give give = Give.BOTH;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    /** Current pull distance: positive = pulled down (header), negative = pulled up (footer). */
    private float offset;
    private boolean refreshing;
    private boolean loading;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (contentView == null && child != header && child != footer) {
            contentView = child;
        }
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setType(Type type) {
        this.type = type == null ? Type.FOLLOW : type;
        applyOffset(offset);
    }

    public Type getType() {
        return type;
    }

    public void setGive(Give give) {
        this.give = give == null ? Give.BOTH : give;
    }

    /**
     * Only DefaultHeader is accepted in this stub, while SpringView's setHeader takes any header
     * built on its header base class.
     */
    public void setHeader(DefaultHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        if (header != null) {
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP));
        }
        applyOffset(offset);
    }

    public void setFooter(DefaultFooter footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        if (footer != null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM));
        }
        applyOffset(offset);
    }

    /** Shows the header as if pulled and calls the listener's onRefresh. */
    public void callFresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.onStartAnim();
        }
        cancelAnimation();
        applyOffset(triggerDistance(true));
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /** Ends a running refresh or load-more and puts the content back in place. */
    public void onFinishFreshAndLoad() {
        refreshing = false;
        loading = false;
        dragging = false;
        if (header != null) {
            header.onFinishAnim();
        }
        if (footer != null) {
            footer.onFinishAnim();
        }
        animateOffsetTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || give == Give.NONE || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && allowsTop()
                            && !canScroll(contentView, -1, ev.getX(), ev.getY())) {
                        dragging = true;
                    } else if (dy < 0 && allowsBottom()
                            && !canScroll(contentView, 1, ev.getX(), ev.getY())) {
                        dragging = true;
                    }
                    if (dragging) {
                        lastY = ev.getY();
                        cancelAnimation();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || contentView == null || give == Give.NONE || refreshing || loading) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    lastY = y;
                    cancelAnimation();
                }
                if (dragging) {
                    // The pull distance has no upper bound in this stub; SpringView stops the
                    // content once the header's maximum drag height is reached.
                    float next = offset + (y - lastY) * DRAG_RATE;
                    lastY = y;
                    if (next > 0 && !allowsTop()) {
                        next = 0;
                    } else if (next < 0 && !allowsBottom()) {
                        next = 0;
                    }
                    applyOffset(next);
                    if (next > 0 && header != null) {
                        header.onPull(next >= triggerDistance(true));
                    } else if (next < 0 && footer != null) {
                        footer.onPull(-next >= triggerDistance(false));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void release() {
        // The header is held at its own measured height while refreshing here; SpringView springs
        // back to the height its header reports for the refreshing state.
        if (offset > 0 && offset >= triggerDistance(true)) {
            refreshing = true;
            if (header != null) {
                header.onStartAnim();
            }
            animateOffsetTo(triggerDistance(true));
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && -offset >= triggerDistance(false)) {
            loading = true;
            if (footer != null) {
                footer.onStartAnim();
            }
            animateOffsetTo(-triggerDistance(false));
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateOffsetTo(0);
        }
    }

    private boolean allowsTop() {
        return give == Give.BOTH || give == Give.TOP;
    }

    private boolean allowsBottom() {
        return give == Give.BOTH || give == Give.BOTTOM;
    }

    /** Distance to pull before release starts a refresh (top) or load-more (bottom). */
    private float triggerDistance(boolean top) {
        View v = top ? header : footer;
        int h = v == null ? 0 : v.getHeight();
        if (h <= 0 && v != null) {
            v.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = v.getMeasuredHeight();
        }
        if (h <= 0) {
            h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                    getResources().getDisplayMetrics());
        }
        return h;
    }

    /** True when the view, or a descendant under (x, y), can still scroll in that direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float localX = x + view.getScrollX();
            float localY = y + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = localX - child.getLeft() - child.getTranslationX();
                float cy = localY - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateOffsetTo(float target) {
        cancelAnimation();
        if (getWidth() == 0 || !isShown()) {
            applyOffset(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(RESET_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void applyOffset(float value) {
        offset = value;
        float down = Math.max(0, value);
        float up = Math.min(0, value);
        if (contentView != null) {
            contentView.setTranslationY(type == Type.FOLLOW ? value : 0);
        }
        if (header != null) {
            int h = header.getHeight() > 0 ? header.getHeight() : (int) triggerDistance(true);
            header.setTranslationY(down - h);
            header.setVisibility(down > 0 ? VISIBLE : INVISIBLE);
        }
        if (footer != null) {
            int h = footer.getHeight() > 0 ? footer.getHeight() : (int) triggerDistance(false);
            footer.setTranslationY(h + up);
            footer.setVisibility(up < 0 ? VISIBLE : INVISIBLE);
        }
    }
}
