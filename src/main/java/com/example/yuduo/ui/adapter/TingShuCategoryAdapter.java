/*
 * Binds category titles into item_ting_shu_category and highlights the row whose id equals curID.
 * setCurID only stores the id and notifies nothing, so the colors change only when rows are bound
 * again by convert.
 */
package com.example.yuduo.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingShuCategory;

import java.util.List;

public class TingShuCategoryAdapter extends BaseQuickAdapter<TingShuCategory,BaseViewHolder> {

    /**
     * Id of the highlighted category; it starts at 0, so no row is highlighted until it is set
     * unless a category has id 0.
     */
    private int curID;
    public TingShuCategoryAdapter(List<TingShuCategory> data) {
        super(R.layout.item_ting_shu_category,data);
    }

    public int getCurID() {
        return curID;
    }

    public void setCurID(int curID) {
        this.curID = curID;
    }

    @Override
    protected void convert(BaseViewHolder helper, TingShuCategory item) {
        TextView textView= helper.getView(R.id.tv_title);
        helper.setText(R.id.tv_title,item.getTitle());

        // The selected row gets a color_1698A4 background with white text; every other row is
        // reset to color_F5F6F8 with color_999999 text, so a reused row view never keeps an old
        // highlight.
        if (curID==item.getId()){
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_1698A4));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F6F8));
            textView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        textView.setText(item.getTitle());
    }
}
