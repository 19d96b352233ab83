/*
 * Binds GroupList entries to group-buy activity rows. It writes prices with a struck-through
 * original, buyer and group counts, online or offline type and the end date. The is_end flag then
 * chooses between the finished overlay and the signing label, and the parsed start time decides
 * whether that label says signing up or not started.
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
import com.example.yuduo.model.bean.GroupList;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCRelativeLayout;

import java.text.ParseException;
import java.util.List;

public class GroupActivityAdapter extends BaseQuickAdapter<GroupList, BaseViewHolder> {
    public GroupActivityAdapter(List<GroupList> data) {
        super(R.layout.item_group_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupList item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        RCRelativeLayout rl_finished = helper.getView(R.id.rl_finished);
        TextView tv_signing = helper.getView(R.id.tv_signing);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces the paint flags with strike-through plus anti-aliasing. An empty or
        // null money string falls back to 0, so the row reads ¥0.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String old_money = TextUtils.isEmpty(item.getMoney()) ? "0" : item.getMoney();
        tvOldPrice.setText(String.format("¥%s", old_money));
        GlideUtils.showNoCenterCrop(mContext, cover, item.getThumb());
        // The group price falls back to 0 the same way; activity_type 1 shows as online and any
        // other value as offline.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, TextUtils.isEmpty(item.getGroup_money()) ? "0" : String.format("%s", item.getGroup_money()))
                .setText(R.id.tv_buy_num, String.format("%s人购买", item.getBuy_num() + ""))
                .setText(R.id.tv_group_num, String.format("%s人团", item.getPeople_num() + ""))
                .setText(R.id.tv_act_type, item.getActivity_type() == 1 ? "线上活动" : "线下活动")
                .setText(R.id.tv_act_date, item.getActivity_end_date());

        boolean is_end = item.getIs_end() == 1; //0报名中,1已结束
        if (is_end) {
            rl_finished.setVisibility(View.VISIBLE);
            tv_signing.setVisibility(View.GONE);
        } else {
            rl_finished.setVisibility(View.GONE);
            tv_signing.setVisibility(View.VISIBLE);
            boolean isStart;
            // The start string is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the activity
            // counts as started only when now is strictly past it. For example, one hour after the
            // start the difference is 3,600,000 ms and the label reads 报名中.
            try {
                long startDate = DateUtils.string2Long(item.getActivity_start_date(), "yyyy-MM-dd HH:mm:ss");
                isStart = System.currentTimeMillis() - startDate > 0;
            } catch (ParseException e) {
                // A ParseException is treated as not started. The label is made visible again
                // right after the catch, so it shows 未开始.
                e.printStackTrace();
                isStart = false;
                tv_signing.setVisibility(View.GONE);
            }
            tv_signing.setVisibility(View.VISIBLE);
            if (isStart) {
                tv_signing.setText("报名中");
            } else {
                tv_signing.setText("未开始");
            }
        }
    }
}
