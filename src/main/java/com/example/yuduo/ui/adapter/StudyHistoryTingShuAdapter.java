/*
 * Binds StudyHistory entries to item_study_history_ting_shu rows, setting only the title and the
 * cover. GlideUtils loads the cover into R.id.img_cover from the item's thumb.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class StudyHistoryTingShuAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {

    public StudyHistoryTingShuAdapter(List<StudyHistory> data) {
        super(R.layout.item_study_history_ting_shu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final StudyHistory bean) {
        // This layout's cover id is img_cover, not the iv_cover used by most history rows.
        ImageView imgCover = (ImageView) helper.getView(R.id.img_cover);
        helper.setText(R.id.tv_title, bean.getTitle());
        GlideUtils.showNoCenterCrop(mContext, imgCover, bean.getThumb());
    }
}
