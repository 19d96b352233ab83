/*
 * Binds VIP reading rows into item_reader_list: cover, title, brief, an "updated to chapter" label
 * and a free-or-paid label.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class VipReaderListAdapter extends BaseQuickAdapter<VipResult.ReadingList,BaseViewHolder> {

    public VipReaderListAdapter(List<VipResult.ReadingList> data) {
        super(R.layout.item_reader_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,VipResult.ReadingList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_free = helper.getView(R.id.tv_free);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
        helper.setText(R.id.tv_title, item.getTitle()).
                setText(R.id.tv_brief,item.getBrief()).
                setText(R.id.tv_update_progress,
                        String.format("更新至%s节", item.getLast_chapter()));

        // is_free 1 shows "免费"; any other value shows "付费".
        if (item.getIs_free() == 1) {
            tv_free.setText("免费");
        } else {
            tv_free.setText("付费");
        }
    }
}
