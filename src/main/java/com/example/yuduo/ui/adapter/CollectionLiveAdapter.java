/*
 * Binds collected live sessions to the live layout: the cover, the title, the start date, and a
 * state label chosen from the item's live_status code.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class CollectionLiveAdapter extends BaseQuickAdapter<CollectionDetailResult.ContentList.DetailList, BaseViewHolder> {

    public CollectionLiveAdapter(List<CollectionDetailResult.ContentList.DetailList> data) {
        super(R.layout.item_study_history_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDetailResult.ContentList.DetailList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_state = helper.getView(R.id.tv_state);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_start_time, item.getStart_date());
        // Codes 1, 2 and 3 select the not-started, in-progress and ended labels. Any other value
        // falls back to a generic status label, so the state view is set on every bind and never
        // keeps the text of a recycled row.
        switch (item.getLive_status()) {
            case 1:
                tv_state.setText("直播未开始");
                break;
            case 2:
                tv_state.setText("直播进行中");
                break;
            case 3:
                tv_state.setText("直播已结束");
                break;
            default:
                tv_state.setText("直播状态");
                break;
        }
    }
}
