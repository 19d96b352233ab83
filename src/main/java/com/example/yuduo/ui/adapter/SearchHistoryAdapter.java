package com.example.yuduo.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.SearchHistoryBean;

import java.util.List;

/**
 * Past search keywords. A row tap searches again; the delete icon (child click) removes the entry.
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistoryBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.tv_keys, item.keys == null ? "" : item.keys);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
