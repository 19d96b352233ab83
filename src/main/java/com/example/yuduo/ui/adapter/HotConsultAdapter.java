/*
 * Binds consultation rows with an avatar that falls back to a default portrait, a title, the time
 * text, view and like counts, and a divider. Each bind adds one entry to list, which works as a
 * bind counter. getListSize resets that counter and stores the data the counter is compared with.
 */
package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.CounselList;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class HotConsultAdapter extends BaseQuickAdapter<CounselList, BaseViewHolder> {

    private List list = new ArrayList();
    private List<CounselList> beans;

    public HotConsultAdapter(List<CounselList> data) {
        super(R.layout.item_hot_zixun, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CounselList item) {
        list.add("");
        RCImageView imgAvatar = helper.getView(R.id.img_avatar);
        GlideUtils.showNoCenterCrop(mContext, imgAvatar, item.getThumb(), R.mipmap.user_default_portrait);
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_look, item.getView_times() + "")
                .setText(R.id.tv_zan, item.getLike_times() + "")
        ;
        if (list != null && beans != null) {
            // The divider follows the bind count, not the row position. With three beans, the
            // first two binds show the divider and the third hides it, since 3 + 1 > 3. Later
            // binds, reused rows included, also hide it until getListSize clears the counter.
            if (list.size() + 1 > beans.size()) {
                helper.setVisible(R.id.view, false);
            } else {
                helper.setVisible(R.id.view, true);
            }
        }
    }

    public void getListSize(List<CounselList> beans) {
        if (list.size() > 0) {
            list.clear();
        }
        this.beans = beans;
    }

}
