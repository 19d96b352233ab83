/*
 * Binds HomeHotColumnBean courses to item_hot_column_old rows with the title, a struck-through
 * under price and the current price, and loads the cover through GlideUtils. The constructor also
 * stores an int type in a field.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeHotColumnBean;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class HomeHotColumnAdapter extends BaseQuickAdapter<HomeHotColumnBean, BaseViewHolder> {
    private int type;

    public HomeHotColumnAdapter(List<HomeHotColumnBean> data, int type) {
        super(R.layout.item_hot_column_old, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotColumnBean item) {
        //热门课程
        ImageView iv_cover = helper.getView(R.id.img_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // is_free equal to 1 replaces the new price with 免费; otherwise course_price is shown. The
        // old price always gets a ¥ prefix, so 99 gives ¥99.
        helper.setText(R.id.tv_title, item.course_name)
                .setText(R.id.text, "¥")
                .setText(R.id.tv_old_price, String.format("¥%s", item.course_under_price))
                .setText(R.id.tv_new_price, item.is_free == 1 ? "免费" : String.format("%s", item.course_price));

        GlideUtils.showNoCenterCrop(mContext, iv_cover, item.course_list_cover);
        tvOldPrice.setVisibility(View.VISIBLE);
        // Only the strike-through flag is set, which replaces any anti-alias flag the paint had,
        // unlike the group adapters.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
