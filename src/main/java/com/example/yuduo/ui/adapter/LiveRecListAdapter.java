/*
 * Binds LiveListBean live-stream entries to item_hot_live_2 rows, showing the detail cover, name,
 * start date and a text status derived from live_status.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.LiveListBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class LiveRecListAdapter extends BaseQuickAdapter<LiveListBean, BaseViewHolder> {
    public LiveRecListAdapter(List<LiveListBean> list) {
        super(R.layout.item_hot_live_2, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvState = helper.getView(R.id.tv_state);
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.details_cover);
        helper.setText(R.id.tv_title, item.name)
                .setText(R.id.tv_start_time, item.start_date);
        // Any live_status other than 1, 2 or 3 shows the generic label 直播状态 (live status), so the
        // state view is always overwritten on bind.
        int state = item.live_status;
        //1直播未开始  2直播中 3直播完毕
        if (state == 1) {
            tvState.setText("直播未开始");
        } else if (state == 2) {
            tvState.setText("直播进行中");
        } else if (state == 3) {
            tvState.setText("直播已结束");
        } else {
            tvState.setText("直播状态");
        }
    }

}
