/*
 * Binds VIP audiobook entries into item_ting_shu with only the title and a cover loaded through
 * GlideUtils without center crop.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class VipTingShuAdapter extends BaseQuickAdapter<VipResult.ListenList,BaseViewHolder> {

    public VipTingShuAdapter(List<VipResult.ListenList> data) {
        super(R.layout.item_ting_shu,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,VipResult.ListenList item) {
        ImageView img_cover = helper.getView(R.id.img_cover);

        helper.setText(R.id.tv_title, item.getTitle());
        GlideUtils.showNoCenterCrop(mContext, img_cover, item.getThumb());
    }
}
