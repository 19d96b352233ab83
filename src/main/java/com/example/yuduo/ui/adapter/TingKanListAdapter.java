/*
 * Binds periodical entries into item_ting_kan_list: title, an issue label built from year and
 * period, a view-count label, and the cover loaded through GlideUtils without center crop.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.TingKanBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class TingKanListAdapter extends BaseQuickAdapter<TingKanBean, BaseViewHolder> {

    public TingKanListAdapter(List<TingKanBean> list) {
        super(R.layout.item_ting_kan_list,list);
    }

    @Override
    protected void convert(BaseViewHolder helper,TingKanBean item) {
        ImageView  imageView= helper.getView(R.id.img_cover);
        String year = "";
        // Appending to an empty string turns the year and the period into text for the format.
        // Year 2020 and period 5 give "2020年第5期".
        year = year + item.getYear();
        String period = "";
        period = period + item.getPeriod();
        String date = String.format("%s年第%s期",year,period);

        helper.setText(R.id.tv_title,item.getTitle()).
                setText(R.id.tv_date,date).
                setText(R.id.tv_view_time,
                String.format("%s人浏览","" + item.getView_times()));

        GlideUtils.showNoCenterCrop(mContext,imageView,item.getThumb());
    }

}
