/*
 * Renders CategoryTitleList items as selectable category labels in item_ting_kan_category rows.
 * The owner stores the selected id with setCurID, and convert compares it with each item's id. A
 * match gets bold primary-colour text, the rest normal grey. setCurID only assigns the field, so
 * rows change only when rebound, e.g. after notifyDataSetChanged.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CategoryTitleList;

import java.util.List;

public class TingKanCategoryAdapter extends BaseQuickAdapter<CategoryTitleList, BaseViewHolder> {

    /**
     * This defaults to 0, so before setCurID only an item whose id is 0 is highlighted.
     */
    private int curID;

    public int getCurID() {
        return curID;
    }

    public void setCurID(int curID) {
        this.curID = curID;
    }


    public TingKanCategoryAdapter(List<CategoryTitleList> data) {
        super(R.layout.item_ting_kan_category, data);
    }

    /**
     * 选中项加粗并高亮文字颜色
     */
    @Override
    protected void convert(BaseViewHolder helper, final CategoryTitleList bean) {
        TextView tvState = (TextView) helper.getView(R.id.tv_state);
        // Both branches set the typeface and the colour, so a reused row that was selected is
        // reset.
        if (curID == bean.getId()) {
            tvState.setTypeface(Typeface.DEFAULT_BOLD);
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvState.setTypeface(Typeface.DEFAULT);
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        tvState.setText(bean.getTitle());
    }
}
