/*
 * A popup that lists TingKanCategoryYear entries and marks one of them by id, with the current id
 * kept in the adapter. initView builds the list and configures the window. refreshSelected changes
 * the marked entry and has no effect before the first initView. The adapter is kept across
 * repeated initView calls, so the id chosen on the first build stays until refreshSelected changes
 * it.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingKanCategoryYear;
import com.example.yuduo.ui.adapter.TingKanCategorySortAdapter;

import java.util.List;

public class TingKanSortPopup extends PopupWindow {
    private Context context;
    private Window window;
    private TingKanCategorySortAdapter adapter;
    private BaseQuickAdapter.OnItemClickListener listener;

    public TingKanSortPopup(Context context, Window window) {
        super(context);
        this.context = context;
        this.window = window;
    }

    public void setListener(BaseQuickAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the new current id, then passes the adapter's own list back in so the rows redraw with
     * the new mark.
     */
    public void refreshSelected(int id) {
        if (adapter == null) return;
        try {
            adapter.setCurID(id);
            adapter.setNewData(adapter.getData());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void initView(List<TingKanCategoryYear> list) {
        View view = LayoutInflater.from(context).inflate(R.layout.ppw_ting_kan_year_sort, null);
        setContentView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // The first entry's id becomes the current one only when the adapter is first created and
        // the list is not empty. Later calls keep the earlier selection even if the list changes.
        if (adapter == null) {
            adapter = new TingKanCategorySortAdapter(null);
            if (list.size() > 0) {
                adapter.setCurID(list.get(0).getId());
            }
        }


        recyclerView.setAdapter(adapter);

        adapter.setNewData(list);
        // The listener is read now, so setListener must come before initView.
        adapter.setOnItemClickListener(listener);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With three or more entries the height is fixed at 96dp converted to pixels, and the list
        // scrolls inside it. With fewer entries the height wraps the content. For example, 2
        // entries wrap, while 5 entries stay at 96dp.
        setHeight(adapter.getData().size() >= 3 ? ConvertUtils.dp2px(96) : ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
