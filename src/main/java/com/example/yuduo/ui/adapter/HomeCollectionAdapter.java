/*
 * Shows collection items in item_collection_home rows with the cover, the title, a struck-through
 * origin price and the current price produced by NumUtils.getShowPrice.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionList;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;

import java.util.List;

public class HomeCollectionAdapter extends BaseQuickAdapter<CollectionList, BaseViewHolder> {
    public HomeCollectionAdapter(List<CollectionList> data) {
        super(R.layout.item_collection_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionList item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces the paint flags with strike-through and anti-aliasing. A null or empty
        // origin price then prints as ¥0.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String old_money = TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price();
        tvOldPrice.setText(String.format("¥%s", old_money));
        GlideUtils.showNoCenterCrop(mContext, cover, item.getThumb());
        // getShowPrice is called for both views. When it returns the text 免费, the separate
        // currency sign is blanked, so a free item shows no ¥ before its price.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text, TextUtils.equals("免费", NumUtils.getShowPrice(item.getPrice())) ? "" : "¥")
                .setText(R.id.tv_price, NumUtils.getShowPrice(item.getPrice()));
    }
}
