/*
 * Fills each browse-history article row of the shared record layout. The cover is loaded without
 * center-crop, and the title and browse time are set as text.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineBrowseArticleBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

/**
 * Articles in the user's browse history: cover, title and when it was browsed.
 */
public class MineBrowseArticleAdapter extends BaseQuickAdapter<MineBrowseArticleBean, BaseViewHolder> {

    public MineBrowseArticleAdapter(List<MineBrowseArticleBean> data) {
        super(R.layout.item_mine_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBrowseArticleBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        // Thumb goes to GlideUtils as it is, with no null check in this method.
        GlideUtils.showNoCenterCrop(mContext, imgCover, item.thumb);
        // If browse_time is null, the description is empty rather than the prefix followed by
        // "null". Otherwise the browse time is shown after the "浏览于 " prefix.
        helper.setText(R.id.tv_title, item.title == null ? "" : item.title)
                .setText(R.id.tv_desc, item.browse_time == null ? "" : "浏览于 " + item.browse_time);
    }
}
