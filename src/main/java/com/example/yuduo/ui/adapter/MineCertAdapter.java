/*
 * Binds MineCertBean entries to item_mine_cert rows, loading the image through GlideUtils and
 * showing the title.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.MineCertBean;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class MineCertAdapter extends BaseQuickAdapter<MineCertBean, BaseViewHolder> {
    public MineCertAdapter(List<MineCertBean> list) {
        super(R.layout.item_mine_cert, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCertBean item) {
        RCImageView ivCover = helper.getView(R.id.iv_cover);
        GlideUtils.showNoCenterCrop(mContext, ivCover, item.image);
        helper.setText(R.id.tv_title, item.title);
    }

}
