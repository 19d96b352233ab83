/*
 * Binds hot column rows: a cover, a title, a struck-through original price, the current price from
 * NumUtils.getShowPrice, and a view count shown as "<n>人浏览".
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ColumnList;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;

import java.util.List;

public class HotColumnAdapter extends BaseQuickAdapter<ColumnList, BaseViewHolder> {
    public HotColumnAdapter(List<ColumnList> data) {
        super(R.layout.item_hot_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces all paint flags, leaving only strike-through and anti-aliasing.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // An empty original price shows as "¥0" rather than a bare sign.
        tvOldPrice.setText(String.format("¥%s", TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price()));
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());


        // The separate currency view is blanked when the formatted price is "免费", so a free column
        // shows that word with no sign.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text, TextUtils.equals("免费",
                        NumUtils.getShowPrice(item.getPrice())) ? "" : "¥")
                .setText(R.id.tv_price, NumUtils.getShowPrice(item.getPrice()))
                .setText(R.id.tv_view_count, String.format("%s人浏览", item.getView_times()));
    }
}
