/*
 * Binds VIP e-book entries into item_electron: cover, title, brief, a fixed "更新中" update label and
 * a free-or-paid label.
 */
package com.example.yuduo.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;

import java.util.List;

public class VipElectronAdapter extends BaseQuickAdapter<VipResult.ElectronList,BaseViewHolder> {

    public VipElectronAdapter(List<VipResult.ElectronList> data) {
        super(R.layout.item_electron,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipResult.ElectronList item) {
        ImageView imageView= helper.getView(R.id.iv_cover);

        GlideUtils.showNoCenterCrop(mContext,imageView,item.getThumb());
        helper.setText(R.id.tv_title,item.getTitle()).
        setText(R.id.tv_brief,item.getBrief()).
                setText(R.id.tv_update_time,"更新中").
                setText(R.id.tv_member_free,item.getVip_free()==1?"VIP免费":"付费");
    }
}
