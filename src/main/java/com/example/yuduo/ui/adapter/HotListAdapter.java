/*
 * Binds hot-list sections. Each section is a card holding a nested list of HotChildList entries, a
 * header image chosen by the section type, and a "查看更多" footer. On every bind, convert gives the
 * nested RecyclerView a layout manager, reuses or creates its HotListChildAdapter, and then
 * rebuilds the header and footer on that child adapter. Child taps and footer taps go to
 * hotListClickListener. When that listener is null, the taps are dropped.
 */
package com.example.yuduo.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.yuduo.R;
import com.example.yuduo.model.bean.HotChildList;
import com.example.yuduo.model.bean.HotItem;
import com.example.yuduo.utils.GlideUtils;
import com.gcssloop.widget.RCImageView;

import java.util.List;

public class HotListAdapter extends BaseQuickAdapter<HotItem, BaseViewHolder> {

    /**
     * Set by the host through setHotListClickListener. It is read when a tap happens, so it can be
     * set after rows have bound.
     */
    private onHotListClickListener hotListClickListener;

    public HotListAdapter.onHotListClickListener getHotListClickListener() {
        return hotListClickListener;
    }

    public void setHotListClickListener(HotListAdapter.onHotListClickListener hotListClickListener) {
        this.hotListClickListener = hotListClickListener;
    }

    public HotListAdapter(List<HotItem> data) {
        super(R.layout.item_hot_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotItem item) {
        RecyclerView recyclerView = helper.getView(R.id.rv);
        // A new LinearLayoutManager is assigned on each bind, including rebinds of reused holders.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // The child adapter stays with the holder when it is reused, so later binds only replace
        // its data.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new HotListChildAdapter(item.getChildList()));
        } else {
            ((HotListChildAdapter) recyclerView.getAdapter()).setNewData(item.getChildList());
        }
        HotListChildAdapter childAdapter = (HotListChildAdapter) recyclerView.getAdapter();
        // Registered again on each bind, so getItem looks up positions in the adapter that now
        // holds this section's children.
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotChildList childItem = childAdapter.getItem(position);
                if (hotListClickListener != null) {
                    hotListClickListener.onChildItemClick(childItem);
                }
            }
        });
        //header
        addHeaderView(item, recyclerView);
        //footer
        addFooterView(item, recyclerView);

    }

    /**
     * The footer is rebuilt on each bind, so its click captures the item currently shown.
     */
    private void addFooterView(HotItem item, RecyclerView recyclerView) {
        // Existing footers are removed first, so a reused card carries only the footer built in
        // this bind.
        if (((HotListChildAdapter) recyclerView.getAdapter()).getFooterLayout() != null) {
            ((HotListChildAdapter) recyclerView.getAdapter()).removeAllFooterView();
        }
        // Inflating with a null parent drops the root layout params, so the full width and a 29 dp
        // height are set by hand.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_hot_list, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(29)));
        TextView tvAll = footerView.findViewById(R.id.tv_more);
        tvAll.setText("查看更多");
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hotListClickListener != null) {
                    hotListClickListener.onFooterClick(item);
                }
            }
        });
        ((HotListChildAdapter) recyclerView.getAdapter()).addFooterView(footerView);
    }

    /**
     * Rebuilds the section header using the same remove-then-add order as the footer, and picks
     * the banner image from the section's item type.
     */
    private void addHeaderView(HotItem item, RecyclerView recyclerView) {
        if (((HotListChildAdapter) recyclerView.getAdapter()).getHeaderLayout() != null) {
            ((HotListChildAdapter) recyclerView.getAdapter()).removeAllHeaderView();
        }
        // The height is fixed at 54 dp, converted to pixels with ConvertUtils.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_hot_list, null);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.dp2px(54)));
        RCImageView imageView = headerView.findViewById(R.id.iv_header);

        // Only the five listed types get a banner; any other type leaves the image as the inflated
        // layout has it.
        switch (item.getItemType()) {
            case HotItem.COURSE:
                GlideUtils.showRes(mContext, imageView, R.mipmap.hot_list_header_course);
                break;
            case HotItem.COLUMN:
                GlideUtils.showRes(mContext, imageView, R.mipmap.hot_list_header_column);
                break;
            case HotItem.TINGKAN:
                GlideUtils.showRes(mContext, imageView, R.mipmap.hot_list_header_ting_kan);
                break;
            case HotItem.ELECTRON:
                GlideUtils.showRes(mContext, imageView, R.mipmap.hot_list_header_electron);
                break;
            case HotItem.ACTIVITY:
                GlideUtils.showRes(mContext, imageView, R.mipmap.hot_list_header_activity);
                break;
        }
        ((HotListChildAdapter) recyclerView.getAdapter()).addHeaderView(headerView);
    }

    /**
     * Host callback: onChildItemClick receives the tapped child entry, and onFooterClick receives
     * the whole section.
     */
    public interface onHotListClickListener {
        void onChildItemClick(HotChildList item);

        void onFooterClick(HotItem item);
    }

}
