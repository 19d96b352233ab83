/*
 * Binds collected column entries to the study-history column layout: the cover, the title, a fixed
 * ¥ sign followed by the price string as the item returns it, a struck-through original price, and
 * a view count with the 人浏览 suffix. Unlike the course adapter, the price is not passed through
 * NumUtils and there is no free-item check, so the ¥ sign always shows.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class CollectionColumnAdapter extends BaseQuickAdapter<CollectionDetailResult.ContentList.DetailList, BaseViewHolder> {

    public CollectionColumnAdapter(List<CollectionDetailResult.ContentList.DetailList> data) {
        super(R.layout.item_study_history_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDetailResult.ContentList.DetailList item) {
        RCImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // setFlags replaces all of the paint's flags, so only strike-through is active here;
        // anti-aliasing is not added as it is in CollectionAdapter.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text,"¥")
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_old_price, String.format("¥%s", item.getOrigin_price()))
                .setText(R.id.tv_view_count, String.format("%s人浏览", item.getView_times()));
    }
}
