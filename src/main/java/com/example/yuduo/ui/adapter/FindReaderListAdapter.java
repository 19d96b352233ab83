/*
 * Fills item_reader_list rows from FindResult reading-list entries. It loads the cover through
 * GlideUtils and writes the title, brief, update progress and a free or paid tag.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.FindResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class FindReaderListAdapter extends BaseQuickAdapter<FindResult.ReadingList, BaseViewHolder> {
    public FindReaderListAdapter(List<FindResult.ReadingList> data) {
        super(R.layout.item_reader_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindResult.ReadingList item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        TextView textView = helper.getView(R.id.tv_free);
        GlideUtils.showNoCenterCrop(mContext, cover, item.getThumb());
        // The progress line wraps the last chapter value, so a chapter of 12 becomes 更新至12节.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_brief, item.getBrief())
                .setText(R.id.tv_update_progress, String.format("更新至%s节", item.getLast_chapter()));
        // Only is_free equal to 1 reads as free; 0 or any other value shows the paid tag.
        if (item.getIs_free() == 1) {
            textView.setText("免费");
        } else {
            textView.setText("付费");
        }

    }
}
