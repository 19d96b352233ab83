/*
 * Binds StudyHistory records to item_reader_list rows. Each row shows a cover, title and brief, an
 * update-progress line built from the last chapter, and a price label chosen from two flags.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.StudyHistory;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

/**
 * 个人中心-我的有读 Adapter
 */
public class MineReaderListAdapter extends BaseQuickAdapter<StudyHistory, BaseViewHolder> {


    public MineReaderListAdapter(List<StudyHistory> data) {
        super(R.layout.item_reader_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyHistory bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvFree = helper.getView(R.id.tv_free);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        // The progress text puts getLast_chapter into 更新至%s节, so a value of 12 reads 更新至12节. For
        // the price label, is_free takes precedence: a record with both is_free and vip_free set
        // to 1 is labelled 免费, and any combination without a 1 falls to 付费.
        helper.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_brief, bean.getBrief())
                .setText(R.id.tv_update_progress, String.format("更新至%s节", bean.getLast_chapter()));

        //有读 免费01
        if (bean.getIs_free() == 1) {
            tvFree.setText("免费");
        } else if (bean.getVip_free() == 1) {//会员包月免费01
            tvFree.setText("VIP免费");
        } else //付费
        {
            tvFree.setText("付费");
        }

    }

}
