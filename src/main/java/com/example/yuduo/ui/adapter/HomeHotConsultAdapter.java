/*
 * Binds the hot consultation rows on the home screen. Each row shows an avatar loaded through
 * GlideUtils with a fallback drawable, the title, a year-month-day date, the browse count, the
 * likes and a divider view. The divider is decided from the list passed to getListSize, which has
 * to be called with the data before rows bind. Until then beans is null and the divider keeps
 * whatever visibility the layout gives it.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeHotConsultBean;
import com.example.yuduo.utils.DateUtils;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeHotConsultAdapter extends BaseQuickAdapter<HomeHotConsultBean, BaseViewHolder> {

    private List list = new ArrayList();
    private List<HomeHotConsultBean> beans;

    public HomeHotConsultAdapter(List<HomeHotConsultBean> data) {
        super(R.layout.item_mine_hot_zixun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHotConsultBean item) {
        // Counts bind calls. The divider is hidden on the row whose data position is the last in
        // the list.
        list.add("");
        RCImageView imgAvatar = helper.getView(R.id.img_avatar);
        GlideUtils.showNoCenterCrop(mContext, imgAvatar, item.manag_picture, R.drawable.girl_avatar);
        helper.setText(R.id.tv_title, item.manag_title)
                .setText(R.id.tv_time, DateUtils.getYMD(item.manag_time))
                .setText(R.id.tv_look, item.browse)
                .setText(R.id.tv_zan, item.thumbsup)
        ;
        if (list != null && beans != null) {
            // Subtracting the header count turns the layout position into a data index. For
            // example, with one header and four beans, layout position 4 gives index 3, and 3 + 1
            // >= 4 hides the divider.
            int position = helper.getLayoutPosition() - getHeaderLayoutCount();
            if (position + 1 >= beans.size()) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }

    public void getListSize(List<HomeHotConsultBean> beans) {
        if (list.size() > 0) {
            list.clear();
        }
        this.beans = beans;
    }

}
