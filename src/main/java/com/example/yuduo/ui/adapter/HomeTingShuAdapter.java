/*
 * Binds each listening category as a row with a name, an "all" view and a nested RecyclerView of
 * child items. The nested adapter is created on the first bind of a view holder and refilled with
 * setNewData when the holder is reused. Taps on children and on the "all" view are forwarded to
 * onTSItemClickListener, which the host sets. When no listener is set, these taps are ignored.
 */
package com.example.yuduo.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HomeTingShuChildItem;
import com.example.yuduo.model.bean.HomeTingShuResult;

import java.util.List;

public class HomeTingShuAdapter extends BaseQuickAdapter<HomeTingShuResult.HomeTingShuItem, BaseViewHolder> {

    private onTSItemClickListener onTSItemClickListener;

    public HomeTingShuAdapter.onTSItemClickListener getOnTSItemClickListener() {
        return onTSItemClickListener;
    }

    public void setOnTSItemClickListener(HomeTingShuAdapter.onTSItemClickListener onTSItemClickListener) {
        this.onTSItemClickListener = onTSItemClickListener;
    }


    public HomeTingShuAdapter(List<HomeTingShuResult.HomeTingShuItem> data) {
        super(R.layout.item_ting_shu_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTingShuResult.HomeTingShuItem item) {
        helper.setText(R.id.tv_category_name, item.getName());
        TextView tvAll = helper.getView(R.id.tv_category_all);
        RecyclerView recyclerView = helper.getView(R.id.rv);
        // A reused holder keeps its nested adapter, so later binds only swap its data.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new HomeTingShuItemAdapter(item.getList()));
        } else {
            ((HomeTingShuItemAdapter) recyclerView.getAdapter()).setNewData(item.getList());
        }
        HomeTingShuItemAdapter childAdapter = (HomeTingShuItemAdapter) recyclerView.getAdapter();
        // The click listener is replaced on every bind, so position lookups go to the adapter that
        // now holds this row's children.
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeTingShuChildItem homeTingShuChildItem = childAdapter.getItem(position);
                if (onTSItemClickListener != null) {
                    onTSItemClickListener.onChildItemClick(homeTingShuChildItem);
                }
            }
        });
        // The closure captures this bind's item, so rebinding a reused row sends the "all" tap for
        // the new category.
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTSItemClickListener != null) {
                    onTSItemClickListener.onItemAllClick(item);
                }
            }
        });
    }

    /**
     * Host callback: onChildItemClick receives the tapped child, and onItemAllClick receives the
     * whole category.
     */
    public interface onTSItemClickListener {

        void onChildItemClick(HomeTingShuChildItem item);

        void onItemAllClick(HomeTingShuResult.HomeTingShuItem item);
    }

}
