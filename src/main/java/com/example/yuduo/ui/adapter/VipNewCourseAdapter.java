/*
 * Binds VIP course rows into item_new_course_vip: cover, title, current price with a fixed "¥"
 * sign, a struck-through original price and a view-count label.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class VipNewCourseAdapter extends BaseQuickAdapter<VipResult.CourseList,BaseViewHolder> {

    public VipNewCourseAdapter(List<VipResult.CourseList> data) {
        super(R.layout.item_new_course_vip,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,VipResult.CourseList item) {
        ImageView imgCover= helper.getView(R.id.iv_cover);
        TextView tv_old_price= helper.getView(R.id.tv_old_price);
        tv_old_price.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中间横线
        // An empty original price shows as "¥0".
        String origin_price = TextUtils.isEmpty(item.getOrigin_price())?"0":item.getOrigin_price();
        tv_old_price.setText(String.format("¥%s", origin_price));



        GlideUtils.showNoCenterCrop(mContext,imgCover,item.getThumb());
        helper.setText(R.id.tv_title,item.getTitle()).
        setText(R.id.text,"¥").
                setText(R.id.tv_price,!TextUtils.isEmpty(item.getCourse_price())?String.format("%s", item.getCourse_price()):"0").
                setText(R.id.tv_view_count,String.format("%s人浏览",item.getView_times()));


    }
}
