/*
 * Binds flash-sale rows on the home screen: a cover, a struck-through original price, the current
 * price and a countdown to the item's end time. An empty price on either side shows as 0.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeKillList;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.TimeSwitch;

import java.util.List;

public class HomeKillAdapter extends BaseQuickAdapter<HomeKillList, BaseViewHolder> {
    public HomeKillAdapter(List<HomeKillList> data) {
        super(R.layout.item_kill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeKillList item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags replaces the whole paint flag set, so only strike-through and anti-aliasing
        // stay on.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice.setText(String.format("¥%s", TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price()));
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.getThumb());
        // The end time is in seconds, so it is compared with the current epoch time divided by
        // 1000. When secondToTime returns an empty string, the row shows "已结束" instead of the
        // "距离结束:" countdown. The difference is computed again for the shown text, so the check and
        // the text each read the clock separately.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, !TextUtils.isEmpty(item.getPrice()) ?
                        String.format("%s", item.getPrice()) : "0")
                .setText(R.id.tv_count_down, TextUtils.isEmpty(TimeSwitch.secondToTime(item.getEnd_time() -
                        System.currentTimeMillis() / 1000)) ? "已结束" : String.format("距离结束:%s",
                        TimeSwitch.secondToTime(item.getEnd_time() -
                                System.currentTimeMillis() / 1000)));
    }
}
