/*
 * Binds collected course entries to the study-history course layout: a cover loaded with
 * GlideUtils, the title, the current price formatted by NumUtils.getShowPrice, a struck-through
 * original price, and a view count. BaseQuickAdapter calls convert whenever a row is bound, and
 * the chained setText calls on the holder write every text view on each call, so recycled rows are
 * fully overwritten.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class CollectionCourseAdapter extends BaseQuickAdapter<CollectionDetailResult.ContentList.DetailList, BaseViewHolder>{
    public CollectionCourseAdapter(List<CollectionDetailResult.ContentList.DetailList> data) {
        super(R.layout.item_study_history_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDetailResult.ContentList.DetailList item) {
        RCImageView iv_cover = helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // setFlags overwrites the paint's earlier flags instead of adding to them, so
        // strike-through is the only flag left on this text.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The "¥" is dropped when the formatted price reads "免费". tv_price itself receives the
        // same formatted price, so the two views share one source.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text, TextUtils.equals("免费", NumUtils.getShowPrice(item.getPrice())) ? "" :"¥")
                .setText(R.id.tv_price, NumUtils.getShowPrice(item.getPrice()))
                .setText(R.id.tv_old_price, String.format("¥%s", item.getOrigin_price()))
                .setText(R.id.tv_view_count, String.format("%s人浏览", item.getView_times()));
    }
}
