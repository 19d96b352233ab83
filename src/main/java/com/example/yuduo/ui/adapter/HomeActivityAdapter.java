/*
 * Fills item_mine_activity rows from ActivityListBean fields. It loads the cover through
 * GlideUtils.show, writes the name, stop date and a free or ¥-prefixed price, and toggles the
 * address row by activity type. It also shows the member badge by member_is_free and sets the
 * status label from over_date.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusTextView;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ActivityListBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class HomeActivityAdapter extends BaseQuickAdapter<ActivityListBean, BaseViewHolder> {
    public HomeActivityAdapter(List<ActivityListBean> data) {
        super(R.layout.item_mine_activity, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityListBean item) {
        ImageView cover = helper.getView(R.id.iv_mine_activity);
        LinearLayout ll_address = helper.getView(R.id.lin_mine_activity_address);
        RadiusTextView radiusTextView = helper.getView(R.id.tv_mine_activity_vip);
        TextView tv_sign = helper.getView(R.id.tv_activity);
        // is_free equal to 1 shows 免费; otherwise activity_price is prefixed, so 30 becomes ¥30.
        String price = item.is_free == 1 ? "免费" : String.format("¥%s", item.activity_price);
        GlideUtils.show(mContext, cover, item.activity_cover);
        helper.setText(R.id.tv_mine_activity_title, item.activity_name)
                .setText(R.id.tv_mine_activity_start_time, item.activity_stop_date)
                .setText(R.id.tv_mine_activity_price_activity, price);
        // Type 1 hides the address row, and type 2 shows it with activity_address. Any other type
        // changes neither the type label nor the address visibility, so a recycled row keeps what
        // it showed before.
        if (item.activity_type == 1) {
            helper.setText(R.id.tv_mine_activity_lineUpOrDown, "线上活动");
            ll_address.setVisibility(View.GONE);
        } else if (item.activity_type == 2) {
            helper.setText(R.id.tv_mine_activity_lineUpOrDown, "线下活动")
                    .setText(R.id.tv_mine_activity_address, item.activity_address);
            ll_address.setVisibility(View.VISIBLE);
        }
        // The VIP badge is visible only when member_is_free is 1; any other value hides it.
        if (item.member_is_free == 1) {
            radiusTextView.setVisibility(View.VISIBLE);
        } else {
            radiusTextView.setVisibility(View.GONE);
        }
        // Both states use white text; only the label switches between expired and signing up.
        if (item.over_date) {
            tv_sign.setText("已过期");
            tv_sign.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            tv_sign.setText("报名中");
            tv_sign.setTextColor(ColorUtils.getColor(R.color.white));
        }
    }
}
