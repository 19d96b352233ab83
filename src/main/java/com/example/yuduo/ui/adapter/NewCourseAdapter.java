/*
 * Binds LatestCourseList entries to item_new_course_jing_xuan rows. Each row shows a cover, title
 * and view count, a struck-through original price, and a current price whose ¥ prefix is dropped
 * when NumUtils renders the price as 免费.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.LatestCourseList;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;

import java.util.List;

public class NewCourseAdapter extends BaseQuickAdapter<LatestCourseList, BaseViewHolder> {


    public NewCourseAdapter(List<LatestCourseList> data) {
        super(R.layout.item_new_course_jing_xuan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestCourseList bean) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        //中划线
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // TextUtils.isEmpty treats both null and "" as empty, so a missing original price is shown
        // as ¥0 rather than a bare ¥.
        tvOldPrice.setText(String.format("¥%s", TextUtils.isEmpty(bean.getOrigin_price()) ? "0" :bean.getOrigin_price()));
        GlideUtils.showNoCenterCrop(mContext, ivCover, bean.getThumb());
        // NumUtils.getShowPrice is called twice with the same price. The first call decides
        // whether the prefix view gets ¥ or empty text, and only an exact 免费 empties it. The
        // second call fills the price view.
        helper.setText(R.id.tv_title, bean.getTitle())
                //免费时不显示货币符号
                .setText(R.id.text, TextUtils.equals("免费",NumUtils.getShowPrice(bean.getPrice()))?"":"¥")
                .setText(R.id.tv_price, NumUtils.getShowPrice(bean.getPrice()))
                .setText(R.id.tv_view_count, String.format("%s人浏览", bean.getView_times()));
    }

}
