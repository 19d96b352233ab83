/*
 * Binds StudyHistory collection entries to item_study_history_collection rows with cover, title,
 * price and a struck-through original price. The layout has the same finished overlay and sign-up
 * badge as the activity rows, but both are hidden on every bind. Only the price block shows,
 * whatever the item's dates or end state.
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
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class StudyHistoryCollectionAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryCollectionAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_collection, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished = (RCRelativeLayout) helper.getView(R.id.rl_finished);
        TextView tvSigning = (TextView) helper.getView(R.id.tv_signing);
        TextView tvOldPrice = (TextView) helper.getView(R.id.tv_old_price);
        TextPaint tvOldPricePaint = tvOldPrice.getPaint();
        // setFlags replaces the flag set, so anti-aliasing is passed together with strike-through.
        tvOldPricePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());

        // A missing or empty origin price falls back to "0", so the text reads "¥0".
        String oldPrice = TextUtils.isEmpty(bean.getOrigin_price()) ? "0" : bean.getOrigin_price();
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.text, "¥").setText(R.id.tv_price, bean.getPrice());
        tvOldPrice.setText(String.format("¥%s", oldPrice));

        // Both views are set GONE on each bind, so neither the overlay nor the badge takes layout
        // space in this list.
        rlFinished.setVisibility(View.GONE);
        tvSigning.setVisibility(View.GONE);

    }
}
