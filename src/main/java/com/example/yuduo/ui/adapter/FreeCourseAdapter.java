/*
 * Shows free course entries in item_free_course rows: the cover through GlideUtils, the title, a
 * fixed free price label and the view count.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.FreeCourseList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class FreeCourseAdapter extends BaseQuickAdapter<FreeCourseList, BaseViewHolder> {
    public FreeCourseAdapter(List<FreeCourseList> data) {
        super(R.layout.item_free_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeCourseList item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, cover, item.getThumb());
        // The price text is a constant and is not read from the item. The view count is turned
        // into a string first, so 350 views shows as 350人浏览.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_price, "免费")
                .setText(R.id.tv_view_count, String.format("%s人浏览", item.getView_times() + ""));
    }
}
