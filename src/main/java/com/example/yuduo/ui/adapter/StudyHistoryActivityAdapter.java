/*
 * Binds StudyHistory activity entries to item_study_history_activity rows: cover, title, price,
 * struck-through original price, online or offline type and date. The status area depends on
 * is_end: ended items show the finished overlay, and the rest show a sign-up badge whose text
 * compares the current time with activity_start_date parsed by DateUtils.string2Long. Both
 * branches set the visibility of both views, because BaseQuickAdapter reuses rows and a row would
 * otherwise keep an earlier item's state.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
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

public class StudyHistoryActivityAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryActivityAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished = (RCRelativeLayout) helper.getView(R.id.rl_finished);
        TextView tvSigning = (TextView) helper.getView(R.id.tv_signing);
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        TextPaint tvOldPricePaint = tvOldPrice.getPaint();
        // setFlags overwrites all paint flags, so ANTI_ALIAS_FLAG is kept alongside the
        // strike-through.
        tvOldPricePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        // A null or empty origin price becomes "0", giving "¥0".
        String oldPrice = TextUtils.isEmpty(bean.getOrigin_price()) ? "0" : bean.getOrigin_price();
        // activity_type 1 is labelled online (线上活动); any other value, including 0, is labelled
        // offline (线下活动).
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.text, "¥").setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_act_type, bean.getActivity_type() == 1 ? "线上活动" : "线下活动").setText(R.id.tv_act_date, bean.getDate());
        tvOldPrice.setText(String.format("¥%s", oldPrice));

        if (bean.getIs_end() == 1) {//已完结
            rlFinished.setVisibility(View.VISIBLE);
            tvSigning.setVisibility(View.GONE);
        } else {
            rlFinished.setVisibility(View.GONE);
            tvSigning.setVisibility(View.VISIBLE);
            // isStarted is true only once the current time is strictly past
            // activity_start_date. Equal times count as not started.
            boolean isStarted = false;
            try {
                // The pattern must match the server string exactly. Otherwise ParseException is
                // thrown and isStarted stays false.
                long startTime = DateUtils.string2Long(bean.getActivity_start_date(), "yyyy-MM-dd HH:mm:ss");
                // Example: a start of 10:00:00 with the current time at 10:00:01 gives a positive
                // difference, so the badge reads 报名中 (registration open).
                isStarted = System.currentTimeMillis() - startTime > 0;
            } catch (ParseException e) {
                e.printStackTrace();
                tvSigning.setVisibility(View.GONE);
            }
            tvSigning.setVisibility(View.VISIBLE);
            // When the start time has not passed, the badge reads 未开始 (not started). This includes
            // a start date that failed to parse.
            if (isStarted) {
                tvSigning.setText("报名中");
            } else {
                tvSigning.setText("未开始");

            }
        }


    }
}
