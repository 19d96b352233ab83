/*
 * makeCenterView builds the year, month and day wheels and fills the years once. It then calls
 * fillMonths and fillDays, which rebuild the months and days lists and the wheel items for the
 * year and month now chosen; the year and month change listeners call them again. Each list runs
 * parallel to its wheel, so a wheel value serves as an index into its list, which is how the
 * listeners and onSubmit read the date. The range, selection, label colour and reset mode are
 * plain fields, read when the wheels are built or turned.
 */
package com.example.yuduo.views.wheel;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month / day picker between a start and an end date (both included; months are 1-based).
 * The months offered depend on the year and the days on the month, so nothing outside the range
 * can be picked. The picked date is reported as strings: "2015", "03", "07".
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1970, startMonth = 1, startDay = 1;
    /**
     * Set in the constructor to 31 December, fifty years after the current year.
     */
    private int endYear, endMonth, endDay;
    private int selectedYear, selectedMonth, selectedDay;
    private int labelTextColor = Color.BLACK;
    private boolean resetWhileWheel = true;
    private OnYearMonthDayPickListener onDatePickListener;

    private NumberPicker yearWheel, monthWheel, dayWheel;
    /**
     * Item i on a wheel is the value at index i of the matching list.
     */
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        endYear = today.get(Calendar.YEAR) + 50;
        endMonth = 12;
        endDay = 31;
        selectedYear = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the + 1 to match the 1-based months used everywhere
        // else.
        selectedMonth = today.get(Calendar.MONTH) + 1;
        selectedDay = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** The date shown when the picker first opens (clamped into the range). */
    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** Colour of the "年", "月", "日" labels. */
    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    /**
     * true: turning the year (or month) moves the lower wheels back to their first item;
     * false: they keep their value where it is still allowed.
     */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener onDatePickListener) {
        this.onDatePickListener = onDatePickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        yearWheel = createWheel();
        monthWheel = createWheel();
        dayWheel = createWheel();
        addWheel(row, yearWheel);
        addLabel(row, "年", labelTextColor);
        addWheel(row, monthWheel);
        addLabel(row, "月", labelTextColor);
        addWheel(row, dayWheel);
        addLabel(row, "日", labelTextColor);

        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(y);
        }
        // A selection outside the range is clamped first so indexOf finds it: 1960 with a start
        // year of 1970 becomes 1970, index 0.
        int year = clamp(selectedYear, startYear, endYear);
        setWheelItems(yearWheel, format(years, false), years.indexOf(year));
        fillMonths(year, selectedMonth);
        // Days are built for the month the wheel actually shows after clamping, not for the raw
        // selectedMonth.
        fillDays(year, months.get(monthWheel.getValue()), selectedDay);

        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                int newYear = years.get(newVal);
                // Both old values are read before fillMonths and fillDays rebuild the lists. The 0
                // passed on reset relies on clamp to raise it to the first allowed month or day.
                int month = resetWhileWheel ? 0 : months.get(monthWheel.getValue());
                int day = resetWhileWheel ? 0 : days.get(dayWheel.getValue());
                fillMonths(newYear, month);
                // Reads the month from the rebuilt wheel, so the days match the month now shown.
                fillDays(newYear, months.get(monthWheel.getValue()), day);
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Without reset, a day past the new month's end is clamped to it: day 31 becomes
                // 30 on moving to a 30-day month.
                int day = resetWhileWheel ? 0 : days.get(dayWheel.getValue());
                fillDays(years.get(yearWheel.getValue()), months.get(newVal), day);
            }
        });
        return row;
    }

    /** Offers the months allowed in year and selects month (clamped). */
    private void fillMonths(int year, int month) {
        // Only the start and end years are cut short: with start year 2015 and start month 3, the
        // year 2015 offers months 3 to 12.
        int first = year == startYear ? startMonth : 1;
        int last = year == endYear ? endMonth : 12;
        months.clear();
        for (int m = first; m <= last; m++) {
            months.add(m);
        }
        // The wheel index is the clamped month minus the first month offered: month 8 with a first
        // month of 3 gives index 5.
        setWheelItems(monthWheel, format(months, true), clamp(month, first, last) - first);
    }

    /** Offers the days allowed in year-month and selects day (clamped). */
    private void fillDays(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the date set next counts; getActualMaximum
        // then gives the month's real length, such as 29 for February 2016.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int first = year == startYear && month == startMonth ? startDay : 1;
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endYear && month == endMonth) {
            last = Math.min(last, endDay);
        }
        // Keeps at least one day when the start day exceeds the month's length, for example a
        // start day of 31 in a 30-day month.
        first = Math.min(first, last);
        days.clear();
        for (int d = first; d <= last; d++) {
            days.add(d);
        }
        setWheelItems(dayWheel, format(days, true), clamp(day, first, last) - first);
    }

    @Override
    protected void onSubmit() {
        if (onDatePickListener == null) {
            return;
        }
        // The values are read through the lists, so the reported date is one the wheels offered.
        int year = years.get(yearWheel.getValue());
        int month = months.get(monthWheel.getValue());
        int day = days.get(dayWheel.getValue());
        // Month and day are padded to two digits, so 3 becomes "03"; the year is not padded.
        onDatePickListener.onDatePicked(String.valueOf(year), pad(month), pad(day));
    }

    /**
     * If min exceeds max, the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    private static List<String> format(List<Integer> values, boolean padded) {
        List<String> list = new ArrayList<>(values.size());
        for (Integer v : values) {
            list.add(padded ? pad(v) : String.valueOf(v));
        }
        return list;
    }

    private static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
