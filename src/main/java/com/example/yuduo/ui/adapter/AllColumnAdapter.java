/*
 * Binds column entries (HomeHotColumnBean) into item_study_history_column rows. Each row shows a
 * cover, title, price, struck-through under price and a view count. The price shows "免费" (free)
 * when is_free is 1, and otherwise whatever getShowPrice returns. The currency sign is dropped in
 * both free cases.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeHotColumnBean;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class AllColumnAdapter extends BaseQuickAdapter<HomeHotColumnBean, BaseViewHolder> {

    public AllColumnAdapter(List<HomeHotColumnBean> data) {
        super(R.layout.item_study_history_column, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotColumnBean item) {
        RCImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.course_list_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces all paint flags, leaving strike-through as the only one set.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Example: is_free 0 with getShowPrice returning "9.9" gives "¥" and "9.9". is_free 1
        // gives an empty sign and "免费" whatever course_price holds. course_vrows 12 renders as
        // "12人浏览" (12 people viewed).
        helper.setText(R.id.tv_title, item.course_name)
                .setText(R.id.text, item.is_free == 1 ? "" : TextUtils.equals("免费", NumUtils.getShowPrice(item.course_price)) ? "" : "¥")
                .setText(R.id.tv_price, item.is_free == 1 ? "免费" : NumUtils.getShowPrice(item.course_price))
                .setText(R.id.tv_old_price, String.format("¥%s", item.course_under_price))
                .setText(R.id.tv_view_count, String.format("%s人浏览", item.course_vrows));
    }
}
