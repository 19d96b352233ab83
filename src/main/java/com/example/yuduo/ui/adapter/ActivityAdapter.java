/*
 * Binds activity list rows: each ActivityListBean2 fills one item_list_activity row with its
 * cover, title, price, struck-through original price, an online/offline label and the end date.
 * Rows whose over_date flag is true show the finished overlay. Every other row shows a sign-up
 * badge. Its text depends on whether the start time, parsed as yyyy-MM-dd HH:mm:ss, is already
 * behind the device clock.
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
import com.example.yuduo.model.bean.ActivityListBean2;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.gcssloop.widget.RCRelativeLayout;

import java.text.ParseException;
import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<ActivityListBean2, BaseViewHolder> {

    public ActivityAdapter(List<ActivityListBean2> data) {
        super(R.layout.item_list_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean2 item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished = helper.getView(R.id.rl_finished);
        TextView tvSigning = helper.getView(R.id.tv_signing);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces the whole flag set, so anti-aliasing is passed again alongside
        // strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        GlideUtils.showNoCenterCrop(mContext, ivCover, item.getActivity_cover());

        // An empty or null origin price falls back to "0", so the row shows "¥0".
        String oldPrice = TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price();
        tvOldPrice.setText(String.format("¥%s", oldPrice));

        // When getShowPrice returns "免费" (free), the currency sign is blanked so only that word
        // shows. activity_type 1 is labelled online (线上活动) and any other value offline (线下活动).
        helper.setText(R.id.tv_title, item.getActivity_name())
                .setText(R.id.text, TextUtils.equals("免费", NumUtils.getShowPrice(item.getActivity_price())) ? "" : "¥")
                .setText(R.id.tv_price, NumUtils.getShowPrice(item.getActivity_price()))
                .setText(R.id.tv_act_type, item.getActivity_type() == 1 ? "线上活动" : "线下活动")
                .setText(R.id.tv_act_date, item.getActivity_end_date());
        // Both branches set both views because a recycled row still carries the previous item's
        // visibility.
        if (item.getOver_date()) {
            rlFinished.setVisibility(View.VISIBLE);
            tvSigning.setVisibility(View.GONE);
        } else {
            rlFinished.setVisibility(View.GONE);
            tvSigning.setVisibility(View.VISIBLE);

            // sign-up is open once the start time has passed
            boolean isSignUp = false;
            try {
                // string2Long throws ParseException for a start date that does not match this
                // pattern.
                long start = DateUtils.string2Long(item.getActivity_start_date(), "yyyy-MM-dd HH:mm:ss");
                // Example: a start one second before now gives 1000 > 0, so the badge reads "报名中"
                // (signing up). A start equal to now or later gives a difference of zero or less,
                // so it reads "未开始" (not started).
                isSignUp = System.currentTimeMillis() - start > 0;
            } catch (ParseException e) {
                e.printStackTrace();
                tvSigning.setVisibility(View.GONE);
            }

            tvSigning.setVisibility(View.VISIBLE);
            if (isSignUp) {
                tvSigning.setText("报名中");
            } else {
                tvSigning.setText("未开始");
            }
        }
    }
}
