/*
 * Binds VIP live-stream rows into item_hot_live: cover, title, start date and a status label taken
 * from the live status code.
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

public class VipHotLiveAdapter extends BaseQuickAdapter<VipResult.LiveList,BaseViewHolder> {

    public VipHotLiveAdapter(List<VipResult.LiveList> data) {
        super(R.layout.item_hot_live,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,VipResult.LiveList item) {
        ImageView imgCover= helper.getView(R.id.iv_cover);
        TextView textView= helper.getView(R.id.tv_state);

        GlideUtils.showNoCenterCrop(mContext,imgCover,item.getThumb());

        helper.setText(R.id.tv_title,item.getTitle()).
                setText(R.id.tv_start_time,item.getStar_date());

        // Status 1 reads not started, 2 live now and 3 ended. Any other code shows the general
        // "直播状态" text, so a reused row always gets a fresh label.
        int  status = item.getLive_status();
        if (status == 2) {
            textView.setText("直播进行中");
        } else if (status == 1) {
            textView.setText("直播未开始");
        }else if (status == 3) {
            textView.setText("直播已结束");
        }else{
            textView.setText("直播状态");
        }
    }
}
