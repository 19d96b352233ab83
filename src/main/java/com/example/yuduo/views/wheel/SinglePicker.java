/*
 * A one-wheel picker. The constructor copies the items. makeCenterView, run by the shell at the
 * first show, builds one wheel with one String.valueOf label per item. onSubmit reads the wheel's
 * value back as an index into the same list.
 */
package com.example.yuduo.views.wheel;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One-wheel picker over a list of items (shown by their toString()); reports the picked index and
 * item.
 */
public class SinglePicker<T> extends WheelPicker {
    private final List<T> items = new ArrayList<>();
    private int selectedIndex;
    private OnItemPickListener<T> onItemPickListener;
    private NumberPicker wheel;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /** The item shown when the picker first opens. */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // Before the wheel exists, any index is only stored, and setWheelItems later clamps it
        // into range. Afterwards, an out-of-range index is stored but leaves the wheel where it
        // is.
        if (wheel != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            wheel.setValue(selectedIndex);
        }
    }

    public void setOnItemPickListener(OnItemPickListener<T> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = createWheelRow();
        wheel = createWheel();
        addWheel(row, wheel);
        List<String> names = new ArrayList<>(items.size());
        for (T item : items) {
            names.add(String.valueOf(item));
        }
        setWheelItems(wheel, names, selectedIndex);
        return row;
    }

    @Override
    protected void onSubmit() {
        // An empty list still shows one blank entry at value 0, so items.get(0) would throw.
        if (onItemPickListener == null || items.isEmpty()) {
            return;
        }
        // The wheel is set here, because the submit tap only exists once the dialog, and with it
        // makeCenterView, has run.
        int index = wheel.getValue();
        onItemPickListener.onItemPicked(index, items.get(index));
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
