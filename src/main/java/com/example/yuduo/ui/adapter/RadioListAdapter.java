/*
 * Binds RadioList entries to item_radio_list rows with a title, abstract, listener count and
 * cover. Every row is labelled 免费 regardless of the bean's data.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.RadioList;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class RadioListAdapter extends BaseQuickAdapter<RadioList, BaseViewHolder> {
    public RadioListAdapter(List<RadioList> data) {
        super(R.layout.item_radio_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RadioList bean) {
        ImageView ivCover = helper.getView(R.id.img_cover);
        // The count is formatted into %s人听过, so a view_times of 250 displays 250人听过.
        helper.setText(R.id.tv_title, bean.getTitle())
                        .setText(R.id.tv_desc, bean.getAbstractX())
                        .setText(R.id.tv_listen_num, String.format("%s人听过", bean.getView_times()))
                        .setText(R.id.tv_free, "免费");
        GlideUtils.showNoCenterCrop(mContext,ivCover, bean.getThumb());

    }


}
