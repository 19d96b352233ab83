/*
 * A popup window that lists sort options read from one of two string-array resources, chosen by
 * the type given to the constructor. The caller sets the item-click listener, optionally sets a
 * MyCallback, then calls initView, which builds the list and configures the window. The listener
 * is handed to the adapter inside initView, so it must be set first; the callback is read only
 * when the popup closes. initView calls AnimUtils.changeLight2Show on the host window, and each
 * dismiss calls AnimUtils.changeLight2close on it and then notifies the callback.
 */
package com.example.yuduo.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.ui.adapter.CourseSortAdapter;
import com.example.yuduo.utils.AnimUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseSortPopup extends PopupWindow {
    private Context context;
    private int type;
    private Window window;
    private String[] state;
    private CourseSortAdapter adapter;
    private BaseQuickAdapter.OnItemClickListener listener;
    private List<String> dataList = new ArrayList<>();
    private MyCallback myCallback;

    public CourseSortPopup(Context context, Window window,int type) {
        super(context);
        this.context = context;
        this.window = window;
        this.type = type;
    }

    public void setListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setMyCallback(MyCallback myCallback) {
        this.myCallback = myCallback;
    }

    public void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_course_sort, null);
        setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // The adapter is created once and reused when initView runs again.
        if (adapter == null) {
            adapter = new CourseSortAdapter(null);
        }
        recyclerView.setAdapter(adapter);

        // Clearing first keeps a repeated initView from appending the same options a second time.
        dataList.clear();
        // On the first call type must be 1 or 2; any other value leaves state null and
        // Collections.addAll throws. On later calls it reuses the previous array.
        if (type == 1) {
            state=context.getResources().getStringArray(R.array.course_order);
        } else if (type ==2) {
            state=context.getResources().getStringArray(R.array.course_sort_vip);
        }

        Collections.addAll(dataList, state);

        adapter.setNewData(dataList);
        // The listener is read now, so a later setListener takes effect only after initView runs
        // again.
        adapter.setOnItemClickListener(listener);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This runs while the popup is being built, before any show call.
        AnimUtils.changeLight2Show(window);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimUtils.changeLight2close(window);
                // myCallback is looked up at dismiss time, so it may be set or replaced after
                // initView.
                if(myCallback!=null)myCallback.onDismiss();
            }
        });
    }

    /**
     * Lets the host react each time the popup closes, after the host window light has been changed
     * back.
     */
    public interface MyCallback {

        void onDismiss();
    }
}
