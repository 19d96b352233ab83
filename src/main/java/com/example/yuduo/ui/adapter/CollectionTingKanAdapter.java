/*
 * Binds collected periodical issues to a layout that shows a cover, the title, and an issue label
 * built from the item's year and period.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class CollectionTingKanAdapter extends BaseQuickAdapter<CollectionDetailResult.ContentList.DetailList, BaseViewHolder> {

    public CollectionTingKanAdapter(List<CollectionDetailResult.ContentList.DetailList> data) {
        super(R.layout.item_study_history_ting_kan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDetailResult.ContentList.DetailList item) {
        ImageView img_cover = helper.getView(R.id.img_cover);
        // Year and period are each joined to an empty string so they are passed to String.format
        // as text; with year 12 and period 3 the label reads 12年第3期.
        String date = String.format("%s年第%s期", item.getYear() + "", item.getPeriod() + "");
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_date, date);
        GlideUtils.showNoCenterCrop(mContext, img_cover, item.getThumb());
    }
}
