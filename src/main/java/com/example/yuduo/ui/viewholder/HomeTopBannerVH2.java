/*
 * Supplies the picture-only pages of a top banner carousel. createView inflates the item layout
 * and binds imgBanner to this holder; onBind then loads each BannerBean's picture into that view
 * without center cropping.
 */
package com.example.yuduo.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.yuduo.R;
import com.example.yuduo.model.bean.BannerBean;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.views.mzbanner.holder.MZViewHolder;
import com.gcssloop.widget.RCImageView;

public class HomeTopBannerVH2 implements MZViewHolder<BannerBean> {
    @BindView(R.id.img_banner)
    RCImageView imgBanner;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_top_banner, null);
        // Binding has to happen here, because imgBanner stays null until this call and onBind
        // reads it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        // 数据绑定
        GlideUtils.showNoCenterCrop(context, imgBanner, data.getPicture());
    }


}
