/*
 * Binds VIP periodical rows into item_ting_kan_list, the layout also used for the plain periodical
 * list, filling title, an issue label and the cover, with no view count.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class VipTingKanListAdapter extends BaseQuickAdapter<VipResult.PeriodicalList,BaseViewHolder> {

    public VipTingKanListAdapter(List<VipResult.PeriodicalList> data) {
        super(R.layout.item_ting_kan_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipResult.PeriodicalList item) {
        ImageView img_cover = helper.getView(R.id.img_cover);

        String year = "";
        // Year and period are turned into text by appending them to an empty string; year 2021 and
        // period 3 give "2021年第3期".
        year = year + item.getYear();
        String period = "";
        period = period + item.getPeriod();
        String date = String.format("%s年第%s期",year,period);

        helper.setText(R.id.tv_title,item.getTitle()).
        setText(R.id.tv_date,date);

        GlideUtils.showNoCenterCrop(mContext,img_cover,item.getThumb());
    }
}
