/*
 * Renders StudyHistory items as free radio rows in item_radio_list. It writes the title, brief,
 * listen count and a fixed free tag, then loads the cover into img_cover through GlideUtils.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class FreeRadioListAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {
    public FreeRadioListAdapter(List<StudyHistory> data) {
        super(R.layout.item_radio_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyHistory item) {
        ImageView iv_cover = helper.getView(R.id.img_cover);
        // The listen count goes through %s, so a view_times of 80 reads 80人听过; the free tag does
        // not depend on the item.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getBrief())
                .setText(R.id.tv_listen_num, String.format("%s人听过", item.getView_times()))
                .setText(R.id.tv_free,"免费");
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
    }
}
