/*
 * Binds StudyHistory activity entries to item_study_history_activity rows. convert fills the
 * cover, name, price, struck-out original price, online or offline type and end date. It then
 * shows the finished overlay for ended activities. For the others it compares the parsed start
 * date with the clock to show a registering or not-started badge.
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
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCRelativeLayout;

import java.text.ParseException;
import java.util.List;

public class MineCollectActivityAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {
    public MineCollectActivityAdapter(List<StudyHistory> list) {
        super(R.layout.item_study_history_activity, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyHistory item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished = helper.getView(R.id.rl_finished);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        final TextView tvSigning = helper.getView(R.id.tv_signing);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.getThumb());
        // Only the original price gets the "0" fallback; tv_price below receives getPrice() as it
        // is.
        String originPrice = TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price();
        // activity_type 1 shows 线上活动 (online activity), and any other value shows 线下活动 (offline
        // activity).
        helper.setText(R.id.tv_title, item.getActivity_name())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_act_type, item.getActivity_type() == 1 ? "线上活动" : "线下活动")
                .setText(R.id.tv_act_date, item.getActivity_end_date());

        tvOldPrice.setText(String.format("¥%s", originPrice));

        // Ended activities show the overlay and hide the signing badge. Both views are set in each
        // branch because holders are recycled.
        boolean isFinished = item.getIs_end() == 1;
        if (isFinished) {
            rlFinished.setVisibility(View.VISIBLE);
            tvSigning.setVisibility(View.GONE);
        } else {
            rlFinished.setVisibility(View.GONE);
            // isStart starts out false, so if parsing fails the row falls through to the
            // not-started label.
            boolean isStart = false;
            try {
                long startTime = DateUtils.string2Long(item.getActivity_start_date(), "yyyy-MM-dd HH:mm:ss");
                long curTime = System.currentTimeMillis();
                isStart = curTime - startTime > 0;
            } catch (ParseException e) {
                e.printStackTrace();
                tvSigning.setVisibility(View.GONE);
            }

            // This runs after the try block and overrides any GONE set in the catch, so a live
            // activity always shows the badge: 报名中 (registering) once the start time is past,
            // otherwise 未开始 (not started).
            tvSigning.setVisibility(View.VISIBLE);
            if (isStart) {
                tvSigning.setText("报名中");
            } else {
                tvSigning.setText("未开始");
            }
        }

    }

}
