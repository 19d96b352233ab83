/*
 * Renders course category tabs from TitleCategoryBean2. The entry whose category_id matches curID
 * is shown bold in the primary colour, and the rest are shown regular in grey.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TitleCategoryBean2;

import java.util.List;

public class AllCourseCategoryAdapter extends BaseQuickAdapter<TitleCategoryBean2, BaseViewHolder> {
    /**
     * Currently selected category_id. Its default of 0 marks a category with id 0 as selected
     * until setCurID is called.
     */
    private int curID;

    public int getCurID() {
        return curID;
    }

    /**
     * Stores the id only. Visible rows change style only when they are rebound, for example after
     * notifyDataSetChanged.
     */
    public void setCurID(int curID) {
        this.curID = curID;
    }

    public AllCourseCategoryAdapter(List<TitleCategoryBean2> data) {
        super(R.layout.item_course_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TitleCategoryBean2 item) {
        TextView tvState = helper.getView(R.id.tv_state);
        // Both branches reset typeface and colour, since view holders are reused and would
        // otherwise keep a stale highlight.
        if (curID == item.category_id) {
            tvState.setTypeface(Typeface.DEFAULT_BOLD);
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvState.setTypeface(Typeface.DEFAULT);
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        tvState.setText(item.title);
    }
}
