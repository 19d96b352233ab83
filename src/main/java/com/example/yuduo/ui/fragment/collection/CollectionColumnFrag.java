/*
 * Shows a fixed list of collected column items taken from the fragment arguments, and opens the
 * column detail screen when an item is tapped. initView reads the "beans" list and the
 * "itemClickable" flag, then sets up scrolling, the pull view and the adapter. A false flag turns
 * every tap into a short toast. The view fields are bound by CollectionColumnFrag_ViewBinding.
 */
package com.example.yuduo.ui.fragment.collection;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.CollectionDetailResult;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.CollectionColumnAdapter;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class CollectionColumnFrag extends BaseLazyFragment {


    /**
     * These are only usable between the binding constructor, which assigns them, and unbind, which
     * sets them to null.
     */
    FrameLayout ll;
    RecyclerView recyclerView;
    ImageView imgTop;
    SpringView springView;
    NestedScrollView nsl;

    private CollectionColumnAdapter listAdapter;
    private boolean itemClickable;
    /**
     * initView swaps in the argument list, and this empty list remains when no arguments were set.
     */
    private List<CollectionDetailResult.ContentList.DetailList> dataList = new ArrayList<>();

    /**
     * The bundle is stored as the arguments, and initView reads it later using the keys "beans"
     * and "itemClickable".
     */
    public static CollectionColumnFrag newInstance(Bundle bundle) {
        CollectionColumnFrag mFragment = new CollectionColumnFrag();
        mFragment.setArguments(bundle);
        return mFragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.frag_study_history_column;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(Bundle state, View view) {
        // If there is no bundle, itemClickable stays false. If there is a bundle without the key,
        // it becomes true.
        if (getArguments() != null) {
            dataList = (List<CollectionDetailResult.ContentList.DetailList>) getArguments().getSerializable("beans");
            itemClickable = getArguments().getBoolean("itemClickable", true);
        }

        // The order matters because initRv uses dataList and the flag that were just read.
        initNsl();
        initSpringView();
        initRv();
    }

    private void initNsl() {
        nsl.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For a 1600 px screen the limit is 1600 * 9 / 10 = 1440, so imgTop is visible
                // only when scrollY is 1441 or more.
                if (scrollY > ScreenUtils.getScreenHeight() * 9 / 10) {
                    imgTop.setVisibility(View.VISIBLE);
                } else {
                    imgTop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSpringView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setType(SpringView.Type.FOLLOW);
        springView.setGive(SpringView.Give.NONE);
    }

    private void initRv() {
        // Creating the adapter only once lets a rebuilt view reuse it, and setNewData still
        // refreshes its items.
        if (listAdapter == null) {
            listAdapter = new CollectionColumnAdapter(null);

        }
        recyclerView.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionDetailResult.ContentList.DetailList bean= listAdapter.getItem(position);

                // The flag is read at tap time, so a blocked tap shows the toast before the item
                // is even checked for null.
                if(!itemClickable){
                    ToastUtils.showShort("请购买后查看");
                    return;
                }
                if(bean!=null){
                    ColumnDetailAct.startActivity(mContext,bean.getId()+"");
                }
            }
        });
        listAdapter.setNewData(dataList);
    }

}
