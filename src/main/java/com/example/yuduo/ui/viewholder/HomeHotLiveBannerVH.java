/*
 * Builds and fills one page of a banner carousel for a hot live item. createView inflates the item
 * layout and binds the four annotated views to this holder; onBind then writes the cover image,
 * title, start date and a status label into them. createView must run before onBind, since onBind
 * uses the fields that createView fills.
 */
package com.example.yuduo.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeHotLiveBean;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.views.mzbanner.holder.MZViewHolder;
import com.gcssloop.widget.RCImageView;

public class HomeHotLiveBannerVH implements MZViewHolder<HomeHotLiveBean> {
    @BindView(R.id.img_cover)
    RCImageView imgCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_hot_live_banner, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeHotLiveBean data) {
        // 数据绑定
        GlideUtils.showNoCenterCrop(context, imgCover, data.publicity_cover);
        tvTitle.setText(data.name);
        tvTime.setText(data.start_date);
        // Status values 1, 2 and 3 each pick their own label and color. Any other value, 0
        // included, falls through to the same label and color as status 1.
        if (data.live_status == 1) {
            tvState.setText("即将开始");
            tvState.setTextColor(ColorUtils.getColor(R.color.color_C4633B));
        } else if (data.live_status == 2) {
            tvState.setText("正在进行");
            tvState.setTextColor(ColorUtils.getColor(R.color.color_1797A4));
        } else if (data.live_status == 3) {
            tvState.setText("微课已结束");
            tvState.setTextColor(ColorUtils.getColor(R.color.color_454545));
        } else {
            tvState.setText("即将开始");
            tvState.setTextColor(ColorUtils.getColor(R.color.color_C4633B));
        }
    }
}
