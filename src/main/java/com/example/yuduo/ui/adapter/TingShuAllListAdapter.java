/*
 * Binds audiobook entries into item_ting_shu_all_list: the cover loaded without center crop, the
 * title and a price label.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.GoodBook;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class TingShuAllListAdapter extends BaseQuickAdapter<GoodBook,BaseViewHolder> {

    public TingShuAllListAdapter(List<GoodBook> data) {
        super(R.layout.item_ting_shu_all_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodBook item) {
        RCImageView imgCover= helper.getView(R.id.iv_cover);

        GlideUtils.showNoCenterCrop(mContext,imgCover,item.getList_cover());

        helper.setText(R.id.tv_title,item.getTitle());
        // When NumUtils.getShowPrice returns "免费", that text shows as is; any other result gets a
        // "¥" prefix, so a shown price of "9.9" becomes "¥9.9".
        helper.setText(R.id.tv_price,TextUtils.equals("免费",NumUtils.getShowPrice(item.getPrice()))?
                NumUtils.getShowPrice(item.getPrice()):"¥" +
                NumUtils.getShowPrice(item.getPrice()));
    }
}
