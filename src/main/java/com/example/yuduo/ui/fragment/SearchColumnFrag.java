/*
 * Lists column search results in a RecyclerView and opens ColumnDetailAct for a tapped result,
 * passing its gement_id under the "column_id" key. The adapter is created once and reused when the
 * view is rebuilt. While offline, a tap only shows a toast.
 */
package com.example.yuduo.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yuduo.R;
import com.example.yuduo.base.BaseLazyFragment;
import com.example.yuduo.model.bean.SearchBean;
import com.example.yuduo.ui.activity.ColumnDetailAct;
import com.example.yuduo.ui.adapter.SearchColumnAdapter;

public class SearchColumnFrag extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * Outlives the view, so a recreated view is given this same adapter and keeps its items.
     */
    private SearchColumnAdapter mAdapter;


    @Override
    public int bindLayout() {
        return R.layout.include_rv_no_item;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        initRv();

    }

    private void initRv() {
        if (mAdapter == null) {
            // Starting with null data gives an empty list until items are given to the adapter.
            mAdapter = new SearchColumnAdapter(null);
        }
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The connection check comes first, so nothing opens while offline.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.network_no_connect);
                    return;
                }
                // A position outside the data makes getItem return null, and the guard below
                // ignores that tap.
                SearchBean.ColumnBean item = (SearchBean.ColumnBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ColumnDetailAct.class);
                    intent.putExtra("column_id", item.gement_id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The bundle becomes the fragment arguments, but this fragment never reads them.
     */
    public static SearchColumnFrag newInstance(Bundle bundle) {
        SearchColumnFrag searchColumnFrag = new SearchColumnFrag();
        searchColumnFrag.setArguments(bundle);
        return searchColumnFrag;
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
