package com.example.yuduo.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineZiXunDetailBean;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * list grows by one entry per convert call and serves only as a count of rows bound so far. The
 * divider is hidden on the row whose position is the last index of manag_reply.
 */
public class MineZiXunReplyAdapter extends BaseQuickAdapter<MineZiXunDetailBean.ManagReplyBean, BaseViewHolder> {
    private List<MineZiXunDetailBean.ManagReplyBean> manag_reply;
    private List list = new ArrayList();


    public MineZiXunReplyAdapter(List<MineZiXunDetailBean.ManagReplyBean> data) {
        super(R.layout.item_mine_zixun_detail_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineZiXunDetailBean.ManagReplyBean item) {
        //add空数据是为了计算已绑定次数
        list.add("");
        RCImageView ivCover = helper.getView(R.id.iv_zixun_detail_reply);
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.portrait, R.drawable.girl_avatar);
        // A null or empty nickname falls back to "育朵".
        helper.setText(R.id.tv_ziXun_reply_nickname, item.nikname != null && !TextUtils.isEmpty(item.nikname) ? item.nikname + "" : "育朵")
                .setText(R.id.tv_zixun_reply_time, item.manag_reply_time + "")
                .setText(R.id.tv_ziXun_reply_content, item.manag_reply + "");
        // Until getListSize has been called, manag_reply is null and the divider visibility is
        // left as it was.
        if (list != null & manag_reply != null) {
            // The divider is hidden only on the row at the last position, however often or in
            // whatever order the rows are bound.
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            if (position + 1 >= manag_reply.size()) {
                helper.setVisible(R.id.view, false);
            }else helper.setVisible(R.id.view, true);
        }
    }

    /**
     * Resets the bind counter and stores the full reply list. Call it before the rows of a new
     * list are bound.
     */
    public void getListSize(List<MineZiXunDetailBean.ManagReplyBean> manag_reply) {
        if (list.size( )> 0)
        {
            list.clear();
        }
        this.manag_reply = manag_reply;
    }
}
