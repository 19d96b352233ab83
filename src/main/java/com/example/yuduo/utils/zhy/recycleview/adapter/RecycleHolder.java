/*
 * A view holder that caches the item's child views by id in a sparse array, so binding calls
 * findViewById once per id; setText builds on that cache.
 */
package com.example.yuduo.utils.zhy.recycleview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class RecycleHolder extends RecyclerView.ViewHolder {

    private View mItemView;
    private SparseArray<View> mViews=new SparseArray<>();

    public  RecycleHolder(View itemView) {
        super(itemView);
        mItemView=itemView;
    }

    public View getItemView(){
       return mItemView;
    }
    /**
     * 获取View
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View mView = mViews.get(viewId);
        // A null lookup result is stored too, but reads back as null, so that id is searched again
        // each time.
        if (null == mView) {
            mView = mItemView.findViewById(viewId);
            mViews.put(viewId, mView);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) mView;
    }

    public TextView setText(int viewId, CharSequence text) {
        TextView mView = getView(viewId);
        mView.setText(text);
        return mView;
    }

}
