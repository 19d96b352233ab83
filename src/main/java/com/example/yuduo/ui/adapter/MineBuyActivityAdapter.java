/*
 * Fills each purchased activity row of the shared record layout. The cover is loaded without
 * center-crop, the title is set, and the paid price appears as the description.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineBuyActivityBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

/**
 * Activities the user has bought: cover, title and the price paid.
 */
public class MineBuyActivityAdapter extends BaseQuickAdapter<MineBuyActivityBean, BaseViewHolder> {

    public MineBuyActivityAdapter(List<MineBuyActivityBean> data) {
        super(R.layout.item_mine_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBuyActivityBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        // Thumb is passed to GlideUtils as it is.
        GlideUtils.showNoCenterCrop(mContext, imgCover, item.thumb);
        // The price is appended after the prefix, so a pay_price of 9.9 shows "实付 ¥9.9". A null
        // pay_price leaves the description empty.
        helper.setText(R.id.tv_title, item.title == null ? "" : item.title)
                .setText(R.id.tv_desc, item.pay_price == null ? "" : "实付 ¥" + item.pay_price);
    }
}
