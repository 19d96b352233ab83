/*
 * Binds StudyHistory entries to item_study_history_electron rows: cover, title, brief, a price or
 * free label, a VIP-free tag and an update-state label. Later statements in convert override
 * earlier ones, so the final tag and label text comes from the branches at the end.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class StudyHistoryElectronAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryElectronAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_electron, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        TextView tvVipFree = (TextView) helper.getView(R.id.tv_member_free);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_brief, bean.getBrief())
                .setText(R.id.tv_update_time, "更新中");
        // This text is then overwritten or hidden by the vip_free and is_free checks below.
        helper.setText(R.id.tv_member_free, bean.getIs_free() == 1 ? "" : (bean.getVip_free() == 1 ? "VIP免费" : ""));
        // Order matters: the is_free check runs after this one, so a free item hides the tag even
        // when vip_free is 1. For example, is_free 1 with vip_free 1 gives "免费" (free) and no tag.
        // is_free 0 with vip_free 1 gives "¥" plus the price and the "VIP免费" tag.
        if (bean.getVip_free() == 1) {
            tvVipFree.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_member_free, "VIP免费");
        } else {
            tvVipFree.setVisibility(View.GONE);
        }
        if (bean.getIs_free() == 1) {
            helper.setText(R.id.tv_price, "免费");
            tvVipFree.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_price, String.format("¥%s", bean.getPrice()));
        }
        // is_over 1 shows "已完结" (finished); any other value shows "更新中..." (updating). Either
        // replaces the text set above.
        if (bean.getIs_over() == 1) {
            helper.setText(R.id.tv_update_time, "已完结");
        } else {
            helper.setText(R.id.tv_update_time, "更新中...");
        }
    }
}
