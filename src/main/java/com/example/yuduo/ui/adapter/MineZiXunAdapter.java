/*
 * Binds MineZiXunBean entries to item_mine_zi_xun rows. Each row shows a picture, passed to
 * GlideUtils together with the girl_avatar drawable, a title and a time. An unread marker is shown
 * only when notice_num is positive.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineZiXunBean;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MineZiXunAdapter extends BaseQuickAdapter<MineZiXunBean, BaseViewHolder> {
    public MineZiXunAdapter(List<MineZiXunBean> data) {
        super(R.layout.item_mine_zi_xun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineZiXunBean item) {
        RCImageView ivCover = helper.getView(R.id.iv_mine_ziXun);
        GlideUtils.show(mContext, ivCover, item.manag_picture, R.drawable.girl_avatar);
        //设置标题和时间
        helper.setText(R.id.tv_mine_ziXun_title, item.manag_title)
                .setText(R.id.tv_mine_ziXun_time, item.manag_time);
        //判断未读消息
        if (item.notice_num > 0) {
            // Any notice_num above zero, for example 3, shows the marker. Zero or a negative count
            // takes the else branch and hides it, which also clears a marker left on a recycled
            // row.
            helper.setVisible(R.id.tv_mine_xiZun_or_read, true);
        } else {
            helper.setVisible(R.id.tv_mine_xiZun_or_read,false);
        }
    }
}
