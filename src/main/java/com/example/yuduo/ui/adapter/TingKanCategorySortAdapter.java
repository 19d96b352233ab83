/*
 * Renders TingKanCategoryYear items as a selectable list of year labels in item_ting_kan_sort
 * rows. setCurID stores the chosen id, and convert highlights the row whose id matches. Rows
 * change only when rebound, e.g. after notifyDataSetChanged.
 */
package com.example.yuduo.ui.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingKanCategoryYear;

import java.util.List;

public class TingKanCategorySortAdapter extends BaseQuickAdapter<TingKanCategoryYear, BaseViewHolder> {

    /**
     * This defaults to 0, which matches only an item whose id is 0.
     */
    private int curID;

    public int getCurID() {
        return curID;
    }

    public void setCurID(int curID) {
        this.curID = curID;
    }


    public TingKanCategorySortAdapter(List<TingKanCategoryYear> data) {
        super(R.layout.item_ting_kan_sort, data);
    }

    /**
     * 选中项高亮文字颜色、放大字号并更换背景
     */
    @Override
    protected void convert(BaseViewHolder helper, final TingKanCategoryYear bean) {
        TextView tvState = (TextView) helper.getView(R.id.tv_state);

        // The selected row gets primary-colour, 16dp text on the F4F7FF background, and the others
        // get grey 14dp text on white. Each branch sets all three properties because rows are
        // reused.
        if (curID == bean.getId()) {
            tvState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            tvState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            tvState.setBackgroundResource(R.color.color_F4F7FF);
        } else {
            tvState.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvState.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tvState.setBackgroundResource(R.color.white);
        }
        tvState.setText(bean.getYearText());


    }
}
