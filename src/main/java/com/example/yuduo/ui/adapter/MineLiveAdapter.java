/*
 * Binds StudyHistory records to rows of the item_mine_live layout for a list of live broadcasts:
 * each row shows a cover, a title and a start time formatted by DateUtils. The numeric live_status
 * then decides which of two status views is visible and what the plain status view says.
 * BaseQuickAdapter calls convert once for each row it binds, so every branch sets the visibility
 * of both views and clears whatever a recycled row showed before.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

/**
 * 个人中心 - 我的直播 Adapter
 */
public class MineLiveAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {


    public MineLiveAdapter(List<StudyHistory> data) {
        super(R.layout.item_mine_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyHistory bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvState = helper.getView(R.id.tv_state);
        TextView tvStateLiving = helper.getView(R.id.tv_state_living);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());

        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_start_time, DateUtils.getYMD_HM(bean.getDate()));
        // Status 1 shows 直播未开始. Status 2 shows the separate living badge and hides the text view.
        // Status 3 shows 直播已结束. Any other value, for example 0, falls back to the generic 直播状态
        // label.
        int live_status = bean.getLive_status();
        if (live_status == 1 ) {
            tvStateLiving.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("直播未开始");
        } else if(live_status == 2){
            tvStateLiving.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.GONE);
            // The text is emptied as well as hidden, so a row recycled from another status carries
            // no stale label.
            tvState.setText("");
        }else if(live_status == 3){
            tvStateLiving.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("直播已结束");
        } else {
            tvStateLiving.setVisibility(View.GONE);
            tvState.setVisibility(View.VISIBLE);
            tvState.setText("直播状态");
        }

    }

}
