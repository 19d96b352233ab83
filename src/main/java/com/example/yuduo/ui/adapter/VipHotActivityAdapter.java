/*
 * Binds VIP activity rows into item_activity: cover, title, activity price, online or offline
 * type, end date and a struck-through original price. The is_end flag switches between the
 * finished overlay and the signing label.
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
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.List;

public class VipHotActivityAdapter extends BaseQuickAdapter<VipResult.ActivityList,BaseViewHolder> {

    public VipHotActivityAdapter(List<VipResult.ActivityList> data) {
        super(R.layout.item_activity,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,VipResult.ActivityList item) {
        ImageView imgCover= helper.getView(R.id.iv_cover);
        RCRelativeLayout rlFinished= helper.getView(R.id.rl_finished);
        TextView  tv_signing= helper.getView(R.id.tv_signing);
        TextView tv_old_price= helper.getView(R.id.tv_old_price);
        boolean isFinished = false;

        tv_old_price.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线

        GlideUtils.showNoCenterCrop(mContext,imgCover,item.getThumb());
        // An empty original price shows as "¥0".
        String origin_price = TextUtils.isEmpty(item.getOrigin_price()) ? "0" : item.getOrigin_price();
        helper.setText(R.id.tv_title,item.getTitle()).
                setText(R.id.text,"¥").
                setText(R.id.tv_price,item.getActivity_price()).
                setText(R.id.tv_act_type,item.getActivity_type()==1?"线上活动":"线下活动").
                setText(R.id.tv_act_date,item.getActivity_end_date());

        tv_old_price.setText(String.format("¥%s", origin_price ));

        // is_end 1 marks the activity as finished. Both views are set in both branches, so a
        // reused row never keeps the previous item's state.
        isFinished=item.getIs_end()==1;

        if (isFinished){
            rlFinished.setVisibility(View.VISIBLE);
            tv_signing.setVisibility(View.GONE);
        }else {
            rlFinished.setVisibility(View.GONE);
            tv_signing.setVisibility(View.VISIBLE);
        }
    }
}
