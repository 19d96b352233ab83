/*
 * Binds group-buy purchase records to item_mine_cost_buy rows: cover, title, group size and how
 * many members are still missing, paid price, struck-through original price and a countdown to the
 * end time. The group status picks which of two buttons is shown. Both buttons are registered for
 * the adapter's child-click callback, so the hosting screen handles their taps.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineCost;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.TimeSwitch;

import java.util.List;

public class MineCostBuyAdapter extends BaseQuickAdapter<MineCost, BaseViewHolder> {
    public MineCostBuyAdapter(List<MineCost> data) {
        super(R.layout.item_mine_cost_buy, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineCost data) {
        ImageView img_top = holder.getView(R.id.iv_img);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        // setFlags replaces the paint's flags with strike-through plus anti-aliasing, which draws
        // a line through the original price.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        TextView tv_old_group_num=holder.getView(R.id.tv_group_num);
        TextView tv_until_num=holder.getView(R.id.tv_until_num);
        TextView tv_status_complete=holder.getView(R.id.tv_status_complete);
        TextView tv_status_running=holder.getView(R.id.tv_status_running);

        GlideUtils.showNoCenterCrop(mContext, img_top, data.getCover());
        // The missing count is group_num minus join_num, so a 5-person group with 3 joined shows
        // 还差 2人. The countdown subtracts the current Unix time in seconds from getEndTime(), so
        // the end time has to be in seconds; an empty result from secondToTime shows 已结束 instead.
        holder.setText(R.id.tv_title, data.getName())
                .setText(R.id.tv_group_num, String.format("%s人团 还差", data.getGroup_num()))
                .setText(R.id.tv_until_num,String.format("%s人",data.getGroup_num()- data.getJoin_num()))
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, data.getPay_price())
                .setText(R.id.tv_old_price, String.format("¥%s", data.getUnder_price()))
                .setText(R.id.tv_status_running, TextUtils.isEmpty(TimeSwitch.secondToTime(data.getEndTime() - System.currentTimeMillis()/1000))?"已结束":String.format("距离结束:%s",TimeSwitch.secondToTime(data.getEndTime() - System.currentTimeMillis()/1000)))
                .addOnClickListener(R.id.tv_see_goods)
                .addOnClickListener(R.id.tv_invite_buy);
        // Status 1 shows only the invite button, and any other status shows only see-goods. Both
        // branches set both views because a recycled row keeps its old visibility.
        if (data.getGroup_status() == 1) {
            holder.setVisible(R.id.tv_invite_buy,true);
            holder.setVisible(R.id.tv_see_goods,false);
        } else {
            holder.setVisible(R.id.tv_see_goods,true);
            holder.setVisible(R.id.tv_invite_buy,false);
        }

    }
}
