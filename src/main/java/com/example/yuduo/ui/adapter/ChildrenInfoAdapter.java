/*
 * Lists child profile cards with a sex label derived from baby_sex, a fixed heading (宝宝档案, baby
 * profile) and the birthday text. The sex row, the birthday row and the delete button are
 * registered as child clicks for the adapter's item-child click listener.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineShowBabyFileBean;

import java.util.List;

public class ChildrenInfoAdapter extends BaseQuickAdapter<MineShowBabyFileBean, BaseViewHolder> {

    public ChildrenInfoAdapter(List<MineShowBabyFileBean> data) {
        super(R.layout.item_children_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineShowBabyFileBean item) {
        // 1 maps to "男宝" (boy) and 2 maps to "女宝" (girl). Any other value shows "未填写" (not filled
        // in).
        if (item.baby_sex == 1) {
            helper.setText(R.id.tv_sex, "男宝");
        } else if (item.baby_sex == 2) {
            helper.setText(R.id.tv_sex, "女宝");
        } else {
            helper.setText(R.id.tv_sex, "未填写");
        }
        helper.setText(R.id.tv_baby_no, "宝宝档案")
                .setText(R.id.tv_birthday, item.birthday)
                .addOnClickListener(R.id.rl_sex)
                .addOnClickListener(R.id.rl_birthday)
                .addOnClickListener(R.id.ib_baby_delete);
    }
}
