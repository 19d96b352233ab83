/*
 * Binds MineRedeemLogsBean entries to item_mine_redeem_logs rows, copying the bean's title and
 * time fields into two text views.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineRedeemLogsBean;

import java.util.List;

public class MineRedeemLogAdapter extends BaseQuickAdapter<MineRedeemLogsBean, BaseViewHolder> {
    public MineRedeemLogAdapter(List<MineRedeemLogsBean> data) {
        super(R.layout.item_mine_redeem_logs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRedeemLogsBean item) {
        // Both strings are shown exactly as the bean holds them, so any date formatting must
        // already be applied.
        helper.setText(R.id.tv_title, item.tilte)
                .setText(R.id.tv_time, item.hange_time);
    }
}
