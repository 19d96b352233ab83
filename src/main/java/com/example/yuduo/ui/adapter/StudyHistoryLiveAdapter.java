/*
 * Binds StudyHistory live entries to item_study_history_live rows: cover, title, start date and a
 * status label picked from live_status. BaseQuickAdapter calls convert for each visible row.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class StudyHistoryLiveAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryLiveAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        TextView tvState = (TextView) helper.getView(R.id.tv_state);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_start_time, bean.getDate());
        // live_status 1, 2 and 3 map to not started, in progress and ended. Any other value,
        // including 0, gets the generic "直播状态" (live status) label, so a reused row never keeps an
        // earlier item's text.
        if (bean.getLive_status() == 1) {
            tvState.setText("直播未开始");
        } else if (bean.getLive_status() == 2) {
            tvState.setText("直播进行中");
        } else if (bean.getLive_status() == 3) {
            tvState.setText("直播已结束");
        } else {
            tvState.setText("直播状态");
        }

    }
}
