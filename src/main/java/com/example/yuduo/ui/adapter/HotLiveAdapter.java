/*
 * Binds live-session rows: a cover, a title, the start time formatted down to minutes, and a state
 * label taken from the status code.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.LiveList;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class HotLiveAdapter extends BaseQuickAdapter<LiveList, BaseViewHolder> {

    public HotLiveAdapter(List<LiveList> data) {
        super(R.layout.item_hot_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveList item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvState = helper.getView(R.id.tv_state);
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.getDetails_cover());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_start_time, DateUtils.getYMD_HM(item.getStart_time()))
        ;
        // Status 1 reads as not started, 2 as live now and 3 as ended. Any other value, zero
        // included, falls back to the generic "直播状态" label, which also replaces text left over
        // from a reused row.
        switch (item.getStatus()) {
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
