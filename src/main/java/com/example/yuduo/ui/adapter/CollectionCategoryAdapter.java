/*
 * Renders a list of category titles in which the row whose id equals curID is drawn bold in the
 * primary colour and every other row in regular weight and grey. The caller picks the selection
 * with setCurID and must then refresh the adapter, for example with notifyDataSetChanged, because
 * the setter only stores the value and redraws nothing.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CategoryTitleList;

import java.util.List;

public class CollectionCategoryAdapter extends BaseQuickAdapter<CategoryTitleList,BaseViewHolder> {

    /**
     * Starts at 0, so before setCurID is called only an item with id 0 would be highlighted.
     */
    private int curID;

    public CollectionCategoryAdapter(List<CategoryTitleList> data) {
        super(R.layout.item_ting_kan_category, data);
    }

    public int getCurID() {
        return curID;
    }

    public void setCurID(int curID) {
        this.curID = curID;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryTitleList item) {
        TextView textView = helper.getView(R.id.tv_state);
        if (curID == item.getId()) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        textView.setText(item.getTitle());
    }
}
