/*
 * Renders listen-book category tabs from TingShuCategory using the e-book category layout. The
 * item whose id matches curID is bold in primary colour, and the others are regular in grey.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingShuCategory;

import java.util.List;

public class AllTingShuCategoryAdapter extends BaseQuickAdapter<TingShuCategory, BaseViewHolder> {
    /**
     * Highlighted category id. It is 0 until setCurID is called, so an item with id 0 counts as
     * selected by default.
     */
    private int curID;

    public int getCurID() {
        return curID;
    }

    /**
     * Records the id only. Existing rows keep their style until rebound, for example after
     * notifyDataSetChanged.
     */
    public void setCurID(int curID) {
        this.curID = curID;
    }

    public AllTingShuCategoryAdapter(List<TingShuCategory> data) {
        super(R.layout.item_all_electron_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TingShuCategory item) {
        TextView tvState = helper.getView(R.id.tv_state);
        // Both branches assign typeface and colour, so a reused row never shows a leftover
        // highlight.
        if (curID == item.getId()) {
            tvState.setTypeface(Typeface.DEFAULT_BOLD);
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tvState.setTypeface(Typeface.DEFAULT);
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        }
        tvState.setText(item.getTitle());
    }
}
