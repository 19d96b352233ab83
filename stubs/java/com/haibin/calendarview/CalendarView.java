// Stand-in for CalendarView, com.haibin.calendarview (not served for this code): a month grid
// (weeks from Sunday) for picking a range of days. It opens on the current month; a swipe left or
// right shows the next or previous month and tells the OnMonthChangeListener. The first tap picks
// the start day, the second tap the end day (a day before the start restarts from it; tapping the
// start again gives a one-day range); getSelectCalendarRange lists every day of the range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub always picks a range of days, whereas the library's CalendarView picks single days
 * unless range mode is turned on by attribute or by setSelectRangeMode.
 */
public class CalendarView extends View {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accentColor = Color.parseColor("#FF7A1A");
    private final int rangeColor = Color.parseColor("#FFE3CF");
    private final int curYear;
    private final int curMonth;
    private final int curDay;

    private int showYear;
    private int showMonth;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private OnMonthChangeListener onMonthChangeListener;

    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(15));
        fillPaint.setStyle(Paint.Style.FILL);
        setClickable(true);
    }

    /** Year of today. */
    public int getCurYear() {
        return curYear;
    }

    /** Month (1-12) of today. */
    public int getCurMonth() {
        return curMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    /** Every day from the range's start to its end, or an empty list before the end is picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (rangeStart == null || rangeEnd == null) {
            return list;
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(rangeStart.getYear(), rangeStart.getMonth() - 1, rangeStart.getDay());
        while (true) {
            Calendar day = new Calendar(c.get(java.util.Calendar.YEAR),
                    c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
            if (day.compareTo(rangeEnd) > 0) {
                break;
            }
            list.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * Months here move with no lower or upper limit, while the library keeps the shown month
     * inside its configured year range.
     */
    private void moveMonth(int delta) {
        int index = showYear * 12 + (showMonth - 1) + delta;
        showYear = index / 12;
        showMonth = index % 12 + 1;
        invalidate();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(showYear, showMonth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(48) * 7;
        }
        int cell = Math.min(width / 7, dp(52));
        int wanted = dp(36) + cell * ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float headerHeight() {
        return dp(36);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom() - headerHeight()) / ROWS;
    }

    /** Weekday (0 = Sunday) of the 1st of the shown month. */
    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        if (cw <= 0 || ch <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;

        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], left + cw * i + cw / 2f, top + headerHeight() / 2f + baselineShift,
                    textPaint);
        }
        int first = firstWeekday();
        int days = daysInMonth();
        float radius = Math.min(cw, ch) * 0.42f;
        for (int day = 1; day <= days; day++) {
            int cellIndex = first + day - 1;
            float cx = left + (cellIndex % 7) * cw + cw / 2f;
            float cy = top + headerHeight() + (cellIndex / 7) * ch + ch / 2f;
            Calendar date = new Calendar(showYear, showMonth, day);
            boolean isStart = date.equals(rangeStart);
            boolean isEnd = date.equals(rangeEnd);
            boolean inRange = rangeStart != null && rangeEnd != null
                    && date.compareTo(rangeStart) > 0 && date.compareTo(rangeEnd) < 0;
            if (inRange) {
                fillPaint.setColor(rangeColor);
                canvas.drawRect(cx - cw / 2f, cy - radius, cx + cw / 2f, cy + radius, fillPaint);
            }
            if (isStart || isEnd) {
                fillPaint.setColor(accentColor);
                canvas.drawCircle(cx, cy, radius, fillPaint);
                textPaint.setColor(Color.WHITE);
            } else if (showYear == curYear && showMonth == curMonth && day == curDay) {
                textPaint.setColor(accentColor);
            } else {
                textPaint.setColor(Color.parseColor("#333333"));
            }
            canvas.drawText(String.valueOf(day), cx, cy + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > dp(48) && Math.abs(dx) > Math.abs(dy)) {
                    moveMonth(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < dp(10) && Math.abs(dy) < dp(10)) {
                    onTap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            }
            default:
                return true;
        }
    }

    private void onTap(float x, float y) {
        float cw = cellWidth();
        float ch = cellHeight();
        float gridY = y - getPaddingTop() - headerHeight();
        float gridX = x - getPaddingLeft();
        if (gridX < 0 || gridY < 0 || cw <= 0 || ch <= 0) {
            return;
        }
        int col = (int) (gridX / cw);
        int row = (int) (gridY / ch);
        if (col > 6 || row >= ROWS) {
            return;
        }
        int day = row * 7 + col - firstWeekday() + 1;
        if (day < 1 || day > daysInMonth()) {
            return;
        }
        selectDay(new Calendar(showYear, showMonth, day));
    }

    private void selectDay(Calendar date) {
        if (rangeStart == null || rangeEnd != null || date.compareTo(rangeStart) < 0) {
            rangeStart = date;
            rangeEnd = null;
        } else {
            rangeEnd = date;
        }
        invalidate();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }
}
