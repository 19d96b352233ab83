/*
 * Binds MineCost orders to rows of item_mine_cost_no_pay. A single adapter-wide pay_type decides
 * whether every row presents a paid order, with a view-goods button and the pay time, or an unpaid
 * one, with a pay-now button and the creation time. The pay-now button reports taps through this
 * adapter's own OnItemClickListener, which is set with setOnItemClickListener. Both buttons are
 * also registered as child-click views with the base adapter.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineCost;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MineOrderAdapter extends BaseQuickAdapter<MineCost, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * This is fixed at construction. A value of 1 means the list shows paid orders, and any other
     * value is treated as unpaid.
     */
    private int pay_type;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MineOrderAdapter(List<MineCost> data, int pay_type) {
        super(R.layout.item_mine_cost_no_pay, data);
        this.pay_type = pay_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCost item) {
        TextView tv_mine_order_before_price = helper.itemView.findViewById(R.id.tv_mine_order_before_price);
        RelativeLayout rel_no_pay = helper.itemView.findViewById(R.id.rel_no_pay);
        TextView tv_mine_order_course_hour = helper.itemView.findViewById(R.id.tv_mine_order_course_hour);
        // setFlags replaces the paint's whole flag set, so anti-aliasing is passed again together
        // with the strike-through. The flags are reapplied on each bind because rows are recycled.
        tv_mine_order_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加横线
        RadiusTextView tv_see_goods = helper.itemView.findViewById(R.id.tv_see_goods);
        RadiusTextView tv_order_atOnce_pay = helper.itemView.findViewById(R.id.tv_order_atOnce_pay);
        RCImageView ivCover = helper.getView(R.id.iv_mine_order);
        //加载图片
        GlideUtils.show(mContext, ivCover, item.getCover());
        // Both branches make rel_no_pay visible and turn on exactly one of the two buttons, so a
        // row never shows both.
        if (pay_type == 1) {//已支付
            rel_no_pay.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_see_goods, true);
            helper.setVisible(R.id.tv_order_atOnce_pay, false);
        } else {//未支付,tv_order_atOnce_pay
            rel_no_pay.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_see_goods, false);
            helper.setVisible(R.id.tv_order_atOnce_pay, true);
        }

        //设置点击事件
        tv_order_atOnce_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(tv_order_atOnce_pay, item);
                }
            }
        });

        // The order times are parsed as Unix seconds and multiplied by 1000 to get milliseconds.
        // For example, "1600000000" becomes 1600000000000 before it is formatted as yyyy-MM-dd
        // HH:mm. Long.parseLong throws on a null, empty or non-numeric time string.
        helper.setText(R.id.tv_mine_order_title, item.getName() + "")
                .setText(R.id.tv_date, pay_type == 1 ? DateUtils.long2String(Long.parseLong(item.getPay_order_time()) * 1000, "yyyy-MM-dd HH:mm") : DateUtils.long2String(Long.parseLong(item.getCreate_order_time()) * 1000, "yyyy-MM-dd HH:mm"))
                .setText(R.id.tv_mine_order_before_price, "¥" + item.getUnder_price())
                .setText(R.id.tv_mine_order_now_price, "¥" + item.getPay_price())
                .addOnClickListener(R.id.tv_see_goods)
                .addOnClickListener(R.id.tv_order_atOnce_pay);

    }

    /**
     * Callback for the pay-now button. It receives the tapped view and the order bound to that
     * row.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, MineCost item);
    }
}
