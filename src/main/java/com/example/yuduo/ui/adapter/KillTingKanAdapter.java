/*
 * Fills item_kill_course rows from KillList flash-sale entries, using the same layout as the
 * course list. Each row gets the cover, name, original and sale prices, and a countdown built from
 * end_time and the device clock. The finished overlay is driven only by is_end.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.KillList;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.TimeSwitch;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class KillTingKanAdapter extends BaseQuickAdapter<KillList, BaseViewHolder> {
    public KillTingKanAdapter(List<KillList> list) {
        super(R.layout.item_kill_course, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, KillList item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished = helper.getView(R.id.rl_finished);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // setFlags clears any other paint flags and keeps just strikethrough and anti-aliasing, so
        // the original price is always drawn crossed out.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvOldPrice.setText(String.format("¥%s", TextUtils.isEmpty(item.getMoney()) ? "0" : item.getMoney()));
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.getThumb());
        // The label is based on end_time in seconds minus currentTimeMillis divided by 1000. If
        // secondToTime returns an empty string, the row shows 已结束; otherwise it shows 距离结束
        // followed by the formatted time.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, TextUtils.isEmpty(item.getSeckill_money()) ? "0" : String.format("%s", item.getSeckill_money()))
                .setText(R.id.tv_count_down, TextUtils.isEmpty(TimeSwitch.secondToTime(item.getEnd_time() - System.currentTimeMillis() / 1000))
                        ? "已结束" : String.format("距离结束:%s", TimeSwitch.secondToTime(item.getEnd_time() - System.currentTimeMillis() / 1000)));

        boolean isFinished = item.getIs_end() == 1;
        // Both visibility states are set explicitly because the adapter reuses row views across
        // items.
        if (isFinished) {
            rlFinished.setVisibility(View.VISIBLE);
        } else {
            rlFinished.setVisibility(View.GONE);
        }

    }

}
