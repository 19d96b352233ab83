/*
 * Binds StudyHistory course entries to item_study_history_course rows, with the same fields and
 * formatting as the column rows. These are a rounded cover, title, price, struck-through original
 * price and view count. Each call to convert, made by BaseQuickAdapter for a visible row, sets all
 * these views again.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class StudyHistoryCourseAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryCourseAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        RCImageView ivCover = (RCImageView) helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        TextPaint tvOldPricePaint = tvOldPrice.getPaint();
        // Only STRIKE_THRU_TEXT_FLAG is set, because setFlags replaces every other flag on the
        // paint.
        tvOldPricePaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The price is shown raw beside the fixed "¥" view. For example, origin price "99" becomes
        // "¥99" and view_times 8 becomes "8人浏览".
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.text, "¥").setText(R.id.tv_price, bean.getPrice())
                .setText(R.id.tv_old_price, String.format("¥%s", bean.getOrigin_price()))
                .setText(R.id.tv_view_count, String.format("%s人浏览", bean.getView_times()));
    }
}
