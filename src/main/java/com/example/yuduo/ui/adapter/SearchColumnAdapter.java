/*
 * Binds each SearchBean.ColumnBean to an item_mine_record row. thumb goes to img_cover through
 * GlideUtils.showNoCenterCrop, and title and brief go to the two text views, the same layout and
 * ids the activity and course result lists use.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.SearchBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

/**
 * Column results of a search: cover, title and short description.
 */
public class SearchColumnAdapter extends BaseQuickAdapter<SearchBean.ColumnBean, BaseViewHolder> {

    public SearchColumnAdapter(List<SearchBean.ColumnBean> data) {
        super(R.layout.item_mine_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ColumnBean item) {
        ImageView imgCover = helper.getView(R.id.img_cover);
        GlideUtils.showNoCenterCrop(mContext, imgCover, item.thumb);
        // A missing title or brief is written as an empty string, so a result lacking either shows
        // a blank line there.
        helper.setText(R.id.tv_title, item.title == null ? "" : item.title)
                .setText(R.id.tv_desc, item.brief == null ? "" : item.brief);
    }
}
