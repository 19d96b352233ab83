/*
 * Binds MineUmptionLogsBean entries to item_mine_balance rows, showing each record's name,
 * purchase time and money.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineUmptionLogsBean;

import java.util.List;

public class MineXiaoFeiRecordAdapter extends BaseQuickAdapter<MineUmptionLogsBean, BaseViewHolder> {
    public MineXiaoFeiRecordAdapter(List<MineUmptionLogsBean> data) {
        super(R.layout.item_mine_balance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineUmptionLogsBean item) {
        // The three values are placed as given. No currency symbol or date formatting is added
        // here.
        helper.setText(R.id.tv_balance_title, item.name)
                .setText(R.id.tv_balance_date, item.purchase_time)
                .setText(R.id.tv_balance_money, item.money);
    }
}
