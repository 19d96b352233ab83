/*
 * Binds each HomeGroupList item to an item_spell row: a cover image through GlideUtils, title,
 * current price, a struck-through original price, the group size and a fixed buy label.
 * BaseQuickAdapter inflates the layout given to the constructor and calls convert once for each
 * visible row, and every view is set again on each call.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeGroupList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class SpellAdapter extends BaseQuickAdapter<HomeGroupList, BaseViewHolder> {

    public SpellAdapter(List<HomeGroupList> data) {
        super(R.layout.item_spell, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeGroupList bean) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        TextPaint tvOldPricePaint = tvOldPrice.getPaint();
        // setFlags replaces the paint's whole flag set, so anti-aliasing is passed together with
        // strike-through to keep the crossed-out price smoothed.
        tvOldPricePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // A null or empty origin price falls back to "0", so the text reads "¥0".
        tvOldPrice.setText(String.format("¥%s", TextUtils.isEmpty(bean.getOrigin_price()) ? "0" : bean.getOrigin_price()));
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        // The yuan sign sits in its own view, R.id.text; an empty price falls back to "0".
        // people_num is joined with "" so it becomes text, e.g. 3 gives "3人团" (3-person group).
        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, !TextUtils.isEmpty(bean.getPrice()) ? String.format("%s", bean.getPrice()) : "0")
                .setText(R.id.tv_spell_count, String.format("%s人团", bean.getPeople_num() + ""))
                .setText(R.id.rtv_buy, "立享优惠");
    }
}
