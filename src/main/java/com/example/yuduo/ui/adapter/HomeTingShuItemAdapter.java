/*
 * Binds one child item of a listening category: its title, its cover image and its price. The
 * price text comes from NumUtils.getShowPrice, and a "¥" prefix is added unless that text is "免费",
 * so a free item shows only "免费".
 */
package com.example.yuduo.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeTingShuChildItem;
import com.example.yuduo.utils.GlideUtils;
import com.example.yuduo.utils.NumUtils;

import java.util.List;

public class HomeTingShuItemAdapter extends BaseQuickAdapter<HomeTingShuChildItem, BaseViewHolder> {

    public HomeTingShuItemAdapter(List<HomeTingShuChildItem> data) {
        super(R.layout.item_ting_shu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTingShuChildItem item) {
        ImageView img = helper.getView(R.id.img_cover);

        helper.setText(R.id.tv_title, item.getTitle());
        // getShowPrice is called up to twice with the same value; both the check and the shown
        // text are based on its result.
        helper.setText(R.id.tv_price, TextUtils.equals("免费",NumUtils.getShowPrice(item.getPrice()))?
                NumUtils.getShowPrice(item.getPrice()):
                "¥"+NumUtils.getShowPrice(item.getPrice()));
        GlideUtils.showNoCenterCrop(mContext, img, item.getList_cover());
    }
}
