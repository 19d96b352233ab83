/*
 * Binds VIP consultation rows (avatar, title, time, browse count, thumbs-up count) into
 * item_hot_zixun, and decides for each row whether its divider shows. As with the comment list,
 * convert counts binds in a shared list, and getListSize must receive the full data set before
 * binding so the counter is empty and the last row can be found by size.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.VipResult;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class VipHotConsultAdapter extends BaseQuickAdapter<VipResult.ManagList,BaseViewHolder> {

    /**
     * Holds one entry per convert call since the last getListSize.
     */
    private List list =new ArrayList<>();
    private List<VipResult.ManagList> beans;
    public VipHotConsultAdapter(List<VipResult.ManagList> data) {
        super(R.layout.item_hot_zixun,data);
    }

    @Override
    protected void convert(BaseViewHolder helper,VipResult.ManagList item) {
        list.add("");
        RCImageView imgAvatar= helper.getView(R.id.img_avatar);
        // A missing thumbnail falls back to the user_default_portrait placeholder.
        GlideUtils.showNoCenterCrop(mContext,imgAvatar,item.getThumb(),R.mipmap.user_default_portrait);
        helper.setText(R.id.tv_title,item.getTitle()).
                setText(R.id.tv_time,item.getManag_time()).
                setText(R.id.tv_look,""+item.getBrowse()).
                setText(R.id.tv_zan,""+item.getThumbsup());

        // With 2 beans, bind 1 gives 2>2 and keeps the divider; bind 2 gives 3>2 and hides it.
        // Without getListSize, beans stays null and nothing changes.
        if (list!=null & beans!=null){
            if (list.size()+1>beans.size()){
                helper.setVisible(R.id.view,false);
            }else {
                helper.setVisible(R.id.view,true);
            }
        }
    }

    /**
     * Empties the bind counter and stores the list whose size marks the last row; call it before
     * the rows bind.
     */
    public void getListSize(List<VipResult.ManagList> beans){
        if (list.size()>0){
            list.clear();
        }
        this.beans=beans;
    }
}
