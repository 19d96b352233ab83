/*
 * Binds each hot-live entry from FindResult to an item_hot_live row. The cover image goes through
 * GlideUtils, the title and start date are set as text, and the live status code picks the state
 * label.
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

public class FindHotLiveAdapter extends BaseQuickAdapter<FindResult.LiveList, BaseViewHolder> {
    public FindHotLiveAdapter(List<FindResult.LiveList> data) {
        super(R.layout.item_hot_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindResult.LiveList item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        TextView tvState = helper.getView(R.id.tv_state);
        GlideUtils.showNoCenterCrop(mContext, cover, item.getThumb());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_start_time, item.getStar_date());
        // Codes 1, 2 and 3 map to not started, in progress and ended, and any other code gets the
        // generic label. Every branch writes text, so a recycled row never keeps an earlier state.
        switch (item.getLive_status()) {
            case 1:
                tvState.setText("直播未开始");
                break;
            case 2:
                tvState.setText("直播进行中");
                break;
            case 3:
                tvState.setText("直播已结束");
                break;
            default:
                tvState.setText("直播状态");
                break;
        }
    }
}
