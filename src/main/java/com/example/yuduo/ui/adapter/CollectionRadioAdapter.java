/*
 * Binds collected radio entries to the radio list layout: title, brief, a listen count with the
 * 人听过 suffix, and a cover image loaded with GlideUtils.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class CollectionRadioAdapter extends BaseQuickAdapter<CollectionDetailResult.ContentList.DetailList, BaseViewHolder>{
    public CollectionRadioAdapter(List<CollectionDetailResult.ContentList.DetailList> data) {
        super(R.layout.item_radio_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDetailResult.ContentList.DetailList item) {
        ImageView img_cover = helper.getView(R.id.img_cover);
        // The price label is fixed to 免费 for every row; no price field of the item is read.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getBrief())
                .setText(R.id.tv_listen_num, String.format("%s人听过", item.getView_times()))
                .setText(R.id.tv_free, "免费");

        GlideUtils.showNoCenterCrop(mContext, img_cover, item.getThumb());

    }
}
