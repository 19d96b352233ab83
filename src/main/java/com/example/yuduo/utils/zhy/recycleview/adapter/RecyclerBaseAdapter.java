/*
 * An abstract adapter that lays out headers, then data items, then footers from one list, using
 * the header and footer maps owned by the ZhyRecycleView it is given. Positions below the header
 * count map to header keys, positions after the data map to footer keys, and the rest map to
 * VIEW_TYPE_NORMAL. Normal holders are inflated from the item layout and passed to convert and
 * OnItemClick with a data index equal to the position minus the header count. In a grid, headers
 * and footers take a whole row.
 */
package com.example.yuduo.utils.zhy.recycleview.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.yuduo.utils.zhy.recycleview.ZhyRecycleView;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<RecycleHolder> {

    /**
     * -1 cannot clash with header or footer keys, which start at 100000 and 200000.
     */
    private final int VIEW_TYPE_NORMAL=-1;

    private List<T> mData=new ArrayList<T>();

    private Context mContext;

    private int mLayoutId;

    private ZhyRecycleView mZhyRecycleView;

    public RecyclerBaseAdapter(Context context,ZhyRecycleView zhyRecycleView, List<T> lst, int itemLayoutId) {
        // Item layouts are inflated with the application context, not the caller's context.
        mContext = context.getApplicationContext();
        // The caller's list is kept by reference and returned by getList, so changes to it show up
        // here once the adapter is notified.
        mData = lst;
        mLayoutId = itemLayoutId;
        mZhyRecycleView=zhyRecycleView;
    }
    
  
    
    @Override
    public RecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type doubles as the map key; each header or footer key wraps its single stored
        // view in a holder.
        if (mZhyRecycleView.mHeaderView.get(viewType) !=null){
            return new RecycleHolder(mZhyRecycleView.mHeaderView.get(viewType));
        }else if (mZhyRecycleView.mFooterView.get(viewType)!=null){
            return new RecycleHolder(mZhyRecycleView.mFooterView.get(viewType));
        }
        View mItemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecycleHolder(mItemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 items and 1 footer: positions 0 and 1 give 100000 and 100001,
        // positions 2 to 4 are normal, and position 5 gives footer keyAt(5-2-3=0), which is
        // 200000.
        if (position < mZhyRecycleView.mHeaderView.size()) {
            return mZhyRecycleView.mHeaderView.keyAt(position);
        } else if (position >= mZhyRecycleView.mHeaderView.size() + mData.size()) {
            return mZhyRecycleView.mFooterView.keyAt(position - mZhyRecycleView.mHeaderView.size() - mData.size());
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(final RecycleHolder holder, final int position) {
        if (holder.getItemViewType()==VIEW_TYPE_NORMAL){
            // Position 3 with 2 headers binds data item 1.
            convert(holder,mData.get(position-mZhyRecycleView.mHeaderView.size()),position-mZhyRecycleView.mHeaderView.size());
            // A fresh listener is set on each bind, capturing this bind's position.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnItemClick(holder,mData.get(position-mZhyRecycleView.mHeaderView.size()),position-mZhyRecycleView.mHeaderView.size());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Headers and footers count as items, so positions run across all three groups.
        return mData.size() + mZhyRecycleView.mHeaderView.size() + mZhyRecycleView.mFooterView.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            // The previous lookup is wrapped so normal items keep their own span sizes, while
            // header and footer types span getSpanCount() columns, the count kept on
            // ZhyRecycleView.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (mZhyRecycleView.mHeaderView.get(viewType) != null) {
                        return mZhyRecycleView.getSpanCount();
                    } else if (mZhyRecycleView.mFooterView.get(viewType) != null) {
                        return mZhyRecycleView.getSpanCount();
                    }
                    if (spanSizeLookup != null)
                        return spanSizeLookup.getSpanSize(position);
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    /**
     * 数据转换
     *
     * @param holder
     * @param item
     * @param position
     */
         public abstract void convert(RecycleHolder holder, final T item, int position);

    /**
     * 点击回调
     * @param holder
     * @param item
     */
    protected abstract void OnItemClick(RecycleHolder holder,final T item,int position);

    /**
     * 获取源数据
     */
    public List<T> getList(){
        return mData;
    }
}
