/*
 * Binds new-course cards with a title, a cover, the underlined price shown struck through, and the
 * current price. A course counts as free when is_free is 1 or when NumUtils.getShowPrice formats
 * its price as "免费". A free course gets no currency sign, and its price text reads "免费".
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeNewCourseBean;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class HomeNewCourseAdapter extends BaseQuickAdapter<HomeNewCourseBean, BaseViewHolder> {
    public HomeNewCourseAdapter(List<HomeNewCourseBean> data) {
        super(R.layout.item_new_course2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNewCourseBean item) {
        RCImageView ivCover = helper.getView(R.id.img_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The free test is written out twice, once for the sign and once for the price, so that
        // both views agree for the same item.
        helper.setText(R.id.tv_title, item.course_name)
                .setText(R.id.text, item.is_free == 1 || TextUtils.equals("免费", NumUtils.getShowPrice(item.course_price))
                        ? "" : "¥")
                .setText(R.id.tv_old_price, String.format("¥%s", item.course_under_price))
                .setText(R.id.tv_new_price, item.is_free == 1 || TextUtils.equals("免费", NumUtils.getShowPrice(item.course_price)) ?
                        "免费" :
                        NumUtils.getShowPrice(item.course_price))
        ;
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.course_recommend_cover);
        // Only STRIKE_THRU_TEXT_FLAG is kept, because setFlags replaces every other paint flag,
        // anti-aliasing included.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
