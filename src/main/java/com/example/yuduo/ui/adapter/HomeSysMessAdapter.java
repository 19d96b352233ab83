/*
 * Turns system messages into rows of title and creation time, with an unread dot. A null title or
 * time is shown as empty text.
 */
package com.example.yuduo.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeSysMessBean;

import java.util.List;

/**
 * System message rows: title and time, with a red dot while unread (status other than 1).
 */
public class HomeSysMessAdapter extends BaseQuickAdapter<HomeSysMessBean, BaseViewHolder> {

    public HomeSysMessAdapter(List<HomeSysMessBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSysMessBean item) {
        helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle())
                .setText(R.id.tv_time, item.getCreate_time() == null ? "" : item.getCreate_time());
        // Status 1 hides the dot. Every other status, for example 0, leaves it visible as unread.
        helper.getView(R.id.iv_unread).setVisibility(item.getStatus() == 1 ? View.GONE : View.VISIBLE);
    }
}
