/*
 * Binds the entries inside one hot-list section using two layouts. View type 0 uses the "first"
 * layout with a cover and a "<n>人浏览" count, and type 1 uses the "other" layout with a rank number.
 * The type comes from each HotChildList through BaseMultiItemQuickAdapter. Both layouts need a
 * tv_title view, because the title is set before the switch.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HotChildList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class HotListChildAdapter extends BaseMultiItemQuickAdapter<HotChildList, BaseViewHolder> {

    public HotListChildAdapter(List<HotChildList> data) {
        super(data);
        addItemType(0, R.layout.item_hot_list_child_first);
        addItemType(1, R.layout.item_hot_list_child_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotChildList item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        // Any other view type gets only the title.
        switch (helper.getItemViewType()) {
            case 0:
                ImageView ivCover = helper.getView(R.id.iv_cover);
                GlideUtils.showNoCenterCrop(mContext, ivCover, item.getThumb());
                helper.setText(R.id.tv_view_time, String.format("%s人浏览", item.getView_times()));
                break;
            case 1:
                helper.setText(R.id.tv_number, item.getNumber() + "");
                break;
        }

    }

}
