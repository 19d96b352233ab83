/*
 * Binds GroupList entries into the shared item_group_course layout with cover, name, the group
 * price after a ¥ sign, a struck-through original price, the buyer count and the group size.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.GroupList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class GroupTingKanAdapter extends BaseQuickAdapter<GroupList, BaseViewHolder> {
    public GroupTingKanAdapter(List<GroupList> data) {
        super(R.layout.item_group_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupList item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // Setting the flags drops any other paint flags and leaves strike-through and
        // anti-aliasing. An empty or null money value is shown as ¥0, and a value of 49 as ¥49.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String old_money = TextUtils.isEmpty(item.getMoney()) ? "0" : item.getMoney();
        tvOldPrice.setText(String.format("¥%s", old_money));
        GlideUtils.showNoCenterCrop(mContext, cover, item.getThumb());
        // When group_money is empty the price reads 0. The integer counts become text through +
        // "", so 7 buyers read 7人购买 and a group of 3 reads 3人团.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, TextUtils.isEmpty(item.getGroup_money()) ? "0" : String.format("%s", item.getGroup_money()))
                .setText(R.id.tv_buy_num, String.format("%s人购买", item.getBuy_num() + ""))
                .setText(R.id.tv_group_num, String.format("%s人团", item.getPeople_num() + ""));
    }
}
