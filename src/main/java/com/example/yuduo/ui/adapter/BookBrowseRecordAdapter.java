/*
 * Fills browse-history book tiles with the title and cover from each HomeBookBrowseList item. The
 * play icon is hidden on every tile.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeBookBrowseList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class BookBrowseRecordAdapter extends BaseQuickAdapter<HomeBookBrowseList, BaseViewHolder> {
    public BookBrowseRecordAdapter(List<HomeBookBrowseList> data) {
        super(R.layout.item_book_browse, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBookBrowseList item) {
        ImageView iv_cover = helper.getView(R.id.img_cover);
        helper.setText(R.id.tv_title, item.getTitle())
                .setVisible(R.id.img_play, false);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
    }
}
