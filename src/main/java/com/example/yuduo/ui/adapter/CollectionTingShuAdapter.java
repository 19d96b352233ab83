/*
 * Binds collected entries to a layout that has a cover, the title, and a single price view that
 * holds both the currency sign and the amount.
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;

import java.util.List;

public class CollectionTingShuAdapter extends BaseQuickAdapter<CollectionDetailResult.ContentList.DetailList, BaseViewHolder> {
    public CollectionTingShuAdapter(List<CollectionDetailResult.ContentList.DetailList> data) {
        super(R.layout.item_study_history_ting_shu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDetailResult.ContentList.DetailList item) {
        ImageView img_cover = helper.getView(R.id.img_cover);
        helper.setText(R.id.tv_title, item.getTitle());
        // The ¥ sign goes into the same view as the amount. When getShowPrice returns 免费 the word
        // is shown alone; otherwise ¥ is prefixed, so a returned 9.9 becomes ¥9.9. getShowPrice is
        // called again for each use of its result.
        helper.setText(R.id.tv_price, TextUtils.equals("免费", NumUtils.getShowPrice(item.getPrice())) ? NumUtils.getShowPrice(item.getPrice()) : "¥" + NumUtils.getShowPrice(item.getPrice()));
        GlideUtils.showNoCenterCrop(mContext, img_cover, item.getThumb());

    }
}
