/*
 * Binds each collection entry to an item_collection row: a cover loaded through GlideUtils, the
 * title, a struck-through original price, and a current price formatted by NumUtils.getShowPrice.
 * BaseQuickAdapter calls convert for every row it binds, so each of these views is rewritten on
 * every bind and a recycled row keeps no text from its earlier item.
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

public class CollectionAdapter extends BaseQuickAdapter<CollectionList, BaseViewHolder>{

    public CollectionAdapter(List<CollectionList> data) {
        super(R.layout.item_collection, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        // An empty or null original price shows as ¥0 rather than a bare currency sign.
        tv_old_price.setText(String.format("¥%s", TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price()));
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
        // The currency sign has its own view. It is blanked when getShowPrice returns 免费, so a
        // free item reads 免费 and not ¥免费.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text, TextUtils.equals("免费", NumUtils.getShowPrice(item.getPrice())) ? "" :"¥")
                .setText(R.id.tv_price, NumUtils.getShowPrice(item.getPrice()));
    }
}
