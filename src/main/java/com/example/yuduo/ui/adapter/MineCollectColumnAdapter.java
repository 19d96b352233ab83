/*
 * Binds HomeHotColumnBean course entries to item_study_history_column rows, showing the cover,
 * name, current price or a free label, the struck-out original price and the view count.
 */
package com.example.yuduo.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeHotColumnBean;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MineCollectColumnAdapter extends BaseQuickAdapter<HomeHotColumnBean, BaseViewHolder> {
    public MineCollectColumnAdapter(List<HomeHotColumnBean> list) {
        super(R.layout.item_study_history_column, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotColumnBean item) {
        RCImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, imageView, item.course_list_cover);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);
        // Only the strikethrough flag is passed, and because setFlags replaces all flags,
        // anti-aliasing is off for this text.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The separate currency view is blanked because the ¥ sign is put into the price string
        // itself. is_free 1 shows 免费 (free), and course_vrows 120 shows 120人浏览 (120 views).
        helper.setText(R.id.tv_title, item.course_name)
                .setText(R.id.text, "")
                .setText(R.id.tv_price, item.is_free == 1 ? "免费" : String.format("¥%s", item.course_price))
                .setText(R.id.tv_old_price, String.format("¥%s", item.course_under_price))
                .setText(R.id.tv_view_count, String.format("%s人浏览", item.course_vrows));

    }

}
