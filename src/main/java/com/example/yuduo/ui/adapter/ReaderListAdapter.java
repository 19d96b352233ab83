/*
 * Binds ReaderList entries to item_reader_list, the same layout MineReaderListAdapter uses. It
 * fills the cover from list_cover, the title, the brief, the update progress and a price label.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ReaderList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class ReaderListAdapter extends BaseQuickAdapter<ReaderList, BaseViewHolder> {
    public ReaderListAdapter(List<ReaderList> data) {
        super(R.layout.item_reader_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReaderList bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvFree = helper.getView(R.id.tv_free);
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getList_cover());
        // Progress reads 更新至N节, with N from getLast_chapter. For the label, is_free of 1 wins and
        // shows 免费. Otherwise member_is_free of 1 shows VIP免费, and every other case shows 付费.
        helper.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_brief, bean.getBrief())
                        .setText(R.id.tv_update_progress, String.format("更新至%s节", bean.getLast_chapter()));

        //有读 免费01
        if (bean.getIs_free() == 1) {
            tvFree.setText("免费");
        } else if (bean.getMember_is_free() == 1) {//会员包月免费01
            tvFree.setText("VIP免费");
        } else//付费
        {
            tvFree.setText("付费");
        }

    }

}
