/*
 * Binds flash-sale order records to item_mine_cost_kill rows with cover, title, order time, paid
 * price and a struck-through original price. Taps on see-goods are routed to the adapter's
 * child-click callback.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineCost;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class MineCostKillAdapter extends BaseQuickAdapter<MineCost, BaseViewHolder> {
    public MineCostKillAdapter(List<MineCost> data) {
        super(R.layout.item_mine_cost_kill, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineCost data) {
        ImageView img_top = holder.getView(R.id.iv_img);
        TextView tv_old_price = holder.getView(R.id.tv_old_price);
        // The paint flags are overwritten, not OR-ed in, leaving just strike-through and
        // anti-aliasing on the old price.
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtils.showNoCenterCrop(mContext, img_top, data.getCover());
        // The order time string holds seconds, and long2String takes milliseconds; for example
        // "1700000000" times 1000 gives 1700000000000. Long.parseLong throws on null or non-digit
        // input.
        holder.setText(R.id.tv_title, data.getName())
                .setText(R.id.tv_date, DateUtils.long2String(Long.parseLong(data.getCreate_order_time()) * 1000, "yyyy-MM-dd HH:mm"))
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, data.getPay_price())
                .setText(R.id.tv_old_price, String.format("¥%s", data.getUnder_price()))
                .addOnClickListener(R.id.tv_see_goods);
    }
}
