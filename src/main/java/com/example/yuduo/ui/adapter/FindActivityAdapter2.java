/*
 * Binds activity entries to rows with a cover, the title, the activity price, a struck-through
 * original price, an online or offline tag taken from the constructor's type, the end date, and a
 * status. When is_end is 1 the status is a finished overlay. Otherwise it is a sign-up label that
 * depends on whether the start time has passed. The start time is parsed from a yyyy-MM-dd
 * HH:mm:ss string through DateUtils and compared with the device clock each time a row is bound,
 * so the label can change on a later rebind without the data changing.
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
import com.example.yuduo.model.bean.FindResult;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCRelativeLayout;

import java.text.ParseException;
import java.util.List;

public class FindActivityAdapter2 extends BaseQuickAdapter<FindResult.OnlineActivityList, BaseViewHolder> {

    /**
     * A value of 1 selects the online tag, and any other value passed to the constructor selects
     * the offline tag.
     */
    private int type = 1;

    public FindActivityAdapter2(List<FindResult.OnlineActivityList> data, int type) {
        super(R.layout.item_activity, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FindResult.OnlineActivityList item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        RCRelativeLayout rl_finished = helper.getView(R.id.rl_finished);
        TextView tv_signing = helper.getView(R.id.tv_signing);
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.getThumb());

        // An empty or null original price falls back to 0, which is shown as ¥0.
        String oldprice = TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price();
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.text, "¥")
                .setText(R.id.tv_price, item.getActivity_price())
                .setText(R.id.tv_act_type, type == 1 ? "线上活动" : "线下活动")
                .setText(R.id.tv_act_date, item.getActivity_end_date());

        tv_old_price.setText(String.format("¥%s", oldprice));
        // Only an is_end of exactly 1 counts as finished.
        boolean is_finished = item.getIs_end() == 1;
        if (is_finished) {
            rl_finished.setVisibility(View.VISIBLE);
            tv_signing.setVisibility(View.GONE);
        } else {
            rl_finished.setVisibility(View.GONE);
            tv_signing.setVisibility(View.VISIBLE);
            boolean isStarted;
            try {
                long startTime = DateUtils.string2Long(item.getActivity_start_date(), "yyyy-MM-dd HH:mm:ss");
                // The activity counts as started only when its start instant is strictly earlier
                // than the current time; a start equal to the current millisecond does not count.
                isStarted = (System.currentTimeMillis() - startTime) > 0;
            } catch (ParseException e) {
                // A start date that cannot be parsed is treated as not started, so the row shows
                // 未开始.
                e.printStackTrace();
                tv_signing.setVisibility(View.GONE);
                isStarted = false;
            }
            tv_signing.setVisibility(View.VISIBLE);
            if (isStarted) {
                tv_signing.setText("报名中");
            } else {
                tv_signing.setText("未开始");
            }
        }

    }
}
