/*
 * Binds StudyHistory entries to item_study_history_ting_kan rows with title, a cover loaded
 * through GlideUtils and an issue label built from year and period.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class StudyHistoryTingKanAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryTingKanAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_ting_kan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        ImageView imgCover = (ImageView) helper.getView(R.id.img_cover);
        // Builds "<year>年第<period>期", meaning issue <period> of year <year>; both getter values
        // are joined as they are.
        String date = bean.getYear() + "年第" + bean.getPeriod() + "期";
        helper.setText(R.id.tv_title, bean.getTitle()).setText(R.id.tv_date, date);
        GlideUtils.showNoCenterCrop(mContext, imgCover, bean.getThumb());

    }
}
