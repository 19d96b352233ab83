/*
 * A RecyclerView that picks a linear or grid layout manager from XML attributes and holds header
 * and footer views keyed by view-type ids, which RecyclerBaseAdapter reads to place them before
 * and after the data items. Headers get keys counting up from 100000 and footers from 200000, in
 * the order they are added. convertGrid and convertList swap the layout manager at runtime,
 * reattach the adapter and scroll back to the first visible position. The span count kept here is
 * what the adapter uses to stretch headers and footers across a full grid row.
 */
package com.example.yuduo.utils.zhy.recycleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.example.yuduo.R;
import com.example.yuduo.utils.zhy.recycleview.adapter.RecyclerBaseAdapter;

public class ZhyRecycleView extends RecyclerView {

    /**
     * These match the values of the managerType attribute read in the constructor; any other value
     * matches no case, so no layout manager is set there.
     */
    private final int KEY_LIST=0,KEY_GRID=1;

    private int mManagerType=KEY_LIST;
    private int mGridLineNum=0;
    private int mOrientation= LinearLayoutManager.VERTICAL;
    /**
     * Keys are base plus insertion index, e.g. the third header added gets 100002 and the first
     * footer 200000.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    /**
     * headerView
     */
    public SparseArrayCompat<View> mHeaderView=new SparseArrayCompat<>();
    /**
     * footerView
     */
    public SparseArrayCompat<View> mFooterView=new SparseArrayCompat<>();

    private Context mContext;

    public ZhyRecycleView(Context context) {
        this(context,null);
    }

    public ZhyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // With the one-argument constructor attrs is null, so every read below falls back to its
        // default value: list mode, vertical.
        TypedArray  mTypedArray=context.obtainStyledAttributes(attrs,R.styleable.ZhyRecycleView);
        mManagerType=mTypedArray.getInteger(R.styleable.ZhyRecycleView_managerType,0);
        mGridLineNum=mTypedArray.getInteger(R.styleable.ZhyRecycleView_gridLineNum,0);
        mOrientation=mTypedArray.getInteger(R.styleable.ZhyRecycleView_orientation, LinearLayoutManager.VERTICAL);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        switch (mManagerType) {
            case KEY_LIST://列表
                LinearLayoutManager mLayoutManager=new LinearLayoutManager(context);
                mLayoutManager.setOrientation(mOrientation);
                setLayoutManager(mLayoutManager);
                break;
            case KEY_GRID://网格列表
                // A grid needs a positive column count; 0 is the attribute default and is rejected
                // here.
                if (mGridLineNum==0){
                    throw new RuntimeException("请设置每行显示数量---->gridLineNum");
                }
                GridLayoutManager mGridLayoutManager=new GridLayoutManager(context,mGridLineNum);
                mGridLayoutManager.setOrientation(mOrientation);
                setLayoutManager(mGridLayoutManager);
                break;
        }
        mTypedArray.recycle();
    }


    /**
     * 添加头部文件
     * @param header
     */
    public void addHeaderView(View header) {
        // The key is the current size plus the base, so keys stay dense and ordered; the adapter
        // maps position i to keyAt(i). Nothing here notifies the adapter, which only sees the new
        // view the next time it reads the counts.
        mHeaderView.put(mHeaderView.size() + BASE_ITEM_TYPE_HEADER, header);
    }

    public void addFooterView(View footer) {
        mFooterView.put(mFooterView.size() + BASE_ITEM_TYPE_FOOTER, footer);
    }

    public int getHeaderCount() {
        return mHeaderView.size();
    }

    public int getFooterCount() {
        return mFooterView.size();
    }
    /**
     * Returns the last grid column count; this is 0 if the view was only ever a list.
     */
    public int getSpanCount(){
        return mGridLineNum;
    }


    /**
    *转换成网格视图
     * @param spanCount 每行数量
    */
    public void convertGrid(RecyclerBaseAdapter mAdapter, int spanCount){
        if (spanCount==0){
            throw new RuntimeException("请设置每行显示数量---->gridLineNum");
        }
        conver(mAdapter,spanCount,KEY_GRID);
    }

    public void convertList(RecyclerBaseAdapter mAdapter){
        conver(mAdapter,0,KEY_LIST);
    }
    /**
     * The cast holds for both managers because GridLayoutManager extends LinearLayoutManager.
     */
    private void conver(RecyclerBaseAdapter mAdapter, int spanCount,int type ){
        LinearLayoutManager mLayoutManager= (LinearLayoutManager) getLayoutManager();
        int firstVisiblePosition=0;
        // The first visible position is read only when the adapter has items; otherwise the view
        // scrolls to position 0.
        if (mAdapter.getItemCount()>0){
           firstVisiblePosition=mLayoutManager.findFirstVisibleItemPosition();
        }
        if (type==KEY_LIST){
          // mGridLineNum is left unchanged in list mode, so getSpanCount still reports the
          // previous grid count.
          setLayoutManager(new LinearLayoutManager(mContext,mOrientation,false));
        }else if (type==KEY_GRID){
            mGridLineNum=spanCount;
            GridLayoutManager mGridLayoutManager=new GridLayoutManager(mContext,spanCount);
            mGridLayoutManager.setOrientation(mOrientation);
            setLayoutManager(mGridLayoutManager);
        }
        // Setting the adapter again triggers onAttachedToRecyclerView, which installs the full-row
        // span lookup when the new manager is a grid.
        setAdapter(mAdapter);
        // This runs after the new manager and adapter are in place, so the position is applied to
        // the new layout.
        scrollToPosition(firstVisiblePosition);
    }


}
