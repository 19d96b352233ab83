package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;

import java.util.List;

/**
 * The sort choices of the course and column lists' sort popup, one text per row.
 */
public class CourseSortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseSortAdapter(List<String> data) {
        super(R.layout.item_course_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sort, item);
    }
}
