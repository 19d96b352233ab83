/*
 * Binds flash-sale activity rows: a cover, the original money struck through, the sale price, a
 * countdown to the end time, an online or offline type label, the activity end date and a finished
 * overlay. An empty money value shows as 0.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.KillList;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.TimeSwitch;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class KillActivityAdapter extends BaseQuickAdapter<KillList, BaseViewHolder> {
    public KillActivityAdapter(List<KillList> data) {
        super(R.layout.item_kill_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, KillList item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished = helper.getView(R.id.rl_finished);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces the paint flags with strike-through plus anti-aliasing.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvOldPrice.setText(String.format("¥%s", TextUtils.isEmpty(item.getMoney()) ? "0" : item.getMoney()));
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.getThumb());
        // The end time is in seconds and is compared with the current time divided by 1000; an
        // empty secondToTime result shows "已结束". An activity_type of 1 reads "线上活动", and every
        // other value reads "线下活动".
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, !TextUtils.isEmpty(item.getSeckill_money()) ?
                        String.format("%s", item.getSeckill_money()) : "0")
                .setText(R.id.tv_count_down, TextUtils.isEmpty(TimeSwitch.secondToTime(item.getEnd_time() -
                        System.currentTimeMillis() / 1000)) ? "已结束" : String.format("距离结束:%s",
                        TimeSwitch.secondToTime(item.getEnd_time() -
                                System.currentTimeMillis() / 1000)))
                .setText(R.id.tv_act_type, item.getActivity_type() == 1 ? "线上活动" : "线下活动")
                .setText(R.id.tv_act_date, item.getActivity_end_date())
        ;

        // The overlay is set in both branches because a reused row would otherwise keep the
        // previous item's visibility. Only an is_end value of 1 counts as finished.
        boolean isFinished = item.getIs_end() == 1;
        if (isFinished) {
            rlFinished.setVisibility(View.VISIBLE);
        } else {
            rlFinished.setVisibility(View.GONE);
        }
    }
}
