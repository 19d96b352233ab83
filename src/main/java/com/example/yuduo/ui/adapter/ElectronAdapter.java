/*
 * Binds ElectronList entries to rows with a cover, title, abstract, price, a VIP-free badge and an
 * update status. The badge is decided in two steps: first by vip_free, then hidden again for free
 * items.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.ElectronList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class ElectronAdapter extends BaseQuickAdapter<ElectronList, BaseViewHolder>{

    public ElectronAdapter(List<ElectronList> data) {
        super(R.layout.item_electron, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ElectronList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        TextView tv_member_free = helper.getView(R.id.tv_member_free);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_brief, item.getAbstractX())
                .setText(R.id.tv_update_time, "更新中");
        // The flags are Integer objects, so each is null-checked before it is compared with 1; a
        // null counts as not set.
        if (item.getVip_free() != null && item.getVip_free() == 1) {
            tv_member_free.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_member_free, "VIP免费");
        } else {
            tv_member_free.setVisibility(View.GONE);
        }
        // This check runs after the badge block, so a free item shows 免费 and hides the VIP badge
        // even when vip_free is 1. Any other item gets ¥ in front of its price string.
        if (item.getIs_free() != null && item.getIs_free() == 1) {
            helper.setText(R.id.tv_price, "免费");
            tv_member_free.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_price, String.format("¥%s", item.getPrice()));
        }
        // An is_over value of 1 shows the finished label. Any other value, including null, shows
        // the ongoing label with an ellipsis.
        if (item.getIs_over() != null && item.getIs_over() == 1) {
            helper.setText(R.id.tv_update_time, "已完结");
        } else {
            helper.setText(R.id.tv_update_time, "更新中...");
        }
    }
}
