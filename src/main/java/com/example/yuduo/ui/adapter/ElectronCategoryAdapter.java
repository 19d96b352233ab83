/*
 * Renders category titles and highlights the row whose id matches curID in bold and the primary
 * colour, drawing every other row in regular weight and grey. Moving the highlight takes two
 * steps: a call to setCurID, then an adapter refresh so that convert runs again for the visible
 * rows.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CategoryTitleList;

import java.util.List;

public class ElectronCategoryAdapter extends BaseQuickAdapter<CategoryTitleList, BaseViewHolder> {

    /**
     * Holds 0 until setCurID is called, so at first only an item with id 0 would appear selected.
     */
    private int curID;

    public ElectronCategoryAdapter(List<CategoryTitleList> data) {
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
