/*
 * Binds news items with an avatar, the title, the time, and view and like counts. It hides the
 * divider on a row once the number of binds reaches the length of the list passed to getListSize.
 * getListSize must be called with the data before the rows are bound, because while beans is null
 * the divider is left as the layout defines it.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.FindResult;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class FindHotConsultAdapter extends BaseQuickAdapter<FindResult.ManagList, BaseViewHolder> {

    // Counts bound items so the divider can be hidden on the last one
    private List list = new ArrayList<String>();
    private List<FindResult.ManagList> beans;

    public FindHotConsultAdapter(List<FindResult.ManagList> data) {
        super(R.layout.item_hot_zixun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindResult.ManagList item) {
        // Every call to convert adds one entry, so the size of this list equals the number of
        // binds made since getListSize last cleared it.
        list.add("");
        RCImageView img_avatar = helper.getView(R.id.img_avatar);
        GlideUtils.showNoCenterCrop(mContext, img_avatar, item.getThumb());
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getManag_time())
                .setText(R.id.tv_look, item.getBrowse() + "")
                .setText(R.id.tv_zan, item.getThumbsup() + "");
        if (list != null && beans != null) {
            // With 5 items, the fourth bind gives 4 + 1 > 5, which is false, so the divider shows.
            // The fifth bind gives 6 > 5, which is true, so the divider is hidden.
            if (list.size() + 1 > beans.size()) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }

    // Resets the bound-item count and stores the full list for the divider check
    public void getListSize(List<FindResult.ManagList> beans) {
        if (list.size() > 0) {
            list.clear();
        }
        this.beans = beans;
    }
}
